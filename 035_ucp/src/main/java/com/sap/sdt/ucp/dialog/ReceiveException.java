package com.sap.sdt.ucp.dialog;

import com.sap.sdt.util.diag.DiagException;

/**
 * Raised when receive fails
 */
public class ReceiveException extends DialogException {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/ReceiveException.java#1 $";

  /**
   * Exception construction
   * @param exception Why the receive failed
   */
  public ReceiveException(Exception exception) {
    String text = exception.getMessage();
    // Exceptions can have a null message. In that case the class name is used as the text instead.
    if (text == null)
      text = exception.getClass().toString();
    setDiagMessage(MsgIdConstants.MDIALOG0012, text);
  }
  

  /**
   * Exception construction
   * @param exception Why the receive failed
   */
  public ReceiveException(DiagException exception) {
    // The diagnostic exception is attached as a child rather than flattened into text.
    setDiagMessage(MsgIdConstants.MDIALOG0011);
    addChild(exception);
  }

}
