/*
 * Raised when a data unit lookup yields no file; one message takes the item ID, the other adds the
 * requested carrier's name and namespace.
 */
package com.sap.sdt.server.corext.mid;

public class DataCarrierRequestException extends MIDServiceException {
  /**
   * Default serial version UID.
   */
  private static final long serialVersionUID = 6828641157311281813L;
  
  DataCarrierRequestException(String id) {
    super();
    setDiagMessage("msg.server.corext.mid.0003", id);
  }
  
  DataCarrierRequestException(String id, String name, String namespace) {
    super();
    String[] params = {id, name, namespace};
    setDiagMessage("msg.server.corext.mid.0004", params);
  }
}
