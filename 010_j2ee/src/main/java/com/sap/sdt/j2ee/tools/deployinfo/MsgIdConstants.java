/*
 * Message IDs for deploy info, each built from a shared prefix; MSG_NUMER_DEPLOYED resolves to
 * "msg.j2ee.tools.deployinfo.001".
 */
package com.sap.sdt.j2ee.tools.deployinfo;

/**
 * Message IDs used in com.sap.sdt.j2ee.tools.deployinfo.*
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

	public static final String RCSINFO = "$ $";


	static final String MSG_DEPLOY_INFO_PREFIX = "msg.j2ee.tools.deployinfo.";
	
	static final String MSG_NUMER_DEPLOYED = MSG_DEPLOY_INFO_PREFIX + "001";

}
