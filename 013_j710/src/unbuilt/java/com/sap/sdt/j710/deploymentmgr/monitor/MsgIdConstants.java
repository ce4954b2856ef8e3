package com.sap.sdt.j710.deploymentmgr.monitor;

/**
 * Constants used for message ids.
 */
public interface MsgIdConstants extends com.sap.sdt.j2ee.tools.deploymentmgr.MsgIdConstants{
		
	/**
	 * Revision of file with version info.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/deploymentmgr/monitor/MsgIdConstants.java#1 $";
	
	/**
     * Message prefix used by this project
     */
	public static final String MSG_PREFIX = "msg.tools.deploymentmgr.710.monitor.";
	
	/**
	 * entire cluster will be restarted
	 */
	public static final String MSG_001 = MSG_PREFIX + "001";

	/**
	 * entire cluster started
	 */
	public static final String MSG_002 = MSG_PREFIX + "002";

	/**
	 * deployment of {0} started
	 * {0} = name of component
	 */
	public static final String MSG_003 = MSG_PREFIX + "003";

	/**
	 * deployment of {0} finished
	 * {0} = name of component
	 */
	public static final String MSG_004 = MSG_PREFIX + "004";
}
