/*
 * Mail exception created only inside this package, whose diagnostic message is MMAIL0006 with no
 * parameters.
 */
package com.sap.sdt.server.corext.mail;

public class IllegalMessageException extends MailException {
  /**
   * Default serial version UID.
   */
  private static final long serialVersionUID = -8152230869290264024L;

  /**
   * Constructor.
   */
  IllegalMessageException() {
    super();
    setDiagMessage(MMAIL0006);
  }
}
