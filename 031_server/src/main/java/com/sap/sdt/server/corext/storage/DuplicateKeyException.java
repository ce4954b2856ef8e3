/*
 * Reports an already present key via message MSTORAGE0004 with the prefixed key; the second
 * constructor first attaches the causing diagnostic as a child.
 */
package com.sap.sdt.server.corext.storage;

import com.sap.sdt.util.diag.DiagException;

/**
 * The key is already present in the storage
 */
public class DuplicateKeyException extends StorageException {

  private static final long serialVersionUID = 2334895868511396586L;

  DuplicateKeyException(String args) {
    super();
    setDiagMessage(MSTORAGE0004,args);
  }

  DuplicateKeyException(String args, DiagException diagE) {
    super();
    addChild(diagE);
    setDiagMessage(MSTORAGE0004,args);
  }

}
