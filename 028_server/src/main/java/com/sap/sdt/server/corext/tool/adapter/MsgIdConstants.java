package com.sap.sdt.server.corext.tool.adapter;

/**
 * This interface defines constants used as message IDs.<br>
 * <br>
 */ 
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants
{
	// interface MsgIdConstants
    /** Identifies this interface's release version information. */
    public String RCSINFO
            = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/sltool/_sltool/java/com/sap/sdt/server/corext/tool/adapter/MsgIdConstants.java#1 $";
	
	/** Prefix of all message IDs of this subproject. */
	public final static String PTOOLADAPTER = "msg.server.corext.tool.adapter.";
	
	/**
	 * Error message.<br>
	 */
	public final static String MTA0001 = PTOOLADAPTER + "0001";
	/**
	 * Unknown message type {0}.<br>
	 */
	public final static String MTA0002 = PTOOLADAPTER + "0002";
}
