package com.sap.sdt.dmt.diag;

import com.sap.sdt.dmt.db.adm.DBPlatformConstantsIF;
import com.sap.sdt.dmt.db.adm.DBPlatformIF;

import java.sql.SQLException;

/**
 * Factory to create the correct *SQLException based on the plarform and parameters
 */
public class DBSqlExceptionFactory implements DBPlatformConstantsIF
{

  public static final String RCSINFO =  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/diag/DBSqlExceptionFactory.java#1 $";

  /**
   * return a specific (or a general) SQL Exception, depending on the returned SQLException
   * @param platform the database platform
   * @param ex the SQLException
   * @return a DBSqlException
   */
  public static DBSqlException newDBSqlException(DBPlatformIF platform, SQLException ex)
  {
    // The platform decides from the vendor error code. Callers can catch DBObjectNotFoundException
    // on its own because it is a DBSqlException subclass. Neither argument may be null.
    if(platform.isObjectNotFoundCode(ex.getErrorCode()))
    {
      return new DBObjectNotFoundException(ex);
    }// if
    return new DBSqlException(ex);
  } //  newDBSqlException(DBPlatformIF, SQLException): DBSqlException

} // class DBSqlExceptionFactory
