/*
 * Creates the default controller, whose constructor starts the controller thread and creates two
 * workers before returning.
 */
package com.sap.sdt.ucp.pce.ctrl.multi;

import com.sap.sdt.ucp.pce.ctrl.ActionExecutorIF;

public class ControllerFactory {

	// //////////////////////////////////////////////////////////////////
	public final static String RCSINFO =
	    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/multi/ControllerFactory.java#1 $";
	// //////////////////////////////////////////////////////////////////

	public static ControllerIF create( ActionExecutorIF executor ) {
		return new DefaultController( executor );
	}
}
