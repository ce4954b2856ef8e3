package com.sap.sdt.util.sdm.api;

interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {
    @SuppressWarnings("hiding")
    String PSDM = "msg.sdm.tool.";   // Base prefix for message IDs
    
    /* message IDs */
    String MSDM_E000 = PSDM + "E000";
    /**
     * Each ID is the prefix plus a code, for example "msg.sdm.tool.E001".
     */
    String MSDM_E001 = PSDM + "E001";
    String MSDM_E002 = PSDM + "E002";
}
