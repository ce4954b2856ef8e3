package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.ucp.pce.build.ActionIF;

/**
 * This Class is responsible to create an {@link ActionExecutorIF} which
 * executes a given {@link ActionIF} object and return an {@link ExitCode}
 * to its caller.
 */
public interface ExecutionDirectorIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/ExecutionDirectorIF.java#1 $";

  /**
   * executeAction runs whatever action was set last, so this must be called first.
   */
  void setAction(ActionIF action);
  ExitCode executeAction() throws ActionExecutionException;
}
