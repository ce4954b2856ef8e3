package com.sap.sdt.jspm.main;

/**
 * This interface contains message constants.
 * 
 * 
 */
public interface MsgIdConstants
{
	/** The RCS keyword of the interface for display purposes. */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/main/MsgIdConstants.java#1 $";	

	/** The MSG_PREFIX message. */
	public String MSG_PREFIX = "msg.";
	/** The MSG_STATISTIC message. */
	public String MSG_STATISTIC = MSG_PREFIX + "jspm.main.";
	/**
	 * Keys resolve to "msg.jspm.main.001" through "msg.jspm.main.004". They are used for the
	 * version banner, the redirection notice, the redirection failure and the JVM check.
	 */
	public String MSG_001 = MSG_STATISTIC+"001" ;
	public String MSG_002 = MSG_STATISTIC+"002" ;
	public String MSG_003 = MSG_STATISTIC+"003" ;
	public String MSG_004 = MSG_STATISTIC+"004" ;
}
