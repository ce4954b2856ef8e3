/*
 * Raised when a located data unit path does not exist and no scope rebuild is allowed.
 */
package com.sap.sdt.server.corext.mid;

public class IllegalScopeStateException extends MIDServiceException {
  /**
   * Default serial version UID.
   */
  private static final long serialVersionUID = 6149896992490170239L;
  
  IllegalScopeStateException() {
    super();
    setDiagMessage("msg.server.corext.mid.0005");
  }
}
