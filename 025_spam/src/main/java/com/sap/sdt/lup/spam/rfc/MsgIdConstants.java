/*
 * Holds the message key strings for the SPAM RFC layer, built by chaining prefixes.
 */
package com.sap.sdt.lup.spam.rfc;

/**
 * Message ID constants of the SPAM RFC layer.
 */
public interface MsgIdConstants
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/spam/_lupspam/java/com/sap/sdt/lup/spam/rfc/MsgIdConstants.java#1 $";
    
    public static final String MSG_PREFIX = "msg.";
    /**
     * Keys are formed by concatenation, so MSPAMRFC_E001 is "msg.spam.rfc.E001"; changing a prefix
     * changes every key below it.
     */
    public static final String PSPAMRFC = MSG_PREFIX + "spam.rfc.";

    public static final String MSPAMRFC_E001 = PSPAMRFC + "E001";
    public static final String MSPAMRFC_E002 = PSPAMRFC + "E002";

    
}
