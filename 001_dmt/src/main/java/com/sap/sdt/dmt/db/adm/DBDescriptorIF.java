package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.dmt.diag.DBSqlException;

import java.sql.Connection;
import java.sql.DatabaseMetaData;

/**
 * Descriptor interface for database systems. Each factory implementation (provide class) needs
 * a descriptor implementation which groups connectivity specification.
 * 
 */
public interface DBDescriptorIF
{

  /**
   * Connections from getConnection are released with closeConnection, and those from
   * getConNoAutoCommit with closeConNoAutoCommit. DBFactory.getDBVendorInfo relies on this
   * pairing: it opens with getConnection and calls closeConnection in a finally block, even when
   * reading metadata fails.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBDescriptorIF.java#1 $";


  // ----------------------------------------------------------------------------
  // get methods, column name (catalog) support
  // ----------------------------------------------------------------------------

  /**
   * Get the schema name of the description set.
   * 
   * @return Name of the schema.
   */
  public abstract String getSchemaName();


  /**
   * Get the name of the descriptor.
   * 
   * @return Name of the descriptor.
   */
  public abstract String getDescriptorName();


  /**
   * Get the database system (DBMS) associated with this descriptor.
   * 
   * @return DBMS ID.
   */
  public String getPlatformID();


  /**
   * Whether {@link #getSchemaName()} and name of tables should
   * be put in hard quotes.
   * 
   * @return True if the names of columns, tables, etc. must be put in quotes.
   */
  public boolean useQuotes();


  // ----------------------------------------------------------------------------
  // connectivity, DatabaseMetaData support
  // ----------------------------------------------------------------------------

  /**
   * Get a connection to the database system without auto-commit.
   * 
   * @throws DBConnectionException On any error.
   */
  public Connection getConNoAutoCommit() throws DBConnectionException;


  /**
   * Get a connection to the database system.
   * 
   * @throws DBConnectionException On any error.
   */
  public Connection getConnection() throws DBConnectionException;


  /**
   * Get meta data using this descriptors getConnection implementation.
   * The returned value must not be null.
   * 
   * @param doAutoCommit Pass true if autocommit mode must be set to true.
   * @return Implementer's type of DatabaseMetaData.
   * @throws DBConnectionException On error.
   */
  public DatabaseMetaData getMetaData(boolean doAutoCommit)
  throws DBConnectionException, DBSqlException;


  /**
   * Close connection.
   * 
   * @throws DBConnectionCloseException
   */
  public void closeConnection()
  throws DBConnectionCloseException;


  /**
   * Close connection initiated by {@link #getConNoAutoCommit()}.
   * 
   * @throws DBConnectionCloseException
   */
  public void closeConNoAutoCommit()
  throws DBConnectionCloseException;


}
