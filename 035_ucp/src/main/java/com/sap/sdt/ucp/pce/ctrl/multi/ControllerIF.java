/*
 * Contract for a controller that runs one action list per execute call, which may end in an
 * execution failure or a restart request, and that can later be shut down with stopControlling.
 */
package com.sap.sdt.ucp.pce.ctrl.multi;

import com.sap.sdt.ucp.pce.build.ActionListIF;
import com.sap.sdt.ucp.pce.ctrl.ActionExecutionException;
import com.sap.sdt.ucp.pce.ctrl.ActionListExecutorIF;
import com.sap.sdt.ucp.pce.ctrl.RestartRequestException;

public interface ControllerIF {

	//////////////////////////////////////////////////////////////////
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/multi/ControllerIF.java#1 $";
	//////////////////////////////////////////////////////////////////

	public void execute( ActionListIF al, ActionListExecutorIF actionListExecutor )
	    throws ActionExecutionException, RestartRequestException;

	public void stopControlling();

}
