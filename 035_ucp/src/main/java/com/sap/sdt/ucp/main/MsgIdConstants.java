package com.sap.sdt.ucp.main;

/**
 * Constants for the message ids of the main program.
 */
public interface MsgIdConstants
	{
	/** RCS Information */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/main/MsgIdConstants.java#1 $";


	/** prefix for the messages of locales */
	public static final String MSG_PREFIX = "msg.";
	
	
	/** prefix for the messages of the statistic */
	public static final String MSG_STATISTIC = "msg.ucp.main.";


	/**
	 * Each message id is MSG_STATISTIC ("msg.ucp.main.") followed by a three-digit number.
	 */
	public static final String MSG_001 = "msg.ucp.main.001";


	public static final String MSG_002 = "msg.ucp.main.002";
	
	
	/** The program is started for Boot-Strapping */
	public static final String MSG_003 = "msg.ucp.main.003";
	
	
	}
