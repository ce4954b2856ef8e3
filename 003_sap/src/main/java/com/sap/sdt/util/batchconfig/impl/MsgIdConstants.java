package com.sap.sdt.util.batchconfig.impl;

/**
 * Message IDs of this tool. Each ID is the prefix P followed by a code such as "I001".
 */
interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

    /** The message ID prefix. */
    final static String P = "msg.bc.tool.";

    // Information messages
    
    /**
     * The Message ID logged when the XML file is created: <br>
     * - M1: XML filename <br>
     */
    public static final String M_I001 = P + "I001";

    /**
     * Yields "msg.bc.tool.I002"; the E IDs follow the same pattern.
     */
    public static final String M_I002 = P + "I002";
    
    // Error messages

    public static final String M_E000 = P + "E000";
    
    public final static String M_E001 = P + "E001";

}
