/*
 * Holds the message keys for the validator package; NOT_SUPPORTED is PREFIX followed by 001.
 */
package com.sap.sdt.j710.validator;

public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/validator/MsgIdConstants.java#1 $";

    public static final String PREFIX = "msg.j710.validator.";
    public static final String NOT_SUPPORTED = PREFIX + "001";

}
