/*
 * Runs the tp command-line tool with a profile file appended as a pf= argument, and wraps the
 * outcome in a TPResultImpl. Subclasses implement the no-argument execute() and share the tool
 * directory, profile file and logger held here. A null logger is replaced by a NullLogger, so
 * getLogger never returns null.
 */
package com.sap.sdt.util.tp.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.exe.api.ExecutorException;
import com.sap.sdt.util.exe.api.ExecutorFactory;
import com.sap.sdt.util.exe.api.ProcessExecutorIF;
import com.sap.sdt.util.exe.api.ProcessExecutorResultIF;
import com.sap.sdt.util.tp.api.TPException;
import com.sap.sdt.util.tp.api.TPResultIF;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

abstract class AbstractTPExecutor {  

  private File toolDirectory = null;
  private File tpProfileFile = null;
  private LoggerIF logger = null;
  private Long timeOut = null;
  
  AbstractTPExecutor(File tpToolDirectory, File tpProfileFile, LoggerIF logger) {
    this.toolDirectory = tpToolDirectory;
    this.tpProfileFile = tpProfileFile;
    this.logger = (logger == null) ? new NullLogger() : logger;
  }
  
  abstract TPResultIF execute() throws TPException;
  
  /**
   * Requires non-null options and an existing profile file. For options {"a","b"} and profile
   * /x/tp.pfl, the tool runs as tp a b pf=/x/tp.pfl from the tool directory.
   */
  TPResultIF execute(String[] options) throws TPException {  
    
    if ((tpProfileFile == null) || !tpProfileFile.exists()) {
      throw new TPMissingParameterException("TpProfileFile");
    }
      
    List<String> args = new ArrayList<String>();
    args.addAll(Arrays.asList(options));
    
    // The profile argument always goes last, after the caller's options.
    args.add("pf=" + tpProfileFile.getAbsolutePath());  
    
    ProcessExecutorIF processExecutor = ExecutorFactory.createInstance(logger).getProcessExecutor();
    processExecutor.setToolDirectory(toolDirectory);
    ProcessExecutorResultIF processExecutorResult = null;
    
    try {
      processExecutorResult = processExecutor.execute("tp", args.toArray(new String[0]));
    } catch(ExecutorException exc) {
      // Executor failures surface as TPExecutionFailedException carrying the original cause.
      throw new TPExecutionFailedException(exc);
    }
    
    return new TPResultImpl(processExecutorResult);
  }
  

  /**
   * @return Returns the toolDirectory.
   */
  File getToolDirectory() {
    return this.toolDirectory;
  }
  
  File getTpProfileFile() {
    return this.tpProfileFile;
  }


  LoggerIF getLogger() {
    return this.logger;
  }


  Long getTimeOut() {
    return this.timeOut;
  }


  void setTimeOut(Long timeOut) {
    this.timeOut = timeOut;
  }
  
  
  
}
