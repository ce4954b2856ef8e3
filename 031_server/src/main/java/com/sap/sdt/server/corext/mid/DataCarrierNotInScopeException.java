/*
 * Raised when a data carrier path has no recorded ID; the message shows the path in absolute form.
 */
package com.sap.sdt.server.corext.mid;

import java.io.File;

public class DataCarrierNotInScopeException extends MIDServiceException {
  /**
   * Default serial version UID.
   */
  private static final long serialVersionUID = 1006095452259245088L;
  
  DataCarrierNotInScopeException(File dataCarrierPath) {
    super();
    setDiagMessage("msg.server.corext.mid.0002", dataCarrierPath.getAbsolutePath());
  }
}
