package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.util.diag.DiagException;

//-------------------------------------------------------------------------------------
/**
 * Exception to allow the Phase class to inform the executing Controller that the 
 * execution of the action should be restarted for some reason.
 */
public class RestartRequestException 
			extends ExecutionException {

// ---------------------------------------------------------------------------
public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/RestartRequestException.java#1 $";

// ---------------------------------------------------------------------------
public RestartRequestException (DiagException e)
{
    // Fixed message E019 without parameters; the original DiagException is attached as child so
    // its detail is kept.
    super ("msg.ctrl.E019", new String[] {});
    this.addChild(e);
}

}// public class RestartRequestException
