package com.sap.sdt.ucp.communication;

/**
 * This exception will be thrown if the other party has too low version
 */
class VersTooLowException extends ConnectionException {

  /**
   * Constructor
   * @param servVers servers version
   * @param toolVers toolkits version
   */
  VersTooLowException(String servVers, String toolVers) {
    super();
    // Same argument order as VersTooHighException: server version, then toolkit version.
    setDiagMessage("msg.communication.0006", servVers, toolVers);
  }
}
