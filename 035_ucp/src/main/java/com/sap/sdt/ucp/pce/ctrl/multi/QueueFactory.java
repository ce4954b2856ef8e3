/*
 * Creates a Queue with the default capacity of eight slots; AbstractController gets both of its
 * queues here.
 */
package com.sap.sdt.ucp.pce.ctrl.multi;

public class QueueFactory {

	//////////////////////////////////////////////////////////////////
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/multi/QueueFactory.java#1 $";
	//////////////////////////////////////////////////////////////////
  
  public static QueueIF create() {
    return new Queue();
  }
  

}
