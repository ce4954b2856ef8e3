package com.sap.sdt.ucp.communication;

import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown if a message could not be sent over the server connection.
 */
public class SendMsgException extends ConnectionException {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/communication/SendMsgException.java#1 $";

  /**
   * @param cause the causing exception
   */
  public SendMsgException(Exception cause) {

    super();
    // Some exceptions carry no message. The class name is used then, so the diagnostic text is
    // never null.
    String text = cause.getMessage();
    if ( text == null ) {
      text = cause.getClass().toString();
    }
    setDiagMessage("msg.communication.0001",
                   text);
  }

  //--------------------------------------------------------------------------
  /**
   * Constructor.
   * @param cause the causing DiagException
   */
    public SendMsgException(DiagException cause) {
        super();
        setDiagMessage("msg.communication.0002");
        // The cause is kept as a child diagnostic rather than folded into this message's text.
        addChild(cause);
    }
}
