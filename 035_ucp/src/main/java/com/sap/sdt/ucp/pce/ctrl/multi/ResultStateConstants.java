/*
 * Result-state codes for a control context; a new context starts as RSTATE_NEW, and
 * DefaultController acts only on SUCCESSFUL and ABORTED.
 */
package com.sap.sdt.ucp.pce.ctrl.multi;

public interface ResultStateConstants {

	//////////////////////////////////////////////////////////////////
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/multi/ResultStateConstants.java#1 $";
	//////////////////////////////////////////////////////////////////
	
	final static int RSTATE_UNKNOWN     = -1; 
	final static int RSTATE_NEW          = 0;
	final static int RSTATE_STARTED      = 1;
	final static int RSTATE_SUCCESSFUL   = 2;
	final static int RSTATE_ERRONEOUS    = 3;
	final static int RSTATE_ABORTED      = 4;
	final static int RSTATE_LAST         = 5; 
	
}
