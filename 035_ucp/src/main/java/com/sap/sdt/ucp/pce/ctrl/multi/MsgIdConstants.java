/*
 * Message-key prefixes: PMULTI joins the shared "msg." prefix with "multi.", giving "msg.multi.".
 */
package com.sap.sdt.ucp.pce.ctrl.multi;

public interface MsgIdConstants {

	//////////////////////////////////////////////////////////////////
  final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/multi/MsgIdConstants.java#1 $";
  //////////////////////////////////////////////////////////////////
  
  final static String MSG_PREFIX = "msg.";

  final static String PMULTI = MSG_PREFIX + "multi.";

}
