// Stand-in for the vendor web-service runtime (com.sap.engine.services.webservices): HTTP settings
// of a generated port (timeout, message logging, HTTP proxy).
package com.sap.engine.services.webservices.espbase.client.api;

import java.io.PrintStream;

public interface HTTPControlInterface {

  /** Connect and read timeout of the port's HTTP connections, in milliseconds. */
  public void setSocketConnectionTimeout(long timeout);

  /** Writes each request message to requestLog and each response message to responseLog. */
  public void startLogging(PrintStream requestLog, PrintStream responseLog);

  public void setHTTPProxy(String proxyHost, int proxyPort);

  public void setHTTPProxyUserPass(String proxyUser, String proxyPassword);
}
