/*
 * Package-private strings shared by the executors: the CRLF line separator, the tp tool name, and
 * parameter names reported when a required argument is blank.
 */
package com.sap.sdt.util.tp.impl;

class GenConstants {

	static final String NEWLINE = "\r\n";
	
	// standard tp tool name
	static final String TP_TOOLNAME = "tp";
	
	static final String TPPARAMETER_TPREQUESTNUMBER = "TpRequestNumber"; 
	
	static final String TPPARAMETER_SAPSYSTEMID = "SapSystemID";
	
	static final String TPPARAMETER_TPPROFILEFILE = "TpProfileFile";
	
	static final String TPPARAMETER_DBSCRIPTFILE = "DBScriptFile";
	
}
