package com.sap.sdt.gui.core;

/**
 * Defines constants for msgIds for GUI messages
 * 
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

	public static final String	RCSINFO		= "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/MsgIdConstants.java#2 $";

	/* PREFIX for SdtGuiCmn */
	public static final String	PGUI		= "msg.gui.";

	/**
	 * Ids are PGUI plus a number; this one is "msg.gui.0001".
	 */
	public static final String	MGUI0001	= PGUI + "0001";
}
