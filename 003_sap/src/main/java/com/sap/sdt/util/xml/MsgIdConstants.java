/*
 * Defines the message ids of the xml package, each formed as the prefix "msg.xml." plus a
 * four-digit number, and inherits the ids of the diag package's interface.
 */
package com.sap.sdt.util.xml;

/**
 * Message ids of the xml package.
 * 
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

    /** RCS-Id. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/MsgIdConstants.java#2 $";
    
    /** Prefix of general component messages. */
    public static final String PXML = "msg.xml.";
    
    /**
     * Example: MXML0001 is "msg.xml.0001"; the exception classes pass these ids with their
     * argument arrays.
     */
    public static final String MXML0001 = PXML + "0001";
    public static final String MXML0002 = PXML + "0002";
    public static final String MXML0003 = PXML + "0003";
    public static final String MXML0004 = PXML + "0004";
    public static final String MXML0005 = PXML + "0005";
    public static final String MXML0006 = PXML + "0006";
    public static final String MXML0007 = PXML + "0007";
    public static final String MXML0008 = PXML + "0008";
    /**
     * IllegalTagException uses this id with two arguments, the tag name and the enclosing tag
     * name, while MXML0008 takes the tag name alone.
     */
    public static final String MXML0009 = PXML + "0009";
    
    //  Exceptions about unknown/invalid attributes and tags in context
    // of XMLElementIF.
    public static final String MXML0013 = PXML+ "0013";
    public static final String MXML0014 = PXML+ "0014";
    public static final String MXML0015 = PXML + "0015";
    public static final String MXML0016 = PXML + "0016";
    public static final String MXML0017 = PXML + "0017";
}
