/*
 * Builds two kinds of control context. Stop contexts have no action and leisureTime set, and
 * consumers treat them as a shutdown signal. Action contexts are also registered in Context so
 * they can be found later by their action.
 */
package com.sap.sdt.ucp.pce.ctrl.multi;

import com.sap.sdt.ucp.pce.build.ActionIF;

public class ControlContextFactory {

	//////////////////////////////////////////////////////////////////
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/multi/ControlContextFactory.java#1 $";
	//////////////////////////////////////////////////////////////////
  
  public static ControlContextIF createStop() {
    ControlContext context = new ControlContext( null );
    context.setLeisureTime( true );
    return context;	
  }
  
  public static ControlContextIF create( ActionIF action ) {
    ControlContextIF context = new ControlContext(action);
    // Registering replaces any earlier context for the same action.
    Context.add( action, context );
    return context;
  }
  

}
