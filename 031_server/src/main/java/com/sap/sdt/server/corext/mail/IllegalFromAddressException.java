/*
 * Mail exception created only inside this package, carrying the parameterless MMAIL0003 diagnostic
 * message key.
 */
package com.sap.sdt.server.corext.mail;

public class IllegalFromAddressException extends MailException {
  /**
   * Default serial version UID.
   */
  private static final long serialVersionUID = -8663355760938622086L;
  
  /**
   * Constructor.
   */
  IllegalFromAddressException() {
    super();
    setDiagMessage(MMAIL0003);
  }
}
