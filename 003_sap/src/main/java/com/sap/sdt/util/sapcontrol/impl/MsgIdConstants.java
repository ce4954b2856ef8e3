/*
 * Message IDs for SAP Control errors, each formed from the PSC prefix plus an error code.
 */
package com.sap.sdt.util.sapcontrol.impl;

interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {
    
    static final String PSC = "msg.sc-rapi.tool.";
    
    static final String MSC_E000 = PSC + "E000";
    static final String MSC_E001 = PSC + "E001";
    static final String MSC_E002 = PSC + "E002";
    
}
