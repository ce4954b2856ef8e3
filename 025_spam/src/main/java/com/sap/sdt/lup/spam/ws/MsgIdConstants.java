/*
 * Message keys for the web service classes, each built by chaining prefixes: "msg." then
 * "spam.ws." then a code, so MSPAMWS_E006 becomes "msg.spam.ws.E006".
 */
package com.sap.sdt.lup.spam.ws;

/**
 * This constants class contains the Spam specific IDs of messages.
 *
 */
public interface MsgIdConstants
{
	/**
	 * Version-control keyword string; it is not one of the message keys.
	 */
	static final String RCSINFO="$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/spam/_lupspam/java/com/sap/sdt/lup/spam/ws/MsgIdConstants.java#1 $";

	public static final String MSG_PREFIX = "msg.";
	/**
	 * Built from MSG_PREFIX, so changing that prefix renames every key below.
	 */
	public static final String PSPAMWS = MSG_PREFIX + "spam.ws.";

	public static final String MSPAMWS_L001 = PSPAMWS + "L001";
	public static final String MSPAMWS_L002 = PSPAMWS + "L002";
	public static final String MSPAMWS_L003 = PSPAMWS + "L003";
	public static final String MSPAMWS_L004 = PSPAMWS + "L004";
	public static final String MSPAMWS_L005 = PSPAMWS + "L005";
	public static final String MSPAMWS_L006 = PSPAMWS + "L006";
	public static final String MSPAMWS_L007 = PSPAMWS + "L007";
	public static final String MSPAMWS_L008 = PSPAMWS + "L008";

	/**
	 * E001 and E002 back the logon and logoff failures, E003 and E004 a remote call failure and
	 * each nested cause, E006 GetProfileException, and E010 a free message text.
	 */
	public static final String MSPAMWS_E001 = PSPAMWS + "E001";			
	public static final String MSPAMWS_E002 = PSPAMWS + "E002";
	public static final String MSPAMWS_E003 = PSPAMWS + "E003";
	public static final String MSPAMWS_E004 = PSPAMWS + "E004";
	public static final String MSPAMWS_E005 = PSPAMWS + "E005";
	public static final String MSPAMWS_E006 = PSPAMWS + "E006";
	public static final String MSPAMWS_E007 = PSPAMWS + "E007";
	public static final String MSPAMWS_E008 = PSPAMWS + "E008";
	public static final String MSPAMWS_E010 = PSPAMWS + "E010";
}
