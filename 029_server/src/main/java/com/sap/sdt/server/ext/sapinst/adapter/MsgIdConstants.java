/*
 * Message IDs for this package, each made by appending a four-digit suffix straight onto the
 * prefix, so MSAPINSTADPTR0001 is "msg.server.ext.sapinst.adapter0001", with no separator.
 */
package com.sap.sdt.server.ext.sapinst.adapter;

public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/adapter/MsgIdConstants.java#1 $";

	// Constants defining prefix of message IDs
	public static final String PSAPINSTADPTR = "msg.server.ext.sapinst.adapter";
	// Constants defining message IDs
	public static final String MSAPINSTADPTR0001 = PSAPINSTADPTR + "0001";
	public static final String MSAPINSTADPTR0002 = PSAPINSTADPTR + "0002";
}
