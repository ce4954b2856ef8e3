/*
 * Exception type that carries DBException's message-id diagnostics for an operation that has no
 * implementation; it adds nothing beyond its two constructors.
 */
package com.sap.sdt.dmt.diag;

/**
 * Exception class to reference missing implementations
 */

public class DBImplementationNeededException extends DBException
{

  public static final String RCSINFO =  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/diag/DBImplementationNeededException.java#1 $";

  private static final long serialVersionUID = 5408155064669074449L;

  public DBImplementationNeededException()
  {
    super();
  } // constructor DBImplementationNeededException


  public DBImplementationNeededException(String msg)
  {
    // The string goes to DBException as the message id, with no message parameters.
    super(msg);
  } // constructor DBImplementationNeededException(msg)

} // class DBImplementationNeededException
