package com.sap.sdt.server.corext.storage;

import java.io.File;

/**
 * The stable storage does exist but has a format which isn't expected
 */
public class InvalidFormatException extends StorageException {

  private static final long serialVersionUID = -5371715400444600689L;

  InvalidFormatException(File file) {
    super();
    // The absolute path lets the unreadable file be found.
    setDiagMessage(MSTORAGE0002,file.getAbsolutePath());
  }

}
