package com.sap.sdt.dmt.diag;

/**
 * Exception class to capture database connect problems in Open SQL
 */

public class OpenSQLConnectFailedException extends DBException
{
  public static final String RCSINFO =  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/diag/OpenSQLConnectFailedException.java#1 $";
  /**
   * The message carries the class name and the message of ex, which may be null; ex is kept as the
   * throwable.
   */
  public OpenSQLConnectFailedException(Throwable ex)
  {
    super(MDMT0012, ex.getClass().getName(), ex.getMessage());
    super.setThrowable(ex);
  } // constructor OpenSQLConnectFailedException(Throwable)


}
