package com.sap.sdt.ucp.communication;

/**
 * Thrown if a timeout occurred on the connection.
 */
public class TimeoutException extends ConnectionException {
  private final long timeout;

  /**
   * Constructor.
   * @param timeout the timeout in ms
   */
  public TimeoutException(long timeout) {
    super();
    // The stored timeout stays in milliseconds. Only the message converts it, by integer division:
    // 1500 ms is shown as 1.
    this.timeout = timeout;
    // The message shows the timeout in seconds.
    setDiagMessage("msg.communication.0009", ""+(timeout/1000));
  }

  public long getTimeout() {
    return timeout;
  }

}
