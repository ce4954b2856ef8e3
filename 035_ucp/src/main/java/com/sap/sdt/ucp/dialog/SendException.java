package com.sap.sdt.ucp.dialog;

import com.sap.sdt.util.diag.DiagException;

/**
 * Raised when send fails
 */
public class SendException extends DialogException {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/SendException.java#1 $";

  /**
   * Exception construction
   * @param exception Why the send failed
   */
  public SendException(Exception exception) {
    String text = exception.getMessage();
    // When the exception message is null, the class name becomes the message text.
    if (text == null)
      text = exception.getClass().toString();
    setDiagMessage(MsgIdConstants.MDIALOG0010, text);
  }
  
  /**
   * Exception construction
   * @param exception Why the send failed
   */
  public SendException(DiagException exception) {
    // The cause stays attached as a child so that its own message is kept.
    setDiagMessage(MsgIdConstants.MDIALOG0011);
    addChild(exception);
  }
}
