/*
 * Message identifiers for administration diagnostics, where each ID is the shared prefix plus a
 * four-digit code, so MADMIN0001 is "msg.engine.core.admin.0001".
 */
package com.sap.sdt.engine.core.admin;

public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {
   // clearcase identifier
   public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/admin/MsgIdConstants.java#1 $";
   
   /** Message ID prefix */
   public static final String PADMIN      = "msg.engine.core.admin.";
   /** Message ID <CODE>0001</CODE> */
   public static final String MADMIN0001  = PADMIN + "0001";
	}
