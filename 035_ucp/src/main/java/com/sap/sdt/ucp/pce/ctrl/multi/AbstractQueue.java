/*
 * Empty abstract base for QueueIF implementations that adds no state or behaviour; Queue is its
 * subclass here.
 */
package com.sap.sdt.ucp.pce.ctrl.multi;

public abstract class AbstractQueue implements QueueIF {

	// //////////////////////////////////////////////////////////////////
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/multi/AbstractQueue.java#1 $";
	// //////////////////////////////////////////////////////////////////

}
