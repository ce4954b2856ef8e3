package com.sap.sdt.ucp.dialog;

import com.sap.sdt.util.diag.DiagException;

/**
 * Processing of dialog failed
 */
public class ProcessException extends DialogException {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/ProcessException.java#1 $";

  /**
   * Construct an exception that gets thrown on an error when
   * processing a dialog
   *
   * @param dialogName The name of the passed dialog
   * @param ex         Underlying exception
   */
  public ProcessException(String dialogName, DiagException ex) {
    // The dialog name fills the {0} of MDIALOG0008. The underlying exception is kept as a child so
    // that its details stay attached.
    setDiagMessage(MsgIdConstants.MDIALOG0008, dialogName);
    addChild(ex);
  }
}
