/*
 * Holds the process executor result of one tp run, as produced by AbstractTPExecutor, and hands it
 * back unchanged; only same-package code can create one.
 */
package com.sap.sdt.util.tp.impl;

import com.sap.sdt.util.exe.api.ProcessExecutorResultIF;
import com.sap.sdt.util.tp.api.TPResultIF;

public class TPResultImpl implements TPResultIF {

  ProcessExecutorResultIF processExecutorResult = null;
  
  
  
  TPResultImpl(ProcessExecutorResultIF result) {
    this.processExecutorResult = result;
  }
  
  
  /* (non-Javadoc)
   * @see com.sap.sdt.util.tp.api.TPResultIF#getProcessExecutorResult()
   */
  public ProcessExecutorResultIF getProcessExecutorResult() {
    return processExecutorResult;
  }
  
  

}
