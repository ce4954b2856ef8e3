package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.util.diag.DiagException;

/**
 * All exceptions thrown by execution, subclass
 * {@link com.sap.sdt.ucp.pce.ctrl.ExecutionException ExecutionException}.
 */
public abstract class ExecutionException extends DiagException implements MsgIdConstants {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/ExecutionException.java#1 $";

  /**
   * Create an empty execution exception.
   */
  public ExecutionException() {
  }

  /**
   * Create an execution exception with an error message.
   *
   * @param msgID
   * @param msgParams
   */
  public ExecutionException(String msgID, String[] msgParams) {
    // Message id and parameters go to DiagException. The no-argument constructor leaves them
    // unset, so a subclass such as NoSuchExitCodeException sets its message afterwards.
    super(msgID, msgParams);
  }
}
