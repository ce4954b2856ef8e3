/*
 * Mail exception created only inside this package, whose MMAIL0007 diagnostic message takes the
 * given reply string as parameter.
 */
package com.sap.sdt.server.corext.mail;

public class IllegalReplyException extends MailException {
  /**
   * Default serial version UID.
   */
  private static final long serialVersionUID = -2913859183122364230L;

  /**
   * Constructor.
   */
  IllegalReplyException(String reply) {
    super();
    setDiagMessage(MMAIL0007, reply);
  }
}
