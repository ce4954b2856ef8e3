/*
 * Callback through which workers hand a finished control context back; the controller's
 * implementation puts it on its incoming queue.
 */
package com.sap.sdt.ucp.pce.ctrl.multi;

public interface NotificationIF {

	//////////////////////////////////////////////////////////////////
  final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/multi/NotificationIF.java#1 $";
  //////////////////////////////////////////////////////////////////
  
  public void notify(ControlContextIF c);
  
}
