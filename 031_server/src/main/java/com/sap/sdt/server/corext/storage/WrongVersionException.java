package com.sap.sdt.server.corext.storage;

import com.sap.sdt.util.vers.VersionIF;

import java.io.File;

/**
 * The stable storage does exist but has a version which isn't expected
 */
public class WrongVersionException extends StorageException {

  private static final long serialVersionUID = -5371715400444600689L;

  /**
   * Neither version may be null, since toString is called on both.
   */
  WrongVersionException(File file, VersionIF fileVersion, VersionIF localVersion) {
    super();
    // Message parameters in order: file path, version found in the file, expected local version.
    String[] params = new String[3];
    params[0] = file.getAbsolutePath();
    params[1] = fileVersion.toString();
    params[2] = localVersion.toString();
    setDiagMessage(MSTORAGE0003,params);
  }

}
