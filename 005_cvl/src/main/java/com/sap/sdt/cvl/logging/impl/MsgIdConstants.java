/*
 * Defines message id strings used as resource keys. Each constant's name is the uppercase form of
 * its value; for example, CVL_0005 holds cvl_0005. CVLException and CvlResourceAccessor.getMessage
 * take ids of this form and look them up in the CvlResourceBundle.
 */
package com.sap.sdt.cvl.logging.impl;

/**
 * This interface defines the message IDs of the log events.
 *
 */
public interface MsgIdConstants {

    /**
     * Fields of an interface are implicitly public, static and final, so a class that implements
     * MsgIdConstants can use these names unqualified.
     */
    public static final String CVL_0001 = "cvl_0001";
    public static final String CVL_0002 = "cvl_0002";
    public static final String CVL_0003 = "cvl_0003";
    public static final String CVL_0004 = "cvl_0004";
    public static final String CVL_0005 = "cvl_0005";
    public static final String CVL_0006 = "cvl_0006";
    public static final String CVL_0007 = "cvl_0007";
    public static final String CVL_0008 = "cvl_0008";
    public static final String CVL_0009 = "cvl_0009";
    public static final String CVL_0010 = "cvl_0010";
    public static final String CVL_0011 = "cvl_0011";
    public static final String CVL_0012 = "cvl_0012";
    public static final String CVL_0013 = "cvl_0013";
    public static final String CVL_0014 = "cvl_0014";
    public static final String CVL_0015 = "cvl_0015";
    public static final String CVL_0016 = "cvl_0016";
    public static final String CVL_0017 = "cvl_0017";
    public static final String CVL_0020 = "cvl_0020";
    public static final String CVL_0021 = "cvl_0021";
    public static final String CVL_0022 = "cvl_0022";
    public static final String CVL_0023 = "cvl_0023";
    public static final String CVL_0024 = "cvl_0024";
    public static final String CVL_0025 = "cvl_0025";
    public static final String CVL_0026 = "cvl_0026";
    public static final String CVL_0027 = "cvl_0027";
    public static final String CVL_0028 = "cvl_0028";
    public static final String CVL_0029 = "cvl_0029";
    public static final String CVL_0030 = "cvl_0030";
    /**
     * A new id needs a matching key in the bundle read by CvlResourceAccessor before getMessage
     * can return its text.
     */
    public static final String CVL_0031 = "cvl_0031";

}
