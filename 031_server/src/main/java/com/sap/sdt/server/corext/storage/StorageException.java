/*
 * Base for storage failures: subclasses use the protected constructor and set their own message,
 * while the wrapping constructor keeps the cause and sets MSTORAGE0001.
 */
package com.sap.sdt.server.corext.storage;

import com.sap.sdt.server.core.services.ServiceException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Base class for exception of StorageService
 */
public class StorageException extends ServiceException implements MsgIdConstants {

  private static final long serialVersionUID = -710745775019959194L;
	
  protected StorageException() {
    super();
  }  

  StorageException(DiagException diagE) {
    super(diagE);
    setDiagMessage(MSTORAGE0001);
  }
  
}
