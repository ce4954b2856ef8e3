package com.sap.sdt.jmt.util;

import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Helper methods for easier access data base facilities.
 */
public interface DBUtils {

  /**
   * String informations about the revision of this source file.
   */
  public static final String RCSINFO = 
  "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/util/DBUtils.java#1 $";

  /**
   * Returns a connection to the source data base.
   * @see #getConnection(Properties)
   * 
   * @exception SQLException
   * @exception ClassNotFoundException
   */
  public Connection getSourceConnection() throws SQLException, ClassNotFoundException;

  /**
   * Returns a connection to the target data base.
   * @see #getConnection(Properties)
   * 
   * @exception SQLException
   * @exception ClassNotFoundException
   */
  public Connection getTargetConnection() throws SQLException, ClassNotFoundException;

  /**
   * Returns a connection to the data base whose access parameters 
   * are given in <code>props</code>.
   * 
   * @param props the data base access parameters
   * @return an open database connection
   * @exception SQLException
   * @exception ClassNotFoundException
   */    
  public Connection getConnection(Properties props) throws SQLException, ClassNotFoundException;

  /**
   * Returns the name of the shadow table, i.e. the target table mapped to the given source table.
   */
  public String getShadowTableName(String tableName);

  /**
   * Performs a commit on the specified <code>Connection</code>.
   * 
   * @param conn the data base connection to commit.
   * @exception SQLException
   */
  public void commit(Connection conn) throws SQLException;

  /**
   * Convenience method for rollback on the specified Connection. Used to catch 
   * directly a SQLException and log it on demand
   * 
   * @param conn the data base connection to roll back.
   * @param category for easier logging
   * @param location for easier logging
   */
  public void rollback(Connection conn, Category category, Location location);
  
  /**
   * Convenience method for closing a db connection, catching it's possible SQLException 
   * and logging the error on demand.
   * 
   * @param conn the db connection that should be closed.
   * @param category for easier logging
   * @param location for easier logging
   */
  public void closeConnection(Connection conn, Category category, Location location);
  
  
  /**
   * A wrapper method which will be used for direct copying of a whole table 
   * within the same database.
   * 
   * @param conn the db connection that has to be used for the copying.
   * @param src the source table name in the database.
   * @param dest the target table name in the database.
   * @param types the db types of the columns in the table.
   * @see #copyTable(Connection,Connection,String,String,String[],Class[])
   * @see #registerType(Class,DBDataType)
   */
  public void copyTable(Connection conn, String src, String dest, String[] types)
      throws SQLException;

  /**
   * Copies a <code>source</code> table from the source database into a <code>target</code> table 
   * in the target database. The types of the columns in the table have to be also specified (if any 
   * type is not present in the internal type mapping at this time -- it may be set through
   * <code> registerType </code> method).
   * 
   * @param src the source db connection that has to be used during the copying.
   * @param dest the target db connection that has to be used during the copying.
   * @param source the source table name in the database.
   * @param target the target table name in the database.
   * @param columns the columns of the table.
   * @param types the types of the columns in the table.
   * @see #copyTable(Connection,String,String,String[])
   * @see #registerType(Class,DBDataType)
   */
  public void copyTable(Connection src, Connection dest, String source, String target, String columns[], Class[] types) 
                         throws SQLException, IOException;
  
  /**
   * Registers internally some specific database type objects with available
   * operations (custom database loading or storing of data).
   * 
   * @param type the class type of an object which is not supported as a default database type
   *        in java.sql.Types.
   * @param typeOperations the database operations that have to be performed to restore/store
   *        the value of an object of this type.
   */
  public void registerType(Class type, DBDataType typeOperations);
  
  /**
   * Unregisters internally some specific database type objects not supported as 
   * default java.sql.Types.
   * 
   * @param type the class type of an object which is not supported as a default database type
   *        in java.sql.Types.
   */
  public void unregisterType(Class type);
}
