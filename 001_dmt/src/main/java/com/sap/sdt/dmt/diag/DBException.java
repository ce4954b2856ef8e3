package com.sap.sdt.dmt.diag;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception class for all DMT tool database related exceptions
 */

public class DBException extends DiagException implements MsgIdConstants
{
  /**
   * Implements MsgIdConstants so this class and its subclasses can name ids such as MDMT0001
   * without qualification.
   */
  public static final String RCSINFO =  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/diag/DBException.java#1 $";
  public DBException()
  {
    super();
  } // constructor DBException()

  public DBException(String msgID, String ... msgParams)
  {
    super(msgID, msgParams);
  } // constructor DBException(String, String...)

  /**
   * The message is built first, then de is attached as a child.
   */
  public DBException(String msgID, DiagException de, String ... msgParams)
  {
    super(msgID, msgParams);
    super.addChild(de);
  } // constructor DBException(String, DiagException, String...)


} // class DBException
