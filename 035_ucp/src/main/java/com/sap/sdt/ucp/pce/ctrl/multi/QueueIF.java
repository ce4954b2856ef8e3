/*
 * Minimal hand-off contract: put adds an object and get removes one, and the Queue implementation
 * blocks on both as needed.
 */
package com.sap.sdt.ucp.pce.ctrl.multi;

public interface QueueIF {

	//////////////////////////////////////////////////////////////////
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/multi/QueueIF.java#1 $";
	//////////////////////////////////////////////////////////////////

	public void put( Object obj );
	public Object get();
}
