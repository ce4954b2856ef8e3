/*
 * DatabaseSystem holds the database connection settings of a J2EE system and resolves each value
 * in layers: a value set on this object, then a computed default, then the value held in a
 * DatabaseSchema. It owns two schemas, a standard one and a shadow one. Most setters for driver,
 * pool and schema values write to both the field and the matching schema. Getters for new driver
 * locations, the shadow schema account and the shadow pool value fall back to the shadow schema.
 * Defaults are built from the root J2EE element's global host and standard system name, and
 * getPropertyPairs maps external attribute names to field names.
 */
package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.AbstractDataModelElement;
import com.sap.sdt.tools.model.Descendant;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.value.Password;
import com.sap.sdt.util.value.StringArray;
import com.sap.sdt.util.vers.VersionIF;

import java.util.HashMap;
import java.util.Map;

/**
 * DatabaseSystem.java
 * 
 * Helper object for database information.
 * 
 */

public class DatabaseSystem extends AbstractDataModelElement implements
    DatabaseSystemIF, DataModelTraceIF, MsgIdConstants, SDTUserAccountChangeListenerIF {

  public static final String RCSINFO                   =
                                                           "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/DatabaseSystem.java#1 $";

  /**
   * Returned by getDbTypeForSAP whenever dbTypeForSAP is null.
   */
  public static final String DEFAULT_DB_TYPE           = "sap";

  public static final String JDBC_POOL_VALUE_PREFIX    = "jdbc://Driver?ClassName=";

  public static final String JDBC_POOL_VALUE_URL_PREFIX = "&Url=";

  public static final String JDBC_POOL_VALUE_USER_PREFIX = "&User=";

  public static final String JDBC_POOL_VALUE_PASSWORD_PREFIX = "&Password=";

  /**
   * Prepended with "_" to the DMT descriptor to form the shadow descriptor, e.g. "SHD_host1_ABC".
   */
  public static final String SHD_SCHEMA_NAME_PEFIX = "SHD";

  /**
   * Combined with DB_SCHEMA_NAME_SUFFIX around the system name for the default shadow schema user,
   * e.g. system "ABC" gives "SAPABCSH".
   */
  public static final String SHD_USER_NAME_PEFIX = "SAP";

  public static final String DB_SCHEMA_NAME_SUFFIX = "SH";

  /**
   * Prepended with "_" to the DMT descriptor by getDbaDMTDescriptor, e.g. "DBA_host1_ABC".
   */
  public static final String DBA_NAME_PEFIX = "DBA";

  private String                dbTypeForSAP;

  private DBCode                dbCode;

  private VersionIF             dbVersion;

  private String                systemHome;

  private String                dbName;

  private String                dbInfoName;

  private String                jdbcDriverName;

  /**
   * Replaced as a whole by setJdbcDriverLocation, or grown one file at a time by
   * addJdbcDriverLocation.
   */
  private SdtFile[]                 jdbcDriverLocation;

  private SdtFile[]                 localJdbcDriverLocation;

  /**
   * Driver files for the shadow side; while null, getNewJdbcDriverLocation uses jdbcDriverLocation
   * instead.
   */
  private SdtFile[]                 newJdbcDriverLocation;

  private SdtFile[]                 localNewJdbcDriverLocation;

  private String                jdbcDriverURL;

  /**
   * While null, the getter derives it by escaping the resolved JDBC driver URL.
   */
  private String                jdbcDriverURLEncoded;

  private String                jdbcPoolKey;

  private Password                jdbcPoolValue;

  /**
   * While null, the getter builds a pool value from the driver name, encoded URL and shadow schema
   * account.
   */
  private Password                shadowJdbcPoolValue;

  private String                dmtDescriptor;

  private String                dbAdminUrl;

  private String                shadowDmtDescriptor;

  private SDTUserAccountIF         controlUser;

  private SDTUserAccountIF         dbaUser;

  private SDTUserAccountIF         sapSchema;

  private SDTUserAccountIF         sapShadowSchema;

  private RootJ2EEElementIF     rootJ2EEElement;
  
  private String cliDriverDVDPath;

  // Standard and shadow database schema; values not set on this object are taken from them
  private DatabaseSchemaIF standardDatabaseSchema;

  private DatabaseSchemaIF shadowDatabaseSchema;

  /**
   * Both schemas are created up front so every getter can call getStandardDatabaseSchema() or
   * getShadowDatabaseSchema() without a null check; each gets a back reference to this object and
   * its shadow flag.
   */
  public DatabaseSystem() {
    this.standardDatabaseSchema = new DatabaseSchema(this);
    this.standardDatabaseSchema.setShadowSchema(false);
    this.shadowDatabaseSchema = new DatabaseSchema(this);
    this.shadowDatabaseSchema.setShadowSchema(true);
  }

  /**
   * The root element supplies the system name and global host used by the defaults for DBName, DMT
   * descriptor, pool key and shadow schema.
   */
  public DatabaseSystem(RootJ2EEElementIF rootElement) {
    this();
    setRootJ2EEElement(rootElement);
  }

  public RootJ2EEElementIF getRootJ2EEElement() {
    return this.rootJ2EEElement;
  }

  public void setRootJ2EEElement(RootJ2EEElementIF rootJ2EEElement) {
    this.rootJ2EEElement = rootJ2EEElement;
  }

  /**
   * Get the SystemHome
   * 
   * @return string
   */
  public String getSystemHome() {
    return this.systemHome;
  }
  
  /**
   * Get the JDBCDriverName.
   * 
   * @return String
   */
  public String getJdbcDriverName() {
    String currentReturnValue = this.jdbcDriverName;
    // A value set on this object wins; only when it is null is the standard schema's driver name
    // returned.
    return calculateReturnValue(currentReturnValue, getStandardDatabaseSchema().getJdbcDriverName());
  }

  /**
   * Get the JDBCDriverLocation.
   * 
   * @return driver files
   */
  public SdtFile[] getJdbcDriverLocation() {
    // Same precedence as getJdbcDriverName: this object's array, else the standard schema's.
    return calculateReturnValue(this.jdbcDriverLocation, getStandardDatabaseSchema().getJdbcDriverLocation());
  }

  public String getJdbcDriverClasspath() {
    // Returns null only when neither this object nor the standard schema has a location; otherwise
    // ClassPathHelper joins the files into one classpath string.
    SdtFile[] location = getJdbcDriverLocation();
    if (location != null) {
      return ClassPathHelper.get(location);
    } else {
      return null;
    }
  }
  
  /**
   * Get the LocalJDBCDriverLocation
   * 
   * @return driver files
   */
  public SdtFile[] getLocalJdbcDriverLocation() {
    // Resolution order is this field, then the standard schema's local location, then the general
    // driver location chain.
    SdtFile[] currentReturnValue = this.localJdbcDriverLocation;
    if (currentReturnValue == null) {
      currentReturnValue = getLocalJdbcDriverLocationDefaults();
    }
    return currentReturnValue;
  }

  protected SdtFile[] getLocalJdbcDriverLocationDefaults() {
    // The standard schema's local location is preferred; only when it is null does the general
    // driver location become the local one.
    SdtFile[] currentReturnValue = getStandardDatabaseSchema().getLocalJdbcDriverLocation();
    if (currentReturnValue != null) {
      return currentReturnValue;
    }
    return getJdbcDriverLocation();
  }

  /**
   * Get the LocalJDBCDriverClasspath.
   * 
   * @return String
   */
  public String getLocalJdbcDriverClasspath() {
    String currentReturnValue = null;
    // The classpath is built from the resolved local location, so the standard schema's local
    // classpath is used only when no local or general location resolves at all.
    if (getLocalJdbcDriverLocation() != null) {
      currentReturnValue = ClassPathHelper.get(getLocalJdbcDriverLocation());
    }
    return calculateReturnValue(currentReturnValue, getStandardDatabaseSchema().getLocalJdbcDriverClasspath());
  }
    

  // NEWJDBCDriverLocation, taking as default JDBCDriverLocation
  public SdtFile[] getNewJdbcDriverLocation() {
          
      // The order is the newJdbcDriverLocation field, then the jdbcDriverLocation field of this
      // object, then the shadow schema's driver location.
      SdtFile[] currentReturnValue = this.newJdbcDriverLocation;
      if (currentReturnValue == null) {
        currentReturnValue = this.jdbcDriverLocation;
      }
      return calculateReturnValue(currentReturnValue, getShadowDatabaseSchema().getJdbcDriverLocation());
  }
      
  public void setNewJdbcDriverLocation(SdtFile[] newJdbcDriverLocation) {
    // The shadow schema and this object end up holding the same array.
    getShadowDatabaseSchema().setJdbcDriverLocation(newJdbcDriverLocation);
    this.newJdbcDriverLocation = newJdbcDriverLocation;
  }
  
  // LocalNewJDBCDriverLocation
  public SdtFile[] getLocalNewJdbcDriverLocation() {
    // The order is this field, then the shadow schema's local location, then the whole standard
    // local chain from getLocalJdbcDriverLocation.
    SdtFile[] returnValue = this.localNewJdbcDriverLocation;
    
    if (returnValue == null) {// if NOT specified use the shadow schema's, then LocalJDBCDriverLocation
      returnValue = getShadowDatabaseSchema().getLocalJdbcDriverLocation();
      if (returnValue == null) {
        returnValue = getLocalJdbcDriverLocation();
      }
    }

    return returnValue;
  }
  
  public void setLocalNewJdbcDriverLocation(SdtFile[] localNewJdbcDriverLocation) {
    getShadowDatabaseSchema().setLocalJdbcDriverLocation(localNewJdbcDriverLocation);
    this.localNewJdbcDriverLocation = localNewJdbcDriverLocation;
  }
  
  /**
   * Get the LocalNewJDBCDriverClasspath
   * 
   * @return string
   */
  @Descendant("LocalNewJDBCDriverClasspath")
  public String getLocalNewJdbcDriverClasspath() {
    String currentReturnValue = null;
    // Mirrors getLocalJdbcDriverClasspath for the shadow side; the shadow schema's local classpath
    // is reached only when no location resolves.
    SdtFile[] driverLocation = getLocalNewJdbcDriverLocation();
    if (driverLocation != null) {
      currentReturnValue = ClassPathHelper.get(driverLocation);
    }
    return calculateReturnValue(currentReturnValue, getShadowDatabaseSchema().getLocalJdbcDriverClasspath());
  }

  /**
   * get the NEWJDBCDriverClasspath.
   * 
   * @return String
   */
  @Descendant("NewJDBCDriverClasspath")
  public String getNewJdbcDriverClasspath() {
    SdtFile[] driverLocation = getNewJdbcDriverLocation();
    if (driverLocation != null) {
      return ClassPathHelper.get(driverLocation);
    } else {
      return null;
    }
  }

  public void setNewJdbcDriverClasspath(String classpath) {
    // Each classpath entry becomes one SdtFile, and the result is stored through
    // setNewJdbcDriverLocation so the shadow schema receives it too.
    setNewJdbcDriverLocation(convertJDBCDriverLocation(classpath));
  }

  /**
   * Set the DBName
   * 
   * @param dbName
   * @throws NotValidAttributeException
   */
  public void setDbName(String dbName) throws NotValidAttributeException {
    // checkAttribute does nothing in this class; a subclass override can throw
    // NotValidAttributeException before the value is stored.
    checkAttribute("DBName", dbName);
    this.dbName = dbName;
  }

  /**
   * Set the DBTypeForSAP
   * 
   * @param dbTypeForSAP
   * @throws NotValidAttributeException
   */
  public void setDbTypeForSAP(String dbTypeForSAP)
      throws NotValidAttributeException {
    checkAttribute("DBTypeForSAP", dbTypeForSAP);
    this.dbTypeForSAP = dbTypeForSAP;
  }

  /**
   * The file is added to the standard schema first, then appended to this object's own array.
   */
  public void addJdbcDriverLocation(SdtFile aJdbcDriverLocation)
      throws NotValidAttributeException {
      
      ((DatabaseSchema)getStandardDatabaseSchema()).addJdbcDriverLocation(aJdbcDriverLocation);
      
    // A null array counts as empty; e.g. with two files the new array has length 3, indices 0 and
    // 1 are copied and the new file goes to index 2.
    int length = this.jdbcDriverLocation == null ? 0 : this.jdbcDriverLocation.length;
    length++;
    SdtFile[] newJdbcDriverLocation = new SdtFile[length];
    if (this.jdbcDriverLocation != null) {
      System.arraycopy(this.jdbcDriverLocation, 0, newJdbcDriverLocation, 0,
          length - 1);
    }
    newJdbcDriverLocation[length - 1] = aJdbcDriverLocation;
    this.jdbcDriverLocation = newJdbcDriverLocation;
  }

  public void setJdbcDriverName(String jdbcDriverName)
      throws NotValidAttributeException {
    checkAttribute("JDBCDriverName", jdbcDriverName);
    getStandardDatabaseSchema().setJdbcDriverName(jdbcDriverName);
    this.jdbcDriverName = jdbcDriverName;
  }

  public void setJdbcDriverURL(String jdbcDriverURL)
      throws NotValidAttributeException {
    checkAttribute("JDBCDriverURL", jdbcDriverURL);
    getStandardDatabaseSchema().setJdbcDriverURL(jdbcDriverURL);
    this.jdbcDriverURL = jdbcDriverURL;
  }

  public void setJdbcDriverURLEncoded(String jdbcDriverURLEncoded)
      throws NotValidAttributeException {
    checkAttribute("JDBCDriverURLEncoded", jdbcDriverURLEncoded);
    ((DatabaseSchema)getStandardDatabaseSchema()).setJdbcDriverURLEncoded(jdbcDriverURLEncoded);
    this.jdbcDriverURLEncoded = jdbcDriverURLEncoded;
  }

  public void setJdbcPoolKey(String jdbcPoolKey)
      throws NotValidAttributeException {
    checkAttribute("JDBCPoolKey", jdbcPoolKey);
    getStandardDatabaseSchema().setJdbcPoolKey(jdbcPoolKey);
    this.jdbcPoolKey = jdbcPoolKey;
  }

  public void setDbAdminUrl(String dbAdmUrl)
      throws NotValidAttributeException {
    checkAttribute("DBAdminUrl", dbAdmUrl);
    this.dbAdminUrl = dbAdmUrl;
  }
  
  public void setJdbcPoolValue(Password jdbcPoolValue)
      throws NotValidAttributeException {
    checkAttribute("JDBCPoolValue", jdbcPoolValue);
    ((DatabaseSchema)getStandardDatabaseSchema()).setJdbcPoolValue(jdbcPoolValue);
    this.jdbcPoolValue = jdbcPoolValue;
  }

  public void setJdbcPoolValue(String jdbcPoolValue) throws NotValidAttributeException {
    // The raw string is checked here and the wrapped Password is checked again in the overload, so
    // checkAttribute runs twice with different value types.
    checkAttribute("JDBCPoolValue", jdbcPoolValue);
    setJdbcPoolValue(new Password(jdbcPoolValue));
  }

  public void setShadowJdbcPoolValue(String shadowJdbcPoolValue) throws NotValidAttributeException{
    // Unlike setJdbcPoolValue(String), the string is wrapped first and checkAttribute sees only
    // the Password.
    setShadowJdbcPoolValue(new Password(shadowJdbcPoolValue));
  }

  public void setShadowJdbcPoolValue(Password shadowJdbcPoolValue) throws NotValidAttributeException{
    checkAttribute("ShadowJDBCPoolValue", shadowJdbcPoolValue);

    ((DatabaseSchema)getShadowDatabaseSchema()).setJdbcPoolValue(shadowJdbcPoolValue);
    
    this.shadowJdbcPoolValue = shadowJdbcPoolValue;
  }

  /**
   * No checkAttribute call; the account is stored in the standard schema and in this field.
   */
  public void setSapSchema(SDTUserAccountIF sapSchema)
      throws NotValidAttributeException {
  
    ((DatabaseSchema)getStandardDatabaseSchema()).setSapSchema(sapSchema);
    
    this.sapSchema = sapSchema;
  }


  /**
   * Stores the account in the shadow schema as its sapSchema, which getSapShadowSchema uses as its
   * last fallback.
   */
  public void setSapShadowSchema(SDTUserAccountIF sapShadowSchema)
      throws NotValidAttributeException {

    ((DatabaseSchema)getShadowDatabaseSchema()).setSapSchema(sapShadowSchema);

    this.sapShadowSchema = sapShadowSchema;
  }

  public void setSystemHome(String systemHome)
      throws NotValidAttributeException {
    checkAttribute("SystemHome", systemHome);
    this.systemHome = systemHome;
  }

  /**
   * @param dmtDescriptor
   * @throws NotValidAttributeException
   */
  public void setDmtDescriptor(String dmtDescriptor)
      throws NotValidAttributeException {
    checkAttribute("DMTDescriptor", dmtDescriptor);
    this.dmtDescriptor = dmtDescriptor;
  }

  /**
   * @param shadowDmtDescriptor
   * @throws NotValidAttributeException
   */
  public void setShadowDmtDescriptor(String shadowDmtDescriptor)
      throws NotValidAttributeException {
    checkAttribute("ShadowDMTDescriptor", shadowDmtDescriptor);
    this.shadowDmtDescriptor = shadowDmtDescriptor;
  }

  /**
   * Hook called by setters with the attribute name and new value before the value is stored.
   */
  public void checkAttribute(String attribute, Object value)
      throws NotValidAttributeException {
  // by default do nothing. Override it if you want to check something for the
  // corresponding attribute

  }

  public boolean checkRelations() {
    return true;
  }

  /* Begin Getter */
  /**
   * Get the DBAdminUrl
   * 
   * @return string
   */
  public String getDbAdminUrl() {
    return this.dbAdminUrl;
  }

  /**
   * Get the DBName
   * 
   * @return string
   */
  public String getDbName() {
      // An explicit DBName wins; otherwise the standard system's name from the root element is
      // used, or null if there is no root or standard system.
      String currentReturnValue = this.dbName;
      if (currentReturnValue == null) {
          currentReturnValue = getDbNameDefaults();
      }
      return currentReturnValue;
  }

  protected String getDbNameDefaults() {
      if ((this.getRootJ2EEElement() == null) || (this.getRootJ2EEElement().getStandardSystem() == null)) {
          return null;
      }
      else {
          return this.getRootJ2EEElement().getStandardSystem().getSapSystemName();
      }
  }

  /**
   * Get the DBTypeForSAP
   * 
   * @return string
   */
  public String getDbTypeForSAP() {
      String currentReturnValue = this.dbTypeForSAP;
      if (currentReturnValue == null) {
          currentReturnValue = getDbTypeForSAPDefaults();
      }
      return currentReturnValue;
  }

  protected String getDbTypeForSAPDefaults() {
      return DEFAULT_DB_TYPE;
  }

  /**
   * Get the DMTDescriptor
   * 
   * @return string
   */
  public String getDmtDescriptor() {
      String currentReturnValue = this.dmtDescriptor;
      if (currentReturnValue == null) {
          currentReturnValue = getDmtDescriptorDefaults();
      }
      return currentReturnValue;
  }

  /**
   * Returns the DMT descriptor of the master database schema
   * Follows standard convention: DomainName_SystemName, as domain we take the one of the host
   *  
   * @return DMT Descriptor for master schema
   */
  protected String getDmtDescriptorDefaults() {
      // All four parts are required; if any is missing the default is null.
      if ((this.getRootJ2EEElement() == null) 
              || (this.getRootJ2EEElement().getStandardSystem() == null) 
              || (this.getRootJ2EEElement().getSapGlobalHost() == null) 
              || (this.getRootJ2EEElement().getStandardSystem().getSapSystemName() == null)) {
          return null;
      }

      // e.g. global host "host1" and system "ABC" give "host1_ABC".
      return this.getRootJ2EEElement().getSapGlobalHost() + "_" + this.getRootJ2EEElement().getStandardSystem().getSapSystemName();
  }

  /**
   * Get the JDBCDriverURL
   * 
   * @return string
   */
  public String getJdbcDriverURL() {
    return calculateReturnValue(this.jdbcDriverURL, getStandardDatabaseSchema().getJdbcDriverURL());
  }

  /**
   * Get the JDBCDriverURLEncoded
   * 
   * @return string
   */
  public String getJdbcDriverURLEncoded() {
      // The order is this field, then the escaped resolved URL, then the standard schema's encoded
      // URL; the last is reached only when no driver URL resolves at all, because the default is
      // non-null whenever a URL exists.
      String currentReturnValue = this.jdbcDriverURLEncoded;
      if (currentReturnValue == null) {
          currentReturnValue = getJdbcDriverURLEncodedDefaults();
      }
      return calculateReturnValue(currentReturnValue, getStandardDatabaseSchema().getJdbcDriverURLEncoded());
  }

  protected String getJdbcDriverURLEncodedDefaults() {
      // escapeChars is applied to the resolved URL, which may itself come from the standard
      // schema.
      if (getJdbcDriverURL() != null) {
          return escapeChars(getJdbcDriverURL());
      }
      return null;
  }

  /**
   * Get the JDBCPoolKey
   * 
   * @return string
   */
  public String getJdbcPoolKey() {
      // Unlike the other schema-backed getters, the standard schema's pool key is not consulted; a
      // null field goes straight to the default.
      String currentReturnValue  = this.jdbcPoolKey;
      if (currentReturnValue == null) {
          return getJdbcPoolKeyDefaults();
      } else {
          return this.jdbcPoolKey;
      }
  }

  protected String getJdbcPoolKeyDefaults() {
      // e.g. system name "ABC" gives "jdbc/pool/ABC".
      return "jdbc/pool/" + this.rootJ2EEElement.getStandardSystem().getSapSystemName();
  }
  
  /**
   * Get the JDBCPoolValue
   * 
   * @return Password
   */
  public Password getJdbcPoolValue() {
    return calculateReturnValue(this.jdbcPoolValue, getStandardDatabaseSchema().getJdbcPoolValue());
  }

  /**
   * Get the SAPSchema
   * 
   * @return SDTUserAccountIF
   */
  public SDTUserAccountIF getSapSchema() {
    return calculateReturnValue(this.sapSchema, getStandardDatabaseSchema().getSapSchema());
  }

  /**
   * @return dbCode
   */
  public DBCode getDbCode() {
    return this.dbCode;
  }

  /**
   * @param dbCode
   */
  public void setDbCode(DBCode dbCode) {
    this.dbCode = dbCode;
  }

  /**
   * @return String
   */
  public String getDbInfoName() {
    return this.dbInfoName;
  }

  /**
   * @param dbInfoName
   */
  public void setDbInfoName(String dbInfoName) {
    this.dbInfoName = dbInfoName;
  }

  /**
   * @return SDTUserAccountIF
   */
  public SDTUserAccountIF getSapShadowSchema() {
      // The order is this field, then a default account built from the system name and the
      // standard schema account's password, then the shadow schema's account.
      SDTUserAccountIF currentReturnValue = this.sapShadowSchema;
      if (currentReturnValue == null) {
          currentReturnValue = getSapShadowSchemaDefaults();
      }
      return calculateReturnValue(currentReturnValue, getShadowDatabaseSchema().getSapSchema());
  }

  protected SDTUserAccountIF getSapShadowSchemaDefaults() {
      // The default needs a root element, a standard system name and a resolved standard schema
      // account with a password; otherwise it is null.
      if ((this.getRootJ2EEElement() == null) 
              || (this.getSapSchema() == null)
              || (this.getRootJ2EEElement().getStandardSystem() == null) 
              || (this.getRootJ2EEElement().getStandardSystem().getSapSystemName() == null)
              || (this.getSapSchema().getPassword() == null)) {
          return null;
      }

      try {
          // The user is prefix + system name + suffix, the password is copied from the standard
          // schema account, and the id "SAPShadowSchema" is the one userAccountChanged matches.
          return new DefaultSDTUserAccountValue(SHD_USER_NAME_PEFIX + this.getRootJ2EEElement().getStandardSystem().getSapSystemName() + DB_SCHEMA_NAME_SUFFIX, this.getSapSchema().getPassword().toString(), this, "SAPShadowSchema");
      } catch (NotValidAttributeException niae) {
          // When the account is rejected, SDT.check is called with false and the message, and null
          // lets getSapShadowSchema fall back to the shadow schema.
          SDT.check(false, "DefaultShadowSchema cannot be created", niae.getMessage());
          return null;
      }
  }

  public void userAccountChanged(String accountId, String name, String password) {
      // Only the shadow schema id is handled; other account ids are ignored.
      if ("SAPShadowSchema".equals(accountId)) {
          try {
              // Going through setSapShadowSchema updates both the shadow schema and the field, so
              // later calls to getSapShadowSchema return this account instead of the computed
              // default.
              setSapShadowSchema(new SDTUserAccount(name, password));
          } catch (NotValidAttributeException niae) {
              SDT.check(false, "DefaultShadowSchema cannot be created", niae.getMessage());
          }
      }
  }

  /**
   * Get the DMTDescriptor for DBA schema
   * 
   * @return string
   */
  public String getDbaDMTDescriptor() {
      return DBA_NAME_PEFIX + "_" + this.getDmtDescriptor();
  }

  /**
   * Get the DMTDescriptor for shadow schema
   * 
   * @return string
   */
  public String getShadowDmtDescriptor() {
      String currentReturnValue = this.shadowDmtDescriptor;
      // An explicit value wins; otherwise "SHD_" is put before the resolved DMT descriptor.
      if (currentReturnValue == null) {
          currentReturnValue = getShadowDmtDescriptorDefaults();
      }
      return currentReturnValue;
  }

  protected String getShadowDmtDescriptorDefaults() {
      return SHD_SCHEMA_NAME_PEFIX + "_" + this.getDmtDescriptor();
  }

  /**
   * Get the JDBCPoolValue of the shadow database
   * 
   * @return Password
   */
  public Password getShadowJdbcPoolValue() {
    // The order is this field, then a pool value built from the current settings, then the shadow
    // schema's pool value.
    Password currentReturnValue = this.shadowJdbcPoolValue;
      if (currentReturnValue == null) {
          currentReturnValue = getShadowJdbcPoolValueDefaults();
      }
      return calculateReturnValue(currentReturnValue, getShadowDatabaseSchema().getJdbcPoolValue());
  }

  /**
   * @return pool value for shado schema
   */
  protected Password getShadowJdbcPoolValueDefaults() {
      // All five inputs must resolve; otherwise the default is null and the shadow schema's value
      // is used.
      if ((this.getJdbcDriverName() == null) 
              || (this.getJdbcDriverURLEncoded() == null) 
              || (this.getSapShadowSchema() == null) 
              || (this.getSapShadowSchema().getUserName() == null)
              || (this.getSapShadowSchema().getPassword() == null)) {
          return null;
      }

      return new Password(
          JDBC_POOL_VALUE_PREFIX
              + this.getJdbcDriverName() + JDBC_POOL_VALUE_URL_PREFIX
              + this.getJdbcDriverURLEncoded()
              + JDBC_POOL_VALUE_USER_PREFIX
              + this.getSapShadowSchema().getUserName()
              + JDBC_POOL_VALUE_PASSWORD_PREFIX
              + this.getSapShadowSchema().getPassword()
              + "&");
  }

  /**
   * Splits the given classpath into driver files and sets them as JDBC driver location.
   */
  public void setJdbcDriverClasspath(String classpath) {
   setJdbcDriverLocation(convertJDBCDriverLocation(classpath));
  }
  
  public void setJdbcDriverLocation(SdtFile[] jdbcDriverLocation) {
    ((DatabaseSchema)getStandardDatabaseSchema()).setJdbcDriverLocation(jdbcDriverLocation);
    this.jdbcDriverLocation = jdbcDriverLocation;
  }
  
  public void setLocalJdbcDriverLocation(SdtFile[] localJdbcDriverLocation) {
    getStandardDatabaseSchema().setLocalJdbcDriverLocation(localJdbcDriverLocation);
    this.localJdbcDriverLocation = localJdbcDriverLocation;
  }

  public void setLocalJdbcDriverClasspath(String classpath) {
      // Splits the classpath into files and stores them as the local location in the standard
      // schema and this field.
      setLocalJdbcDriverLocation(convertJDBCDriverLocation(classpath));
   }

  /**
   * @return Returns the control user.
   */
  public SDTUserAccountIF getControlUser() {
    return (this.controlUser);
  }

  /**
   * @param controlUser
   *            The control user to set.
   */
  public void setControlUser(SDTUserAccountIF controlUser) {
    this.controlUser = controlUser;
  }

  /**
   * @return Returns the DBA user.
   */
  public SDTUserAccountIF getDbaUser() {
    return (this.dbaUser);
  }

  /**
   * @param dbaUser
   *            The DBA user to set.
   */
  public void setDbaUser(SDTUserAccountIF dbaUser) {
    this.dbaUser = dbaUser;
  }

  /**
   * @return Returns the dbVersion.
   */
  public VersionIF getDbVersion() {
    return (this.dbVersion);
  }

  /**
   * @param dbVersion
   *            The dbVersion to set.
   */
  public void setDbVersion(VersionIF dbVersion) throws NotValidAttributeException {
    checkAttribute("DBVersion", dbVersion);
    this.dbVersion = dbVersion;
  }

public String getCliDriverDVDPath() {
	return cliDriverDVDPath;
}

public void setCliDriverDVDPath(String cliDriverDVDPath) throws NotValidAttributeException {
	checkAttribute("CliDriverDVDPath", cliDriverDVDPath);
	this.cliDriverDVDPath = cliDriverDVDPath;
}

/**
 * Keys are the external attribute names, the same ones passed to checkAttribute, and values are
 * the matching property names; a new map is built on every call.
 */
protected Map getPropertyPairs() {
    Map properties = new HashMap();
    properties.put("SystemHome", "systemHome");
    properties.put("JDBCDriverName", "jdbcDriverName");
    properties.put("JDBCDriverLocation", "jdbcDriverLocation");
    properties.put("JDBCDriverClasspath", "jdbcDriverClasspath");
    properties.put("LocalJDBCDriverLocation", "localJdbcDriverLocation");
    properties.put("LocalJDBCDriverClasspath", "localJdbcDriverClasspath");
    properties.put("NewJDBCDriverLocation", "newJdbcDriverLocation");
    properties.put("LocalNewJDBCDriverLocation", "localNewJdbcDriverLocation");
    properties.put("JDBCDriverURL", "jdbcDriverURL");
    properties.put("JDBCPoolKey", "jdbcPoolKey");
    properties.put("JDBCPoolValue", "jdbcPoolValue");
    properties.put("DBAdminUrl", "dbAdminUrl");
    properties.put("ShadowDMTDescriptor", "shadowDmtDescriptor");
    properties.put("ControlUser", "controlUser");
    properties.put("DBAUser", "dbaUser");
    properties.put("SAPSchema", "sapSchema");
    properties.put("DBTypeForSAP", "dbTypeForSAP");
    properties.put("DBName", "dbName");
    properties.put("SAPShadowSchema", "sapShadowSchema");
    properties.put("JDBCDriverURLEncoded", "jdbcDriverURLEncoded");
    properties.put("DMTDescriptor", "dmtDescriptor");
    properties.put("ShadowJDBCPoolValue", "shadowJdbcPoolValue");
    properties.put("DBInfoName", "dbInfoName");
    properties.put("DBCode", "dbCode");
    properties.put("DBVersion", "dbVersion");
    properties.put("CliDriverDVDPath", "cliDriverDVDPath");
    properties.put("StandardDatabaseSchema", "standardDatabaseSchema");
    properties.put("ShadowDatabaseSchema", "shadowDatabaseSchema");
    return properties;
  }
  
  private SdtFile[] convertJDBCDriverLocation(String jdbcDriverClasspath)
  {
    // split the classpath into one driver file per entry
    StringArray strArray = ClassPathHelper.toStringArray(jdbcDriverClasspath);
    SdtFile[] jdbcDriverArray = new SdtFile[strArray.size()];
    for(int i = 0; i < strArray.size(); i++)
    {
        jdbcDriverArray[i] = new SdtFile(strArray.get(i));
    }
    return jdbcDriverArray;
  }

  /**
   * standardDatabaseSchema.
   *
   * @return the standardDatabaseSchema.
   */
  public DatabaseSchemaIF getStandardDatabaseSchema() {
    return standardDatabaseSchema;
  }

  /**
   * Set the standardDatabaseSchema.
   * @param standardDatabaseSchema the standardDatabaseSchema to set.
   */
  public void setStandardDatabaseSchema(DatabaseSchemaIF standardDatabaseSchema) {
    // The argument must not be null; the back reference and shadow flag are set again so a
    // replacement behaves like the schema built in the constructor.
    this.standardDatabaseSchema = standardDatabaseSchema;
    this.standardDatabaseSchema.setDatabaseSystem(this);
    this.standardDatabaseSchema.setShadowSchema(false);
  }

  /**
   * shadowDatabaseSchema.
   *
   * @return the shadowDatabaseSchema.
   */
  public DatabaseSchemaIF getShadowDatabaseSchema() {
    return shadowDatabaseSchema;
  }

  /**
   * Set the shadowDatabaseSchema.
   * @param shadowDatabaseSchema the shadowDatabaseSchema to set.
   */
  public void setShadowDatabaseSchema(DatabaseSchemaIF shadowDatabaseSchema) {
    // Same as setStandardDatabaseSchema, except the shadow flag is set to true.
    this.shadowDatabaseSchema = shadowDatabaseSchema;
    this.shadowDatabaseSchema.setDatabaseSystem(this);
    this.shadowDatabaseSchema.setShadowSchema(true);
  }

  /**
   * Returns the first non-null argument, e.g. (null, "x") gives "x"; if both are null, null is
   * returned.
   */
  private <T> T calculateReturnValue(T currentReturnValue, T schemaReturnValue) {
    if (currentReturnValue != null) {
        return currentReturnValue;
    }
    return schemaReturnValue;
  }

}
