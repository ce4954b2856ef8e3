/*
 * Builds the message keys used in exceptions by joining prefix strings. Every MSG_ constant here
 * starts with RAPI_PREFIX; for example, MSG_004 becomes "msg.jspm.rapi.msg.004". PREFIX
 * ("msg.lup.jspm.") is not part of any key shown here.
 */
package com.sap.sdt.jspm.rapi.msg;

public interface MsgIdConstants {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/MsgIdConstants.java#1 $";

	// Prefix
	public static final String MSG_PREFIX = "msg."; //$NON-NLS-1$
	public static final String PREFIX = MSG_PREFIX
			+ "lup.jspm.";
	public static final String RAPI_PREFIX = MSG_PREFIX
			+ "jspm.rapi.msg.";

	// Msg Constants
	public static final String MSG_001 = RAPI_PREFIX
			+ "001"; //$NON-NLS-1$
	public static final String MSG_002 = RAPI_PREFIX
			+ "002"; //$NON-NLS-1$
	public static final String MSG_003 = RAPI_PREFIX
			+ "003"; //$NON-NLS-1$
	// Parse result error with values
	public static final String MSG_004 = RAPI_PREFIX
			+ "004"; //$NON-NLS-1$
	// Deserialize error for an element attribute
	public static final String MSG_005 = RAPI_PREFIX
			+ "005"; //$NON-NLS-1$

	public static final String MSG_006 = RAPI_PREFIX
			+ "006"; //$NON-NLS-1$

	public static final String MSG_007 = RAPI_PREFIX
			+ "007";
	public static final String MSG_008= RAPI_PREFIX
			+ "008";
	public static final String MSG_009= RAPI_PREFIX
			+ "009";
	/**
	 * The suffix here is "M010", so the key is "msg.jspm.rapi.msg.M010".
	 */
	public static final String MSG_010= RAPI_PREFIX
			+ "M010";

}
