/*
 * Connects to a database through JDBC, using a native SQL descriptor for the driver class and URL
 * and keeping the user and password in this object's own fields. The constructor copies the
 * credentials from the descriptor once, and the setters can replace them afterwards.
 * setUpConnection loads the driver, opens the connection with the current credentials, sets
 * auto-commit and traces what the driver and database report about themselves. Any failure ends as
 * a DBConnectionException: an SQLException is wrapped in a DBSqlException, and any other exception
 * in a JavaException.
 */
package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.db.dmtif.desc.NativeSqlDescriptorIF;
import com.sap.sdt.dmt.diag.DBSqlException;
import com.sap.sdt.util.diag.JavaException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Implements a descriptor that sets up JDBC connections using a native SQL descriptor.
 * 
 */
public class DBDescriptor extends AbstractDBDescriptor
implements DBDescriptorIF, DBPropertyConstants, DBAdmTraceIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBDescriptor.java#1 $";


  /**
   * Filled once from the descriptor and read again on each setUpConnection call, so a setter call
   * only affects connections opened after it.
   */
  private String username = null;
  private String password = null;


  public DBDescriptor(NativeSqlDescriptorIF descriptor)
  {
    super(descriptor);

    username = descriptor.getUser();
    password = descriptor.getPassword();
  }


  /**
   * @return Returns the descriptor.
   */
  protected final NativeSqlDescriptorIF getNativeSqlDescriptor()
  {
    return (NativeSqlDescriptorIF)super.getDescriptor();
  }


  /**
   * @see com.sap.sdt.dmt.db.adm.AbstractDBDescriptor#setUpConnection(boolean)
   */
  @Override
  protected Connection setUpConnection(boolean autoCommit)
  throws DBConnectionException
  {
    Connection c;
    // One array is reused for several trace messages; the later messages overwrite only slots 0
    // and 1, so slot 2 still holds the schema name but their formats never read it.
    String logParam[] = new String[3];
    try {
        trc.info(getClass(), "Loading JDBC driver: \"{0}\"", getNativeSqlDescriptor().getDriverClassName());
      
      logParam[0] = getNativeSqlDescriptor().getConnectionURL();
      logParam[1] = getUsername();
      logParam[2] = getSchemaName();

      trc.info(getClass(), "Connecting to url = {0} user = {1} schema = {2}", logParam);

      // Load the driver
      Class.forName(getNativeSqlDescriptor().getDriverClassName());

      // Get a connection
      c = DriverManager.getConnection(getNativeSqlDescriptor().getConnectionURL(), getUsername(), getPassword());
      // Auto-commit is set right after connecting, before any metadata is read, so the caller's
      // mode is in effect on every connection this method returns.
      c.setAutoCommit(autoCommit);

      trc.info(getClass(), "Connected to url = {0} user = {1} schema = {2}", logParam);
      logParam[0] = c.getMetaData().getDriverName();
      logParam[1] = c.getMetaData().getDriverVersion();
      trc.info(getClass(), "Connected using JDBC driver: \"{0}\", version: \"{1}\"", logParam);
      logParam[0] = c.getMetaData().getDatabaseProductName();
      logParam[1] = c.getMetaData().getDatabaseProductVersion();
      trc.info(getClass(), "Connected to database: \"{0}\", version: \"{1}\"", logParam);

      log.info(getClass(),"msg.dmt.db.adm.0004", getUsername());
    }
    catch (SQLException sqlE) {
      c = null;
      trc.error(getClass(), "Error during connect: \"{0}\"", sqlE.getMessage());
      throw new DBConnectionException(new DBSqlException(sqlE));
    }
    catch (Exception e) {
      // This branch catches a driver class that cannot be loaded, since Class.forName fails with a
      // checked exception that is not an SQLException.
      c = null;
      trc.error(getClass(), "Error during connect: \"{0}\"", e.getMessage());
      throw new DBConnectionException(new JavaException(e));
    }
    return c;
  }


  /**
   * @return Returns the password.
   */
  public String getPassword()
  {
    return password;
  }


  /**
   * @param password The password to set.
   */
  public void setPassword(String password)
  {
    this.password = password;
  }


  /**
   * @return Returns the username.
   */
  public String getUsername()
  {
    return username;
  }


  /**
   * @param username The username to set.
   */
  public void setUsername(String username)
  {
    this.username = username;
  }

}
