package com.sap.sdt.engine.core.communication;

public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/MsgIdConstants.java#2 $";
	
	// proxy
public static final String PPROXY = "msg.proxy.";	
	
	/**
	 * Each ID is prefix plus number, so this one reads "msg.proxy.0001".
	 */
	public static final String MPROXY0001 = PPROXY + "0001";
}
