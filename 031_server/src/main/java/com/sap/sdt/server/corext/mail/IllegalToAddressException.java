/*
 * Mail exception created only inside this package, carrying the parameterless MMAIL0004 diagnostic
 * message key.
 */
package com.sap.sdt.server.corext.mail;

public class IllegalToAddressException extends MailException {
  /**
   * Default serial version UID.
   */
  private static final long serialVersionUID = 5268883376002343133L;

  /**
   * Constructor.
   */
  IllegalToAddressException() {
    super();
    setDiagMessage(MMAIL0004);
  }
}
