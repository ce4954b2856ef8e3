package com.sap.sdt.j710.deploymentmgr.statistics;

/**
 * This interface holds the message ids used by the deployment statistics.
 * 
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants
{
    public static final String RCSINFO =            "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/deploymentmgr/statistics/MsgIdConstants.java#1 $";
    /**
     * Ids are the prefix plus a number, e.g. MSG_002 is "msg.j710.deploymentmgr.statistics.002".
     */
    public static final String PREFIX ="msg.j710.deploymentmgr.statistics.";
	public static final String MSG_001 = PREFIX + "001";
	/**
	 * Logged with the result file path when that file cannot be written.
	 */
	public static final String MSG_002 = PREFIX + "002";

}
