package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.dmt.diag.DBException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Signals that the connection close failed.
 */
public class DBConnectionCloseException extends DBException {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBConnectionCloseException.java#1 $";

  /** Constructs a <b>DBConnectionCloseException</b>.
   * 
   * @param diagEx the diagnosable exception from the database interface
   */
  public DBConnectionCloseException(DiagException diagEx) {
    // The diagnosable exception from the database interface is kept as a child, so its detail
    // stays attached beneath the E011 message.
    setDiagMessage( "msg.dmt.db.adm.E011" );
    addChild(diagEx);
  }
}
