package com.sap.sdt.dmt.diag;

/**
 * Exception class for all exceptions whan accessing the User Store
 */

public class SecStoreException extends DBException
{

  public static final String RCSINFO =  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/diag/SecStoreException.java#1 $";

  public SecStoreException()
  {
    super();
  } // constructor SecStoreException

  public SecStoreException(String msgID, String[] msgParams)
  {
    super(msgID, msgParams);
  } // constructor SecStoreException(String, String[])

  /**
   * Any exception from the store is reported under MDMT0003 with its message, and ex is kept as
   * the throwable.
   */
  public SecStoreException(Exception ex)
  {
    super(MDMT0003, ex.getMessage());
    super.setThrowable(ex);
  } // constructor SecStoreException(Exception)


} // class SecStoreException
