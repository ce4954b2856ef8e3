/*
 * Wraps a DiagException raised while a named dialog runs into an execution exception whose message
 * names the dialog and the cause's class and message.
 */
package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.util.diag.DiagException;

public class ExecutionDialogException extends ExecutionException {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/ExecutionDialogException.java#1 $";

  public ExecutionDialogException(String dialogName,
                                  DiagException diagEx) {
    setDiagMessage("msg.ctrl.E009", new String[] { dialogName,
                                                   diagEx.getClass().getName(),
                                                   diagEx.getMessage() });
    // The cause is also attached as a child, so its own diagnostic details stay reachable beyond
    // the text copied into the message.
    addChild(diagEx);
  }
}
