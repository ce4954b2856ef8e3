package com.sap.sdt.util.sdm.impl;

/**
 * Contains logging message IDs.
 */
interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {
    
	// Namespace part
	String PSDM = "msg.sdm-rapi.tool.";

	// Message parts
	String MSDM_E000 = PSDM + 'E' + "000";
	/**
	 * Resolves to msg.sdm-rapi.tool.E001; SDMExecutionFailedException uses it.
	 */
	String MSDM_E001 = PSDM + 'E' + "001";
	String MSDM_E002 = PSDM + 'E' + "002";
}
