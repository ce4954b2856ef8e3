/*
 * Message ids for proxy diagnostics, each made of the prefix "msg.proxy." and a four-digit number;
 * for example, MPROXY0007 is "msg.proxy.0007". The interface also inherits the ids of the utility
 * diagnostics package.
 */
package com.sap.sdt.engine.core.communication;

public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/MsgIdConstants.java#2 $";
	
	// proxy
public static final String PPROXY = "msg.proxy.";	
	
	public static final String MPROXY0001 = PPROXY + "0001";
	public static final String MPROXY0007 = PPROXY + "0007";
	public static final String MPROXY0009 = PPROXY + "0009";
	public static final String MPROXY0010 = PPROXY + "0010";
	public static final String MPROXY0011 = PPROXY + "0011";
	public static final String MPROXY0013 = PPROXY + "0013";
	public static final String MPROXY0014 = PPROXY + "0014";
}
