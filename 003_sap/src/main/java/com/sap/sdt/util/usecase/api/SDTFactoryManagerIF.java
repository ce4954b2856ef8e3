/*
 * Contract for setting up factories from a minimal file system and logger, failing with
 * DiagException.
 */
package com.sap.sdt.util.usecase.api;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.main.MinimalFileSystemIF;

public interface SDTFactoryManagerIF {

  
  void initializeFactories(MinimalFileSystemIF fs, LoggerIF logger) throws DiagException;
  
}
