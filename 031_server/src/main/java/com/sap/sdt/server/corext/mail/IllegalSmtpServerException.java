/*
 * Mail exception created only inside this package, setting the MMAIL0002 diagnostic message
 * without parameters.
 */
package com.sap.sdt.server.corext.mail;

public class IllegalSmtpServerException extends MailException {
  /**
   * Default serial version UID.
   */
  private static final long serialVersionUID = -9062545229431633124L;

  /**
   * Constructor.
   */
  IllegalSmtpServerException() {
    super();
    setDiagMessage(MMAIL0002);
  }
}
