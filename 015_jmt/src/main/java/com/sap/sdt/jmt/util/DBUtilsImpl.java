package com.sap.sdt.jmt.util;

import com.sap.engine.offline.FileClassLoader;
import com.sap.sdt.jmt.migrationtool.MigrationToolUtils;
import com.sap.sdt.jmt.model.JMTDataModel;
import com.sap.sdt.jmt.model.PairElementsMapIF;
import com.sap.sdt.jmt.model.RootJMTElementIF;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Set;

/**
 * Utility class for the database operations.
 */
public class DBUtilsImpl implements DBUtils {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/util/DBUtilsImpl.java#1 $"; //$NON-NLS-1$
  
  private static final String RDBMS_CONNECTION_KEY = "rdbms.connection"; //$NON-NLS-1$
  
  private static final String SAPSECFILE = "SAPSECFILE";
  private static final String SAPSYSTEMNAME = "SAPSYSTEMNAME";
  private static final String SAPKEYFILE = "SAPKEYFILE";
  
  private static final String SECSTORE_LIB_DIR_KEY = "secstorefs.lib";
  
  public static final String SDA_CONTROLLERS_NAME = "sda.controller.name";
  public static final String INVALID_DB_CONNECTION_EXCEPTION_MESSAGES=
      "The using of native DB connection by the migration controller is not allowed.";
  /**
   * Unmodifiable set of SDA components allowed to request connection types 2 and 3.
   */
  private static Set<String> MIGRATIONCONTROLLERS_SDAS = null;
  private static final String MS_PROPERY_MIG_CONTROLER_SDA = "com.sap.aii.af.ms.svc.migration";
  private static final String XI_PCK_MIG_CONTROLER_SDA = "com.sap.xi.pck.migration";
  static {
    Set<String> sdaComponents = new HashSet<String>();
    sdaComponents.add(MS_PROPERY_MIG_CONTROLER_SDA);
    sdaComponents.add(XI_PCK_MIG_CONTROLER_SDA);
    MIGRATIONCONTROLLERS_SDAS = Collections.unmodifiableSet(sdaComponents);
  } 
  
  /**
   * Holds the driver class names already loaded by this instance. The values are always TRUE.
   */
  private Hashtable driverLoaded = new Hashtable();
  /**
   * Maps a column class to the DBDataType used when setColumnData has no built-in case for it.
   */
  private Hashtable registeredTypes = new Hashtable();
  public static ReflectionUtils reflectionFacade = null;

  
  private JMTDataModel jmtModel = null;

  public static String tableNamePropertiesLocation = null;
  
  private static DBUtils impl = null;
  
  private DBUtilsImpl(JMTDataModel jmtModel) {
    this.jmtModel = jmtModel;
  }

  /**
   * Gets the new source database connection. Returns a new connection of type
   * <code>java.sql.Connection</code>
   * 
   * @return the new source connection of type <code>Connection</code>
   * @throws SQLException
   *           , ClassNotFoundException
   */
  public Connection getSourceConnection() throws SQLException,
      ClassNotFoundException {

    // These properties are set before convertSecureProperties runs. They are global, so the last
    // source or target call decides them for the whole JVM.
    System.setProperty(SAPSECFILE, MigrationToolUtils.getRequiredString(
        MigrationToolUtils.srcCMProperties, "secstorefs.secfile"));
    System
        .setProperty(SAPSYSTEMNAME, MigrationToolUtils.getRequiredString(
            MigrationToolUtils.srcCMProperties,
            SECSTORE_LIB_DIR_KEY));
    String keyFile = MigrationToolUtils.getProperty(
        MigrationToolUtils.srcCMProperties, "secstorefs.keyfile");
    // System properties are JVM-wide, so SAPKEYFILE is cleared rather than left alone. Otherwise a
    // key file set by an earlier source or target call would carry over to this one.
    if (keyFile == null || keyFile.length() == 0) {
      System.clearProperty(SAPKEYFILE);
    } else {
      System.setProperty(SAPKEYFILE, keyFile);
    }

    return getConnection(MigrationToolUtils.convertSecureProperties(
        reflectionFacade,MigrationToolUtils.srcCMProperties));
  }

  /**
   * Gets the new target database connection. Returns a new connection of type
   * <code>java.sql.Connection</code>
   * 
   * @return the new target connection of type <code>Connection</code>
   * @throws SQLException
   *           , ClassNotFoundException
   */
  public Connection getTargetConnection() throws SQLException,
      ClassNotFoundException {

    System.setProperty(SAPSECFILE, MigrationToolUtils.getRequiredString(
        MigrationToolUtils.targetCMProperties, "secstorefs.secfile"));
    System
        .setProperty(SAPSYSTEMNAME, MigrationToolUtils.getRequiredString(
            MigrationToolUtils.targetCMProperties,
            SECSTORE_LIB_DIR_KEY));
    String keyFile = MigrationToolUtils.getProperty(
        MigrationToolUtils.targetCMProperties, "secstorefs.keyfile");
    if (keyFile == null || keyFile.length() == 0) {
      System.clearProperty(SAPKEYFILE);
    } else {
      System.setProperty(SAPKEYFILE, keyFile);
    }

    return getConnection(MigrationToolUtils.convertSecureProperties(
        reflectionFacade,MigrationToolUtils.targetCMProperties));
  }

  /**
   * Gets the new database connection. Returns a new connection of type
   * <code>java.sql.Connection</code>
   * 
   * @return the new database connection of type <code>Connection</code>
   * @throws SQLException
   *           , ClassNotFoundException
   */
  public Connection getConnection(Properties properties) throws SQLException,
      ClassNotFoundException {

    String dbDriver = properties.getProperty("rdbms.driver.name"); //$NON-NLS-1$

    // Without rdbms.driver.name, the SAP DB driver class is used.
    if (dbDriver == null) {
      dbDriver = "com.sap.dbtech.jdbc.DriverSapDB";
    }

    // The driver is loaded at most once per driver name per instance. Class.forName with
    // initialize true runs the driver's static initializer from the jar at rdbms.driverLocation. A
    // failed load throws before the entry is stored, so the next call tries again.
    if (this.driverLoaded.get(dbDriver) == null) {
      FileClassLoader loaderDrv = new FileClassLoader(this.getClass()
          .getClassLoader(), properties.getProperty("rdbms.driverLocation"));

      Class.forName(dbDriver, true, loaderDrv);
      this.driverLoaded.put(dbDriver, new Boolean(true));
    }

    String dataSourceName = MigrationToolUtils.getRequiredString(
        MigrationToolUtils.srcCMProperties, RDBMS_CONNECTION_KEY);

    // Always asks for data source type 1, the type open to every caller.
    return MigrationToolUtils.getOpenSQLDataSource(reflectionFacade,dataSourceName,
        1);
  }

  /**
   * Gets the new database connection. Returns a new connection of type
   * <code>java.sql.Connection</code>
   * 
   * @return the new database connection of type <code>Connection</code>
   * @throws SQLException
   *           , ClassNotFoundException
   */
  public Connection getConnection() throws SQLException, ClassNotFoundException {
    // Passes 1, which the switch maps to type 2. This overload therefore throws SQLException
    // unless the calling SDA is one of MIGRATIONCONTROLLERS_SDAS.
    return getConnection(1);
  }

  /**
   * Gets the new target database connection. Returns a new connection of type
   * <code>java.sql.Connection</code>
   * 
   * @param connectionType
   *          (DBUtils.CONNECTION_CACHED, DBUtils.CONNECTION_RETAINED or
   *          DBUtils.CONNECTION_REQUIRED)
   * @return the new database connection of type <code>Connection</code>
   * @deprecated
   * @throws SQLException
   *           , ClassNotFoundException
   */
  @Deprecated
  public Connection getConnection(int connectionType) throws SQLException,
      ClassNotFoundException {
    // Maps the caller's 0, 1 and 2 to data source types 1, 2 and 3. Any other value returns null
    // rather than throwing, so callers must check the result.
    int type = 0;
    switch (connectionType) {
    case 0:
      type = 1;
      break;
    case 1:
      type = 2;
      break;
    case 2:
      type = 3;
      break;
    default:
      return null;
    }
    // Only types 2 and 3 are guarded. A caller whose SDA component is not in
    // MIGRATIONCONTROLLERS_SDAS gets an SQLException before any system property is touched. Type 1
    // stays open to every caller.
    if ((type == 3 
        || type == 2)
        && 
        ! MIGRATIONCONTROLLERS_SDAS.contains(MigrationToolUtils.getSDAComponent())) {
      // only the migration controller SDAs is allowed to use REQUIRED and RETAINED DB connections
      throw new SQLException(INVALID_DB_CONNECTION_EXCEPTION_MESSAGES);
    }
    // Same system-property setup as getTargetConnection, taken from the target properties.
    System.setProperty(SAPSECFILE, MigrationToolUtils.getRequiredString(
        MigrationToolUtils.targetCMProperties, "secstorefs.secfile"));
    System
        .setProperty(SAPSYSTEMNAME, MigrationToolUtils.getRequiredString(
            MigrationToolUtils.targetCMProperties,
            SECSTORE_LIB_DIR_KEY));
    String keyFile = MigrationToolUtils.getProperty(
        MigrationToolUtils.targetCMProperties, "secstorefs.keyfile");
    if (keyFile == null || keyFile.length() == 0) {
      System.clearProperty(SAPKEYFILE);
    } else {
      System.setProperty(SAPKEYFILE, keyFile);
    }
    Properties properties = MigrationToolUtils.convertSecureProperties(
        reflectionFacade,MigrationToolUtils.targetCMProperties);
    String dbDriver = properties.getProperty("rdbms.driver.name"); //$NON-NLS-1$

    if (dbDriver == null) {
      dbDriver = "com.sap.dbtech.jdbc.DriverSapDB";
    }

    if (this.driverLoaded.get(dbDriver) == null) {
      FileClassLoader loaderDrv = new FileClassLoader(this.getClass()
          .getClassLoader(), properties.getProperty("rdbms.driverLocation"));

      Class.forName(dbDriver, true, loaderDrv);
      this.driverLoaded.put(dbDriver, new Boolean(true));
    }

    String dataSourceName = MigrationToolUtils.getRequiredString(
        MigrationToolUtils.targetCMProperties, RDBMS_CONNECTION_KEY);

    return MigrationToolUtils.getOpenSQLDataSource(reflectionFacade,dataSourceName, type);
  }

  /**
   * Gets the new target database connection. Returns a new connection of type
   * <code>java.sql.Connection</code>
   * 
   * @param connectionType
   *          (DBUtils.CONNECTION_CACHED, DBUtils.CONNECTION_RETAINED or
   *          DBUtils.CONNECTION_REQUIRED)
   * @return the new target database connection of type <code>Connection</code>
   * @deprecated
   * @throws SQLException
   *           , ClassNotFoundException
   */
  @Deprecated
  public Connection getTargetConnection(int connectionType) throws SQLException,
      ClassNotFoundException {
    return this.getConnection(connectionType);
  }

  /**
   * Gets the new source database connection. Returns a new connection of type
   * <code>java.sql.Connection</code>
   * 
   * @param connectionType
   *          (DBUtils.CONNECTION_CACHED, DBUtils.CONNECTION_RETAINED or
   *          DBUtils.CONNECTION_REQUIRED)
   * @return the new source database connection of type <code>Connection</code>
   * @deprecated
   * @throws SQLException
   *           , ClassNotFoundException
   */
  @Deprecated
  public Connection getSourceConnection(int connectionType) throws SQLException,
      ClassNotFoundException {
    // Same mapping and guard as getConnection(int). The secure-store settings, driver and data
    // source name here come from the source properties.
    int type = 0;
    switch (connectionType) {
    case 0:
      type = 1;
      break;
    case 1:
      type = 2;
      break;
    case 2:
      type = 3;
      break;
    default:
      return null;
    }
    if ((type == 3 
        || type == 2)
        && 
        ! MIGRATIONCONTROLLERS_SDAS.contains(MigrationToolUtils.getSDAComponent())) {
      // only the migration SDAs is allowed to use REQUIRED and RETAINED DB connections
      throw new SQLException(INVALID_DB_CONNECTION_EXCEPTION_MESSAGES);
    }
    System.setProperty(SAPSECFILE, MigrationToolUtils.getRequiredString(
        MigrationToolUtils.srcCMProperties, "secstorefs.secfile"));
    System
        .setProperty(SAPSYSTEMNAME, MigrationToolUtils.getRequiredString(
            MigrationToolUtils.srcCMProperties,
            SECSTORE_LIB_DIR_KEY));
    String keyFile = MigrationToolUtils.getProperty(
        MigrationToolUtils.srcCMProperties, "secstorefs.keyfile");
    if (keyFile == null || keyFile.length() == 0) {
      System.clearProperty(SAPKEYFILE);
    } else {
      System.setProperty(SAPKEYFILE, keyFile);
    }
    Properties properties = MigrationToolUtils.convertSecureProperties(
        reflectionFacade,MigrationToolUtils.srcCMProperties);
    String dbDriver = properties.getProperty("rdbms.driver.name"); //$NON-NLS-1$

    if (dbDriver == null) {
      dbDriver = "com.sap.dbtech.jdbc.DriverSapDB";
    }

    if (this.driverLoaded.get(dbDriver) == null) {
      FileClassLoader loaderDrv = new FileClassLoader(this.getClass()
          .getClassLoader(), properties.getProperty("rdbms.driverLocation"));

      Class.forName(dbDriver, true, loaderDrv);
      this.driverLoaded.put(dbDriver, new Boolean(true));
    }

    String dataSourceName = MigrationToolUtils.getRequiredString(
        MigrationToolUtils.srcCMProperties, RDBMS_CONNECTION_KEY);

    return MigrationToolUtils.getOpenSQLDataSource(reflectionFacade,dataSourceName, type);

  }

  /**
   * Gets the name of the shadow table used by the migration tool, i.e. the
   * target table mapped to the given source table.
   * 
   * @param tableName
   *          the name of the source table
   * @return a string containing table name which corresponds to shadow table
   *         name
   * 
   */
  public String getShadowTableName(String tableName) {
    return this.getTargetTableName(tableName);
  }

  private String getDefaultShadowTableName(String tableName) {
    int prefixIndex = tableName.indexOf("_");
    if (prefixIndex > 2) {
      return "SHD" + tableName.substring(prefixIndex);
    } else {
      return "SHD" + tableName.substring(3);
    }
  }

  /**
   * Utitility method to commit changes in db connection to database
   * 
   * @param dbConnection,
   *          the connection to be committed.
   */
  public void commit(Connection dbConnection) throws SQLException {
    // JDBC rejects commit() in auto-commit mode, so commit is called only when auto-commit is off.
    if (!dbConnection.getAutoCommit()) {
      dbConnection.commit();
    }
  }

  /**
   * A failure is logged, not rethrown. With a null category or location it is dropped without a
   * trace.
   */
  public void rollback(Connection dbConnection, Category cat, Location loc) {
    try {
      dbConnection.rollback();
    } catch (SQLException ex) {
      LogUtilsImpl.getImpl().logExceptionTrace(cat, loc, ex);
    }
  }

  /**
   * Same as rollback: a failing close is only logged.
   */
  public void closeConnection(Connection dbConnection, Category cat,
      Location loc) {
    try {
      dbConnection.close();
    } catch (SQLException ex) {
      LogUtilsImpl.getImpl().logExceptionTrace(cat, loc, ex);
    }
  }

  /**
   * This method copies data in specified table columns from source table to
   * target table using passed connection.
   * 
   * @param targetConnection
   *          the target connection to be used for copying. only target
   *          connection should be used.
   * @param sourceTableName
   *          the table from which data is to be copied.
   * @param targetTableName
   *          the table to which data is to be copied.
   * @param columnNames
   *          the names of columns that must be copied.
   */
  public void copyTable(Connection targetConnection, String sourceTableName,
      String targetTableName, String[] columnNames) throws SQLException {
    // A column list is required here, so the "*" form from getColumnNamesList never reaches this
    // path.
    if (columnNames == null || columnNames.length == 0) {
      throw new IllegalArgumentException(
          "Table columns are missing. Please enumerate the columns that has to be copied");
    }

    String columnNamesList = this.getColumnNamesList(columnNames);

    // E.g. columns {"A", "B"} copying S into T give "INSERT INTO T (A, B) SELECT A, B FROM S".
    // Table and column names are concatenated into the SQL as given.
    StringBuffer insertBuffer = new StringBuffer("INSERT INTO "
        + targetTableName + " ");
    if (!columnNamesList.equals("*")) {
      insertBuffer.append("(");
      insertBuffer.append(columnNamesList.toString());
      insertBuffer.append(") ");
    }

    insertBuffer.append("SELECT ");
    insertBuffer.append(columnNamesList.toString());
    insertBuffer.append(" FROM " + sourceTableName);

    PreparedStatement insert = targetConnection
        .prepareStatement(insertBuffer.toString());
    insert.executeUpdate();
  }

  /**
   * This method copies data in specified table columns from source table to
   * target table ussing sourceConnection and targetConnection.
   * 
   * @param sourceConnection
   *          the source connection for copying.
   * @param targetConnection
   *          the target connection for copying
   * @param sourceTableName
   *          the table from which data is to be copied.
   * @param targetTableName
   *          the table to which data is to be copied.
   * @param columnNames
   *          the names of columns that must be copied.
   * @param columnTypes
   *          the classes of column types for the columns that must be copied.
   *          If column type is registered, its class must be passed as
   *          argument. If data type is not registered, 5 elements must be set
   *          with 'null' values.
   */
  public void copyTable(Connection sourceConnection,
      Connection targetConnection, String sourceTableName,
      String targetTableName, String[] columnNames, Class[] columnTypes)
      throws SQLException, IOException {

    if (columnNames == null || columnNames.length == 0) {
      throw new IllegalArgumentException(
          "Table columns are missing. Please enumerate the columns that has to be copied");
    }

    // When both are the same object, the rows are copied with one INSERT ... SELECT on that
    // connection and columnTypes is ignored.
    if (sourceConnection == targetConnection) {
      this.copyTable(targetConnection, sourceTableName, targetTableName,
          columnNames);
      return;
    }

    String columnNamesList = this.getColumnNamesList(columnNames);

    StringBuffer selectBuffer = new StringBuffer("SELECT ");
    selectBuffer.append(columnNamesList);
    selectBuffer.append(" FROM " + sourceTableName);

    Statement select = sourceConnection.createStatement();
    ResultSet rs = select.executeQuery(selectBuffer.toString());

    // An empty source table returns here, before the INSERT is prepared. The row just fetched is
    // consumed by the do-while below.
    if (!rs.next()) {
      return;
    }

    StringBuffer insertBuffer = new StringBuffer("INSERT INTO "
        + targetTableName + " ");

    if (!columnNamesList.equals("*")) {
      insertBuffer.append("(");
      insertBuffer.append(columnNamesList.toString());
      insertBuffer.append(") ");
    }

    insertBuffer.append("VALUES (");
    // Adds one placeholder per non-null type and five per null entry. E.g. types {String, null,
    // Integer} give "VALUES (?, ?, ?, ?, ?, ?, ?)", seven placeholders.
    for (int i = 0; i < columnTypes.length; i++) {
      Class type = columnTypes[i];

      if (type != null) {
        insertBuffer.append("?");
      } else {
        insertBuffer.append("?, ?, ?, ?, ?");
      }

      if (i < columnTypes.length - 1) {
        insertBuffer.append(", ");
      }
    }

    insertBuffer.append(")");

    PreparedStatement insert = targetConnection.prepareStatement(insertBuffer
        .toString());

    do {

      // i is both the parameter index and the result set column index, so the selected columns
      // must line up with the placeholder positions. After a null entry, i moves on by five in
      // total.
      for (int i = 1; i <= columnTypes.length; i++) {
        Class type = columnTypes[i - 1];
        setColumnData(i, insert, type, rs);

        if (type == null) {
          i += 4;
        }
      }

      insert.executeUpdate();
    } while (rs.next());
  }

  /**
   * If new data type must be copied from source table to target table,
   * corresponding class and <code>DBDataType</code> object must be registered
   * 
   * @param type
   *          the type to be registered.
   * @param dt
   *          corresponding <code>DBDataType</code> object.
   */
  public void registerType(Class type, DBDataType dt) {
    // A null type or null data type is ignored. A second registration for the same class replaces
    // the first.
    if (type != null && dt != null) {
      this.registeredTypes.put(type, dt);
    }
  }

  /**
   * After the new data type is copied from source to target table, it can be
   * removed from registered types list. In that case corresponding class must
   * be passed as argument.
   * 
   * @param type
   *          name of the type that must be unregistered.
   */
  public void unregisterType(Class type) {
    if (type != null && this.registeredTypes.containsKey(type)) {
      this.registeredTypes.remove(type);
    }
  }

  // return comma separated string with column names
  private String getColumnNamesList(String[] columnNames) {
    // Null yields "*", {"A", "B"} yields "A, B", and an empty array yields an empty string.
    String result = null;

    if (columnNames != null) {
      StringBuffer buf = new StringBuffer();
      for (int i = 0; i < columnNames.length; i++) {
        buf.append(columnNames[i]);
        if (i < columnNames.length - 1) {
          buf.append(", ");
        }
      }
      result = buf.toString();
    } else {
      result = "*";
    }

    return result;
  }

  // this method sets value for columnIndex column to
  // PreparedStatement, using data from ResultSet (rs). Column value
  // type is determined using specified column type.
  private void setColumnData(int i, PreparedStatement insert, Class type,
      ResultSet rs) throws SQLException, IOException {
    // Types are matched by identity in this order. Registered types are consulted only when no
    // built-in type matches, so registering a built-in class such as String has no effect. A type
    // that matches nothing sets no parameter.
    if (type == java.sql.Array.class) {
      insert.setArray(i, rs.getArray(i));
    } else if (type == java.math.BigDecimal.class) {
      insert.setBigDecimal(i, rs.getBigDecimal(i));
    } else if (type == java.sql.Blob.class) {
      insert.setBlob(i, rs.getBlob(i));
    } else if (type == boolean.class || type == Boolean.class) {
      insert.setBoolean(i, rs.getBoolean(i));
    } else if (type == byte.class || type == Byte.class) {
      insert.setByte(i, rs.getByte(i));
    } else if (type == byte[].class || type == Byte[].class) {
      insert.setBytes(i, rs.getBytes(i));
    } else if (type == java.sql.Clob.class) {
      insert.setClob(i, rs.getClob(i));
    } else if (type == java.sql.Date.class) {
      insert.setDate(i, rs.getDate(i));
    } else if (type == double.class || type == Double.class) {
      insert.setDouble(i, rs.getDouble(i));
    } else if (type == float.class || type == Float.class) {
      insert.setFloat(i, rs.getFloat(i));
    } else if (type == int.class || type == Integer.class) {
      insert.setInt(i, rs.getInt(i));
    } else if (type == long.class || type == Long.class) {
      insert.setLong(i, rs.getLong(i));
    } else if (type == Object.class) {
      insert.setObject(i, rs.getObject(i));
    } else if (type == java.sql.Ref.class) {
      insert.setRef(i, rs.getRef(i));
    } else if (type == short.class || type == Short.class) {
      insert.setShort(i, rs.getShort(i));
    } else if (type == String.class) {
      insert.setString(i, rs.getString(i));
    } else if (type == java.sql.Time.class) {
      insert.setTime(i, rs.getTime(i));
    } else if (type == java.sql.Timestamp.class) {
      insert.setTimestamp(i, rs.getTimestamp(i));
    } else if (type == null) {
      // A null type stands for five columns of a type that is not registered; they are set to NULL.
      for (int j = 0; j < 5; j++) {
        insert.setNull(i + j, java.sql.Types.NULL);
      }
    } else if (this.registeredTypes.containsKey(type)) {
      DBDataType dt = (DBDataType) this.registeredTypes.get(type);
      dt.setData(insert, i, dt.getData(rs, i));
    }
  }

  /**
   * This command gets source table name for the specified target table.
   * 
   * @param targetTableName
   * @return
   */
  public String getSourceTableName(String targetTableName) {
    PairElementsMapIF targetMap = ((RootJMTElementIF) jmtModel.getRoot())
        .getTargetTableMap();
    String sourceTableName = targetMap.getValue(targetTableName);

    return sourceTableName;
  }

  /**
   * This command gets target table name for the specified source table.
   * 
   * @param sourceTableName
   * @return
   */
  public String getTargetTableName(String sourceTableName) {
    PairElementsMapIF sourceMap = ((RootJMTElementIF) jmtModel.getRoot())
        .getSourceTableMap();
    String targetTableName = sourceMap.getValue(sourceTableName);

    return targetTableName;
  }

  /**
   * This command gets source database schema name. Can be used to prefix the
   * source table name in SQL queries.
   * 
   * E.g. <code> 
   * String sourceDB = jmtUtils.getSourceDBSchema();
   * if (sourceDB != null){ 
   *  queryText += sourceDB+"."+sourceTableName; 
   *  } else { 
   *  queryText += sourceTableName; 
   *  } 
   *  </code>
   * 
   * @return
   */
  public String getSourceDBSchemaName() {
    return ((RootJMTElementIF) jmtModel.getRoot()).getSourceDBSchema();
  }

  /**
   * This command gets target database schema name. Can be used to prefix target
   * table name in SQL queries.
   * 
   * E.g. <code> 
   * String targetDB = jmtUtils.getTargetDBSchema();
   * if (targetDB != null){ 
   * queryText += targetDB+"."+targetTableName; 
   * } else { 
   * queryText += targetTableName; 
   * } 
   * </code>
   * 
   * @return
   */
  public String getTargetDBSchemaName() {
    return ((RootJMTElementIF) jmtModel.getRoot()).getTargetDBSchema();
  }

  /**
   * This is a lazy singleton. The jmtModel and jarsDir from the first call are kept, and later
   * arguments are ignored. The connection methods use reflectionFacade, so this must run before
   * any of them.
   */
  public static DBUtils getImpl(JMTDataModel jmtModel, String jarsDir) {

    if (impl == null) {

      DBUtilsImpl.reflectionFacade = new ReflectionUtils(
          new String[] {
              jarsDir + File.separator + "sap.com~tc~sec~secstorefs~java~core.jar",
              jarsDir + File.separator + "sap.com~tc~bl~opensql~implStandalone.jar",
              jarsDir + File.separator
                  + "sap.com~tc~dd~db~dictionarydatabase~implDictionaryDatabase.jar",
              jarsDir + File.separator + "sap.com~tc~bl~cache_api~impl.jar",
              jarsDir + File.separator + "sap.com~tc~antlr~antlr.jar",
          });
      

      DBUtilsImpl.tableNamePropertiesLocation = ".\\SHD.properties";
      impl = new DBUtilsImpl(jmtModel);
    }
    return impl;
  }
}
