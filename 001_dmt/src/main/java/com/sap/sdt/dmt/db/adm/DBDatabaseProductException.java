package com.sap.sdt.dmt.db.adm;

/**
 * Signals that an Exception was caught while calling DatabaseMetaData.getDatabaseProductName()
 */
public class DBDatabaseProductException extends DBAdmException {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBDatabaseProductException.java#1 $";

  /** Constructs a <b>DBDatabaseProductException</b>.
   * 
   * @param ex the exception from the database interface
   */
  public DBDatabaseProductException( Exception ex ) {
    // The original exception is kept as the throwable, so its stack trace survives alongside the
    // E007 message.
    setDiagMessage( "msg.dmt.db.adm.E007" );
    setThrowable(ex);
  }

  /** Constructs a <b>DBDatabaseProductException</b> from a product name not supported by DMT.
   * 
   * @param productName the product's name
   */
  public DBDatabaseProductException( String productName ) {
    // No cause exists in this case. The unsupported product name is the only argument of the E008
    // message.
    super("msg.dmt.db.adm.E008",new String[] {productName});
  }
}
