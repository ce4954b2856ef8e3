/*
 * Wraps any failure to set up a host control port for a host in a diagnostic exception. Its
 * message names the host and the cause's toString text, and the cause is handed to the
 * DiagException base.
 */
package com.sap.sdt.lup.hostctrl;

import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown when no port of the host control web service (SAP host agent) can be set up for a host,
 * for example because the service's descriptors cannot be read.
 */
public class SAPHostControlLocateException extends DiagException
{
  private static final long serialVersionUID = 1L;

  /**
   * @param host  the host whose host control was asked for
   * @param cause  the failure
   */
  public SAPHostControlLocateException(String host, Throwable cause)
  {
    super("Cannot locate the SAPHostControl web service on host " + host + ": " + cause);
    setThrowable(cause);
  }
}
