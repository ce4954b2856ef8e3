package com.sap.sdt.dmt.diag;

import java.sql.SQLException;

/**
 * Exception class for all SQLExcpetions
 */

public class DBSqlException extends DBException
{

  public static final String RCSINFO =  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/diag/DBSqlException.java#1 $";

  public DBSqlException()
  {
    super();
  } // constructor DBSqlException

  public DBSqlException(String msgID, String[] msgParams)
  {
    super(msgID, msgParams);
  } // constructor DBSqlException(String, String[])

  /**
   * Reports code and message under MDMT0001 and keeps sqlE as the throwable; sqlE must not be
   * null.
   */
  public DBSqlException(SQLException sqlE)
  {
    super(MDMT0001, ""+sqlE.getErrorCode(), sqlE.getMessage());
    super.setThrowable(sqlE);
  } // constructor DBSqlException(SQLException)


} // class DBSqlException
