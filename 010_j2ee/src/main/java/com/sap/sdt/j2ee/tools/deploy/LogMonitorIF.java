/*
 * Declares a log monitor with start, monitor and stop calls; only monitor can throw
 * LogMonitorException.
 */
package com.sap.sdt.j2ee.tools.deploy;

import com.sap.sdt.trace.LoggingEnabledIF;

public interface LogMonitorIF extends LoggingEnabledIF{
  
  void startMonitor();
  
  void monitor() throws LogMonitorException;
  
  void stopMonitor();

}
