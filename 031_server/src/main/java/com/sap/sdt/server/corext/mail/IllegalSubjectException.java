/*
 * Mail exception created only inside this package, whose diagnostic message is MMAIL0005 with no
 * parameters.
 */
package com.sap.sdt.server.corext.mail;

public class IllegalSubjectException extends MailException {
  /**
   * Default serial version UID.
   */
  private static final long serialVersionUID = 7637512427944098027L;

  /**
   * Constructor.
   */
  IllegalSubjectException() {
    super();
    setDiagMessage(MMAIL0005);
  }
}
