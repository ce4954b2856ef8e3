/*
 * Exposes the process execution result of a tp operation, possibly null.
 */
package com.sap.sdt.util.tp.api;

import com.sap.sdt.util.exe.api.ProcessExecutorResultIF;

public interface TPResultIF {

  public ProcessExecutorResultIF getProcessExecutorResult();
  
}
