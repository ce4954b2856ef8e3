package com.sap.sdt.dmt.diag;

import java.sql.SQLException;

/**
 * Exception class for SQL errors caused by a missing database object
 */

public class DBObjectNotFoundException extends DBSqlException
{

  public static final String RCSINFO =  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/diag/DBObjectNotFoundException.java#1 $";


  /**
   * For an object known by type and name, with no SQL error behind it.
   */
  public DBObjectNotFoundException(String type, String name)
  {
    super(MDMT0004, new String[]{type, name});
  } // constructor DBObjectNotFoundException(String, String)

  /**
   * The error code becomes text by concatenation, and the SQLException is kept as the throwable.
   */
  public DBObjectNotFoundException(SQLException sqlE)
  {
    super(MDMT0002, new String[] {""+sqlE.getErrorCode(), sqlE.getMessage()});
    super.setThrowable(sqlE);
  } // constructor DBObjectNotFoundException((SQLException)


} // class DBObjectNotFoundException
