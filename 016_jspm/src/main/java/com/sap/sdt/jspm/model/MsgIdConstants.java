package com.sap.sdt.jspm.model;

/**
 * Interface containing the IDs for
 * messages of the model package.
 *
 */
public interface MsgIdConstants
{
    /** RCS ID. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/model/MsgIdConstants.java#1 $";
    
    /** Message ID prefix. */
    public static final String JSPM_MODEL_PREFIX = "msg.jspm.model.";

    /** Message ID. */
    public static final String SETTER_ERROR = JSPM_MODEL_PREFIX + "0001";
    /** Message ID. */
    public static final String MSG_0002 = JSPM_MODEL_PREFIX + "0002";
    /** Message ID. */
    public static final String MSG_0003 = JSPM_MODEL_PREFIX + "0003";
    /** Message ID. */
    public static final String MSG_0004 = JSPM_MODEL_PREFIX + "0004";
    /** Message ID. */
    public static final String MSG_0005 = JSPM_MODEL_PREFIX + "0005";
    /** Message ID. */
    public static final String MSG_0006 = JSPM_MODEL_PREFIX + "0006";
    /** Message ID. */
    public static final String MSG_0007 = JSPM_MODEL_PREFIX + "0007";
    /** Message ID. */
    public static final String MSG_0008 = JSPM_MODEL_PREFIX + "0008";
    /** Message ID. */
    public static final String MSG_0009 = JSPM_MODEL_PREFIX + "0009";
    /** Message ID. */
    public static final String MSG_0010 = JSPM_MODEL_PREFIX + "0010";
    /** Message ID. */
    public static final String MSG_0011 = JSPM_MODEL_PREFIX + "0011";
}
