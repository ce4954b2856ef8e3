package com.sap.sdt.j2ee.tools.db;

import com.sap.sdt.db.tools.DBConnectionPropertiesIF;
import com.sap.sdt.tools.io.SdtFile;

/**
 * DB connection properties.
 *
 */
public class J2eeDBConnectionProperties implements DBConnectionPropertiesIF {

  /**
   * RCS info.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/db/J2eeDBConnectionProperties.java#1 $";

  /**
   *  Constructor
   */
  public J2eeDBConnectionProperties() {
    // Nothing to be done
  } // J2eeDBConnectionProperties

  /**
   * The dbDriver name.
   */
  private String dbDriver          = null;

  /**
   * The dbDriver location.
   */
  private SdtFile[] dbDriverLocations = null;

  /**
   * The sid.
   */
  private String systemName        = null;

  /**
   * The securty library directory name.
   */
  private String secLibDir         = null;

  /**
   * The security store key.
   */
  private String secStoreKey       = null;

  /**
   * The security store location.
   */
  private String secStore          = null;

  /**
   * The library jup lib directory name.
   */
  private String jupLibDir         = null;

  /**
   * The shadow schema name, or null.
   */
  private String shadowSchemaName  = null;

  /**
   * Type identifies the connection type to use within a
   * specific descriptor.
   */
  private int    connectionType = 1;

  /**
   * Constructor.
   */
  public J2eeDBConnectionProperties(String dbDriver,
      SdtFile [] dbDriverLocations,
      String systemName,
      String shadowSchemaName,
      String secLibDir,
      String secStoreKey,
      String secStore,
      String jupLibDir) {

    // The driver locations array is stored as given, not copied, so later changes by the caller
    // are seen here; connectionType keeps its default of 1.
    this.dbDriver = dbDriver;
    this.dbDriverLocations = dbDriverLocations;
    this.systemName = systemName;
    this.secLibDir = secLibDir;
    this.secStoreKey = secStoreKey;
    this.secStore = secStore;
    this.jupLibDir = jupLibDir;
    this.shadowSchemaName = shadowSchemaName;
  }

  /**
   * Get the LIB directory name.
   * @return The jupLibDir.
   */
  public String getLibDir() {
    // The lib directory is held in the jupLibDir field, which getLibDir and setLibDir read and
    // write.
    return jupLibDir;
  }

  /**
   * Set the LIB directory name.
   * @param The jupLibDir.
   */
  public void setLibDir (String libDir) {
    this.jupLibDir = libDir;
  }


  /**
   * Get the database driver name.
   * @return The dbDriver.
   */
  public String getDbDriver() {
    return dbDriver;
  }

  /**
   * Set the database driver name.
   * @param The dbDriver.
   */
  public void setDbDriver (String dbDriver) {
    this.dbDriver = dbDriver;
  }

  /**
   * Get the database driver location.
   * @return The dbDriver location.
   */
  public SdtFile[] getDbDriverLocations() {
    // Returns the stored array itself, so changes made through it affect these properties.
    return dbDriverLocations;
  }
  
  /**
   * Set the database driver location.
   * @param The dbDriver locations.
   */
  public void setDbDriverLocations (SdtFile[] dbDriverLocations) {
    // Stores the array as given, without a copy; null is accepted.
    this.dbDriverLocations = dbDriverLocations;
  }

  /**
   * Get the system name (sid).
   * @return The systemName (sid).
   */
  public String getSystemName() {
    return systemName;
  }

  /**
   * Set the system name (sid).
   * @param The systemName (sid).
   */
  public void setSystemName(String systemName) {
    this.systemName = systemName;
  }

  /**
   * Get the security library directory name.
   * @return The secLibDir.
   */
  public String getSecLibDir() {
    return secLibDir;
  }

  /**
   * Set the security library directory name.
   * @param The secLibDir name.
   */
  public void setSecLibDir(String secLibDir) {
    this.secLibDir = secLibDir;
  }

  /**
   * Get the security store key.
   * @return The secStoreKey.
   */
  public String getSecStoreKey() {
    return secStoreKey;
  }

  /**
   * Set the security store key.
   * @param The secStoreKey.
   */
  public void setSecStoreKey(String secStoreKey) {
    this.secStoreKey = secStoreKey;
  }

  /**
   * Get the security store.
   * @return The secStore.
   */
  public String getSecStore() {
    return secStore;
  }

  /**
   * Set the security store.
   * @param The secStore.
   */
  public void setSecStore(String secStore) {
    this.secStore = secStore;
  }

  /*
   * (non-Javadoc)
   * @see com.sap.sdt.db.tools.DBConnectionPropertiesIF#
   *   setShadowSchemaName(java.lang.String)
   */
  public void setShadowSchemaName(String name) {
    // Null means there is no shadow schema.
    shadowSchemaName = name;
  }

  /**
   * @see com.sap.sdt.db.tools.DBConnectionPropertiesIF#
   *   getShadowSchemaName()
   */
  @Override
  public String getShadowSchemaName() {
    return shadowSchemaName;
  }

  /*
   * (non-Javadoc)
   * @see com.sap.sdt.db.tools.DBConnectionPropertiesIF#getConnectionType()
   */
  @Override
  public int getConnectionType() {
    return connectionType;
  }

  /*
   * (non-Javadoc)
   * @see com.sap.sdt.db.tools.DBConnectionPropertiesIF#setConnectionType(int)
   */
  @Override
  public void setConnectionType(int type) {
    // Any int is accepted, because the value is not checked here.
    this.connectionType = type;
  }

} // J2eeDBConnectionProperties
