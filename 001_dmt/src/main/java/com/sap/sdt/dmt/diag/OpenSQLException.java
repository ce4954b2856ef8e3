package com.sap.sdt.dmt.diag;

/**
 * Exception class to capture general database exceptions in Open SQL
 */

public class OpenSQLException extends DBException
{
  public static final String RCSINFO =  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/diag/OpenSQLException.java#1 $";
  /**
   * Only the message of ex goes into MDMT0005; its type stays reachable through the kept
   * throwable.
   */
  public OpenSQLException(Throwable ex)
  {
    super(MDMT0005,  ex.getMessage());
    super.setThrowable(ex);
  } // constructor OpenSQLException(Throwable)


}
