/*
 * Execution-state codes for a control context, running from UNKNOWN at -1 through NEW, SCHEDULED,
 * RUNNING and FINISHED; ESTATE_LAST is one past FINISHED.
 */
package com.sap.sdt.ucp.pce.ctrl.multi;

public interface ExecutionStateConstants {

	//////////////////////////////////////////////////////////////////
  final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/multi/ExecutionStateConstants.java#1 $";
  //////////////////////////////////////////////////////////////////
  
  final static int ESTATE_UNKNOWN   = -1; 
  final static int ESTATE_NEW        = 0;
  final static int ESTATE_SCHEDULED  = 1;
  final static int ESTATE_RUNNING    = 2;
  final static int ESTATE_FINISHED   = 3;
  final static int ESTATE_LAST       = 4;

}
