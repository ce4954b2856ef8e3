/*
 * Message keys used by DeploymentMonitor, each formed as MSG_PREFIX plus a three-digit number.
 */
package com.sap.sdt.j710.deploymentmgr.monitor;

public interface MsgIdConstants
	extends com.sap.sdt.j2ee.tools.deploymentmgr.MsgIdConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/deploymentmgr/monitor/MsgIdConstants.java#1 $";


	//prefix for all messages
	public static final String MSG_PREFIX = "msg.tools.deploymentmgr.710.monitor.";

    /**
     * MSG_001 and MSG_002 label cluster restart triggered and cluster available.
     */
    public static final String MSG_001 = MSG_PREFIX + "001";

    public static final String MSG_002 = MSG_PREFIX + "002";

    /**
     * MSG_003 and MSG_004 label deployment triggered and performed, each taking the SDU name as
     * parameter.
     */
    public static final String MSG_003 = MSG_PREFIX + "003";

    public static final String MSG_004 = MSG_PREFIX + "004";

}
