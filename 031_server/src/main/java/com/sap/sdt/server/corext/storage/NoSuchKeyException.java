/*
 * Reports a missing key via message MSTORAGE0005 with the prefixed key; the second constructor
 * first attaches the causing diagnostic as a child.
 */
package com.sap.sdt.server.corext.storage;

import com.sap.sdt.util.diag.DiagException;

/**
 * The key is not present in the storage
 */
public class NoSuchKeyException extends StorageException {

  private static final long serialVersionUID = -5371715400444600689L;

  NoSuchKeyException(String args) {
    super();
    setDiagMessage(MSTORAGE0005,args);
  }

  NoSuchKeyException(String args, DiagException diagE) {
    super();
    addChild(diagE);
    setDiagMessage(MSTORAGE0005,args);
  }

}
