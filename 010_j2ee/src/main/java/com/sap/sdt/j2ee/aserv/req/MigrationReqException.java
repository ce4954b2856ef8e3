package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.util.diag.DiagException;

/**
 * Is thrown if the migration of an archive fails.
 */
public class MigrationReqException extends J2eeReqException {
  /**
   * Creates a new exception for the given sca file and sda path with the given cause.
   */
  public MigrationReqException (String scaFileName, String sdaPath, DiagException e) {
    // The parameters are, in order, the sca file name and the sda path. The cause is attached as a
    // child.
    super ("msg.j2ee.aserv.req.E001", new String[] { scaFileName, sdaPath });
    addChild (e);
  }

}
