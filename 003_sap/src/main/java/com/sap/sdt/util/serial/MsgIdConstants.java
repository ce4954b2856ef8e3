package com.sap.sdt.util.serial;

/**
 * Constants for message Ids.
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants
{
    /** RCS release info. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/MsgIdConstants.java#2 $";

    /** ID for the serialization package. */
    public static final String PSERIAL = "msg.serial.";

    /** No de-serializer found for iuid. */
    public static final String MSERIAL0001 = PSERIAL + "0001";

    /** Additional information: iuid {0}. */
    public static final String MSERIAL0002 = PSERIAL + "0002";

    /** Invalid number format for XML element {0}. */
    public static final String MSERIAL0003 = PSERIAL + "0003";

    /** Too many attribute values: {0}. */
    public static final String MSERIAL0004 = PSERIAL + "0004";

    /** Verbatim object value {0} is not supported. */
    public static final String MSERIAL0005 = PSERIAL + "0005";

    /** No object found for key {0}. */
    public static final String MSERIAL0006 = PSERIAL + "0006";

    /** Violation of security details: {0}. */
    public static final String MSERIAL0007 = PSERIAL + "0007";

    /** Base class with UID {0} is not supported to be modified. */
    public static final String MSERIAL0008 = PSERIAL + "0008";

    /** No type mapping for type {0} available. */
    public static final String MSERIAL0009 = PSERIAL + "0009";
}
