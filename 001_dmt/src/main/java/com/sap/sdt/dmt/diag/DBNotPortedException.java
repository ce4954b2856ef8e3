package com.sap.sdt.dmt.diag;

import com.sap.sdt.util.diag.DiagRuntimeException;

/**
 * Missing port of tool to other database
 */
public class DBNotPortedException extends DiagRuntimeException
{

  public static final String RCSINFO =  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/diag/DBNotPortedException.java#1 $";
  /**
   * Unchecked, and carries plain text rather than a message id; dbID "ora" gives "This program
   * does not support database ora."
   */
  public DBNotPortedException(String dbID)
  {
    super("This program does not support database " +  dbID + ".");
  } // constructor DBNotPortedException(String)


} // class DBNotPortedException
