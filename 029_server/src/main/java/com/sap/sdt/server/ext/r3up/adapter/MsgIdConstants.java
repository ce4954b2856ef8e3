/*
 * Builds this package's diagnostic message ids by appending a four-digit number to the package
 * prefix, so MR3UPADTR0001 equals "msg.server.ext.r3up.adapter.0001". R3upAdapterException
 * implements this interface and sets MR3UPADTR0001 as the message of an exception that wraps a
 * DiagException.
 */
package com.sap.sdt.server.ext.r3up.adapter;

/** 
* Diagnostic message ids of the R3/UPGRADE adapter package.
*/
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

	static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/r3up/adapter/MsgIdConstants.java#1 $"; 

	/****************************************************************************************************************************************
	*                             Prefix for message ids of this package                                                                    *
	****************************************************************************************************************************************/
	String PR3UPADTR = "msg.server.ext.r3up.adapter.";

	/****************************************************************************************************************************************
	*                             Diagnostic message ids                                                                                    *
	****************************************************************************************************************************************/

	String MR3UPADTR0001 = PR3UPADTR + "0001";
	/**
	 * New ids keep the prefix-plus-number form so they share this package's prefix.
	 */
	String MR3UPADTR0002 = PR3UPADTR + "0002";

}
