/*
 * Message IDs for the tp tool wrapper, added to the shared diagnostics constants. Each is PTP plus
 * a code, for example msg.tp-rapi.tool.E003, which profile creation uses for both overwrite
 * refusals and write failures.
 */
package com.sap.sdt.util.tp.impl;

// internal interface is deliberately NOT public!
interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants { 
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/tp/impl/MsgIdConstants.java#1 $";
  
  // ########################## PTP ##########################
  public static final String PTP = "msg." + "tp-rapi." + "tool.";
  public static final String MTP_E000 = PTP + "E000";
  public static final String MTP_E001 = PTP + "E001";
  public static final String MTP_E002 = PTP + "E002";
  public static final String MTP_E003 = PTP + "E003";
  
  
}
