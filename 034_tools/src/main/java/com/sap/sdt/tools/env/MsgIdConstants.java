package com.sap.sdt.tools.env;

/**
 * Environment message ids.
 */
public interface MsgIdConstants {
	/**
	 * RCS information. 
	 */	 	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/env/MsgIdConstants.java#1 $" ;

	/**
	 * Prefix of environment messages 
	 */
	public static final String PENV = "msg.tools.env." ;
	
	/**
	 * MessageId used when environment variables can't be read.
	 */
	public static final String MSAP_E001 = PENV + "E001" ;
	
	/**
	 * MessageId used when SAP system information can't be supplied.
	 */
	public static final String MSAP_E002 = PENV + "E002" ;

}
