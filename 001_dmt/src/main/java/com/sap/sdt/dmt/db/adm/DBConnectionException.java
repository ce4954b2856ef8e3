package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.dmt.diag.DBException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Signals that the connection open failed
 */
public class DBConnectionException extends DBException {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBConnectionException.java#1 $";

  /** Constructs a <b>DBConnectionException</b>.
   * 
   * @param diagEx the diagnosable exception from the database interface
   */
  public DBConnectionException(DiagException diagEx) {
    // The underlying diagnosable exception is kept as a child beneath the E006 message rather than
    // being discarded.
    setDiagMessage( "msg.dmt.db.adm.E006" );
    addChild(diagEx);
  }
}
