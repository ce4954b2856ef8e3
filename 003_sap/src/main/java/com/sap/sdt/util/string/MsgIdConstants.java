/*
 * Extends the inherited message-ID constants with the prefix for message IDs of this package.
 */
package com.sap.sdt.util.string;

/**
 * Message IDs of com.sap.sdt.util.string
 *
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/string/MsgIdConstants.java#2 $";
	
	public static final String PSTRING  = "msg.string.";
}
