/*
 * Answers catalog questions about the descriptor's schema through JDBC DatabaseMetaData: which
 * tables it holds, whether a table or an index exists, and which columns a table has. Each query
 * method gets the metadata via getMetaData, reads a ResultSet by column position, and keeps only
 * rows whose names match exactly. SQLException and DBException are both rethrown as
 * CatalogAccessFailedException, and the ResultSet is closed in a finally block. The forceReload
 * flag is shared state: the first metadata access of an instance asks for a reload, and later
 * calls reuse what the descriptor returns.
 */
package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.dmt.db.obj.DBTableInfoBuilder;
import com.sap.sdt.dmt.db.obj.DBTableInfoIF;
import com.sap.sdt.dmt.diag.DBException;
import com.sap.sdt.dmt.diag.DBSqlException;
import com.sap.sdt.dmt.main.Settings;
import com.sap.sdt.tools.tables.SchemaObject;
import com.sap.sdt.trace.LoggerIF;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * This is the base class for all implementations of the {@link DBCatalogIF}
 * interface to access the underlying database system's catalogs.
 */
public class DBAnyCatalog implements DBCatalogIF, DBAdmTraceIF, MsgIdConstants {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBAnyCatalog.java#1 $";
  
  /**
   * Limits getTables to rows whose TABLE_TYPE is "TABLE", so views and other object types are not
   * listed or found.
   */
  private static final String[] tableType = { "TABLE" };

  /**
   * Starts true so the first getMetaData call passes true to the descriptor; after that call it
   * stays false for the life of this instance.
   */
  private boolean forceReload = true;
  private DBDescriptorIF descriptor = null;
  private LoggerIF log = null;

  /**
   * Protected, so the catalog is created by subclasses or package code, which supply the
   * descriptor that gives the schema name and metadata.
   */
  protected DBAnyCatalog(DBDescriptorIF descriptor) {
    log = Settings.global.getLogger();
    this.descriptor = descriptor;
  }

  DBDescriptorIF getDescriptor() {
    return descriptor;
  }

  /** Returns the list of schema objects of the default schema.
   * 
   * @return the list of schema objects
   */
  public List<SchemaObject> getSchemaObjects() throws CatalogAccessFailedException {
    ResultSet rSet = null;
    List<SchemaObject> result = new ArrayList<SchemaObject>();
    String schemaName = null;
    try {
      // schemaName is still null here; it is read from the descriptor only after getMetaData
      // succeeds.
      trc.info(getClass(), "Getting all database objects for schema {0}.", schemaName);
      DatabaseMetaData dbmd = getMetaData();
      schemaName = getDescriptor().getSchemaName();
      trc.debug(getClass(), "DatabaseMetadata access for schema \"{0}\".", schemaName);
      // The schema argument of getTables is a LIKE pattern, and "%" matches every table name, so
      // rows from other schemas whose names fit the pattern can come back.
      rSet = dbmd.getTables(null, getDescriptor().getSchemaName(), "%", tableType);
      trc.debug(getClass(), "DatabaseMetadata access completed.");
      String objectSchema = null;
      while (rSet.next()) {
        // SCHEMA_NAME <-- TABLE_SCHEM-2;
        objectSchema = rSet.getString(2);
        // TABLE_NAME  <-- TABLE_NAME-3;
        String objectName = rSet.getString(3);
        // TABLE_TYPE  <-- TABLE_TYPE-4;
        String objectType = rSet.getString(4);
        trc.debug(getClass(), "Database object found in schema:" + schemaName + ", objectName: " + objectName
            + ", objectType:" + objectType);
        // Keeps only rows whose schema equals the descriptor's schema, ignoring case; a schema
        // named "A_B" as a pattern also matches "AXB", and such rows are dropped here.
        if (schemaName.equalsIgnoreCase(objectSchema)) {
          log.info(getClass(), "msg.dmt.db.adm.0018", objectName, schemaName);
          result.add(new SchemaObject(objectName, objectType));
        }
      }
    } catch (DBException dbEx) {
      trc.info(getClass(), "Caught exception {0}", dbEx.getClass().getName());
      trc.info(getClass(), "Throwing exception {0}", "CatalogAccessFailedException");
      // If getMetaData failed, schemaName is still null when it is put into the exception.
      throw new CatalogAccessFailedException(schemaName, dbEx);
    } catch (SQLException ex) {
      trc.info(getClass(), "Caught exception {0}: {1}", ex.getClass().getName(), ex.getMessage());
      trc.info(getClass(), "Throwing exception {0}", "CatalogAccessFailedException");
      // The SQLException is wrapped in a DBSqlException first so the catalog exception gets a
      // DBException as its cause.
      DBSqlException dbEx = new DBSqlException(ex);
      throw new CatalogAccessFailedException(schemaName, dbEx);
    } finally {
      // A failure while closing is only traced, so the method still returns its result or throws
      // its original exception.
      if (rSet != null) {
        try {
          rSet.close();
        } catch (SQLException e) {
          trc.info(getClass(), "Caught exception {0}: {1}", e.getClass().getName(), e.getMessage());
          trc.error(getClass(), "Error during result set close", e);
        }
      }
    }
    return result;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.dmt.db.adm.DBCatalogIF#existsTable(java.lang.String)
   */
  public boolean existsTable(String tabName) throws CatalogAccessFailedException {
    ResultSet rSet = null;
    String tableName = null;
    try {
      trc.info(getClass(), "Existence test for table \"{0}\".", tabName);
      DatabaseMetaData dbmd = getMetaData();
      trc.debug(getClass(), "DatabaseMetadata access for schema \"{0}\".", getDescriptor().getSchemaName());
      // tabName is passed as a LIKE pattern, so "A_B" may also return "AXB"; the exact check below
      // filters such rows.
      rSet = dbmd.getTables(null, getDescriptor().getSchemaName(), tabName, tableType);
      trc.debug(getClass(), "DatabaseMetadata access completed.");
      String schemaName = null;
      while (rSet.next()) {
        // SCHEMA_NAME <-- TABLE_SCHEM-2;
        schemaName = rSet.getString(2);
        // TABLE_NAME  <-- TABLE_NAME-3;
        tableName = rSet.getString(3);        
        trc.debug(getClass(), "Matching table found in schema:" + schemaName + ", tableName" + tableName);
        // Case-sensitive comparison: if tabName is "mytab" and the catalog stores "MYTAB", no row
        // matches and the method returns false.
        if (tableName.equals(tabName)) {
          log.info(getClass(), "msg.dmt.db.adm.0001", tabName);
          return true;
        }
      }
    } catch (DBException dbEx) {
      trc.info(getClass(), "Caught exception {0}", dbEx.getClass().getName());
      trc.info(getClass(), "Throwing exception {0}", "CatalogAccessFailedException");
      throw new CatalogAccessFailedException(tabName, dbEx);
    } catch (SQLException ex) {
      trc.info(getClass(), "Caught exception {0}: {1}", ex.getClass().getName(), ex.getMessage());
      trc.info(getClass(), "Throwing exception {0}", "CatalogAccessFailedException");
      DBSqlException dbEx = new DBSqlException(ex);
      throw new CatalogAccessFailedException(tabName, dbEx);
    } finally {
      if (rSet != null) {
        try {
          rSet.close();
        } catch (SQLException e) {
          trc.info(getClass(), "Caught exception {0}: {1}", e.getClass().getName(), e.getMessage());
          trc.error(getClass(), "Error during result set close", e);
        }
      }
    } 
    // Reached only when no row matched exactly, including when the ResultSet was empty.
    log.info(getClass(), "msg.dmt.db.adm.0002", tabName);
    return false;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.dmt.db.adm.DBCatalogIF#getTableInfo(java.lang.String)
   */
  public DBTableInfoIF getTableInfo(String tabName) throws CatalogAccessFailedException {
    ResultSet rSet = null;
    String tableName = null;
    try {
      trc.info(getClass(), "Getting columns of table {0} ", tabName);
      DatabaseMetaData dbmd = getMetaData();
      trc.debug(getClass(), "DatabaseMetadata access for schema \"{0}\".", getDescriptor().getSchemaName());
      // Reads every column ("%") of the tables matching tabName as a pattern; JDBC orders these
      // rows by table and column position, so columns keep that order.
      rSet = dbmd.getColumns(null, getDescriptor().getSchemaName(), tabName, "%");
      trc.debug(getClass(), "DatabaseMetadata access completed.");
      String columnName = null;
      List<String> columns = new LinkedList<String>();
      while (rSet.next()) {
        // TABLE_NAME   <-- TABLE_NAME - 3;
        tableName = rSet.getString(3);        
        // COLUMN_NAME  <-- COLUMN_NAME - 4;
        columnName = rSet.getString(4);
        trc.debug(getClass(), "Column {1} found in table {0}.", tableName, columnName);
        // Drops columns of other tables that matched the pattern, for example "AXB" when tabName
        // is "A_B".
        if (tableName.equals(tabName)) {
          log.info(getClass(), "msg.dmt.db.adm.0019", columnName, tabName);
          columns.add(columnName);
        }
      }
      // An empty list means no table of exactly this name was found; this exception is built from
      // the message id and table name, not from a cause.
      if (columns.isEmpty()) {
        // This should not happen, but for safety reasons we test here
        throw new CatalogAccessFailedException("msg.dmt.db.adm.0001", tabName);
      }
      // There are no primary keys in this version of the table info that is returned.
      return DBTableInfoBuilder.getDBTableInfo(tabName, new LinkedList<String>(), columns);
    } catch (DBException dbEx) {
      trc.info(getClass(), "Caught exception {0}", dbEx.getClass().getName());
      trc.info(getClass(), "Throwing exception {0}", "CatalogAccessFailedException");
      throw new CatalogAccessFailedException(tabName, dbEx);
    } catch (SQLException ex) {
      trc.info(getClass(), "Caught exception {0}: {1}", ex.getClass().getName(), ex.getMessage());
      trc.info(getClass(), "Throwing exception {0}", "CatalogAccessFailedException");
      DBSqlException dbEx = new DBSqlException(ex);
      throw new CatalogAccessFailedException(tabName, dbEx);
    } finally {
      if (rSet != null) {
        try {
          rSet.close();
        } catch (SQLException e) {
          trc.info(getClass(), "Caught exception {0}: {1}", e.getClass().getName(), e.getMessage());
          trc.error(getClass(), "Error during result set close", e);
        }
      }
    }
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.dmt.db.adm.DBCatalogIF#existsIndex(java.lang.String, java.lang.String)
   */
  public boolean existsIndex(String tabName, String idxName) throws CatalogAccessFailedException {
    DatabaseMetaData dbmd = null;
    ResultSet rSet = null;
    String tableName = null;
    String indexName = null;
    try {
      trc.info(getClass(), "Existence test for index \"{0}\".", idxName);
      dbmd = getMetaData();
      trc.debug(getClass(), "DatabaseMetadata access for schema \"{0}\".", getDescriptor().getSchemaName());
      // unique=false asks for all indexes, not only unique ones; approximate=true lets the driver
      // answer from values that need not be exact.
      rSet = dbmd.getIndexInfo(null, getDescriptor().getSchemaName(), tabName, false, true);
      trc.debug(getClass(), "DatabaseMetadata access completed.");
      String schemaName = null;
      while (rSet.next()) {
        // SCHEMA_NAME  <-- TABLE_SCHEM - 2;
        schemaName = rSet.getString(2);
        // TABLE_NAME   <-- TABLE_NAME  - 3;
        tableName = rSet.getString(3);
        // INDEX_NAME   <-- INDEX_NAME  - 6;
        indexName = rSet.getString(6);
        trc.debug(getClass(), "Matching index found in schema: " + schemaName + "tableName: " + tableName);
        // Rows of type tableIndexStatistic carry a null INDEX_NAME, so they are skipped before the
        // name comparison.
        if (indexName != null) {
          // Table and index names must both match exactly and with the same case for the test to
          // succeed.
          if (tableName.equals(tabName) && indexName.equals(idxName)) {
            log.info(getClass(), "msg.dmt.db.adm.0016", tabName, idxName);
            return true;
          }
        }
      }
    } catch (DBException dbEx) {
      trc.info(getClass(), "Caught exception {0}", dbEx.getClass().getName());
      trc.info(getClass(), "Throwing exception {0}", "CatalogAccessFailedException");
      throw new CatalogAccessFailedException(tabName, dbEx);
    } catch (SQLException ex) {
      trc.info(getClass(), "Caught exception {0}: {1}", ex.getClass().getName(), ex.getMessage());
      trc.info(getClass(), "Throwing exception {0}", "CatalogAccessFailedException");
      DBSqlException dbEx = new DBSqlException(ex);
      throw new CatalogAccessFailedException(tabName, dbEx);
    } finally {
      if (rSet != null) {
        try {
          rSet.close();
        } catch (SQLException e) {
          trc.info(getClass(), "Caught exception {0}: {1}", e.getClass().getName(), e.getMessage());
          trc.error(getClass(), "Error during result set close", e);
        }
      }
    }
    // Reached only when no index row matched both names.
    log.info(getClass(), "msg.dmt.db.adm.0017", tabName, idxName);
    return false;
  }
  
  /**
   * Each catalog query calls this first; only the first call of an instance passes forceReload
   * true to the descriptor.
   */
  DatabaseMetaData getMetaData() throws DBConnectionException, DBSqlException {
    DatabaseMetaData dbmd = getDescriptor().getMetaData(forceReload);
    forceReload = false;
    return dbmd;
  }
}
