/*
 * Holds the JDBC connection data for one database schema and derives missing values on demand.
 * When the shadow flag is set, the getters for driver name, driver location and schema account
 * fall back to the standard schema of the owning database system if their own field is null, and
 * the pool value is assembled from other getters. The owning database system must be set, through
 * the constructor or the setter, before any fallback or the pool key default is used. The class
 * also listens for account changes and replaces its stored schema account when a shadow account
 * changes.
 */
package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.AbstractDataModelElement;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.tools.model.Persistent;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.value.Password;

/**
 * The class <code>DatabaseSchema</code> maintains or inherits 
 * (in case it is a shadow database schema) 
 * from its attribute <code>DatabaseSystem</code>
 * the data needed to connect to the database schema.
 */
public class DatabaseSchema extends AbstractDataModelElement implements DatabaseSchemaIF, 
                                                                        SDTUserAccountChangeListenerIF {

  /**
   * Id string used for version control identification.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/DatabaseSchema.java#1 $";


  /**
   * Fragments of the pool value built by getShadowJdbcPoolValueDefaults, joined in the order class
   * name, URL, user and password, with a final "&".
   */
  public static final String JDBC_POOL_VALUE_PREFIX = "jdbc://Driver?ClassName=";
  public static final String JDBC_POOL_VALUE_URL_PREFIX = "&Url=";
  public static final String JDBC_POOL_VALUE_USER_PREFIX = "&User=";
  public static final String JDBC_POOL_VALUE_PASSWORD_PREFIX = "&Password=";

  /**
   * Source of the standard schema for shadow fallbacks and, through a cast, of the root element;
   * while it is null, those paths throw NullPointerException.
   */
  private DatabaseSystemIF databaseSystem;

  @Persistent(value = JDBC_DRIVER_NAME)
  private String jdbcDriverName;
  @Persistent(value = JDBC_DRIVER_LOCATION)
  private SdtFile[] jdbcDriverLocation;

  @Persistent(value = LOCAL_JDBC_DRIVER_LOCATION)
  private SdtFile[] localJdbcDriverLocation;

  @Persistent(value = JDBC_DRIVER_URL)
  private String jdbcDriverURL;

  /**
   * When this stays null, the getter escapes jdbcDriverURL through escapeChars instead.
   */
  @Persistent(value = JDBC_DRIVER_URL_ENCODED)
  private String jdbcDriverURLEncoded;

  @Persistent(value = JDBC_POOL_KEY)
  private String jdbcPoolKey;

  /**
   * Typed as Password because the assembled value embeds the schema password.
   */
  @Persistent(value = JDBC_POOL_VALUE)
  private Password jdbcPoolValue;

  @Persistent(value = SAP_SCHEMA)
  private SDTUserAccountIF sapSchema;

  private boolean isShadowSchema;

  public DatabaseSchema() {
  }

  public DatabaseSchema(DatabaseSystemIF databaseSystem) {
    this();
    this.databaseSystem = databaseSystem;
  }
  
  /**
   * A non-shadow schema returns its own field even when it is null, so only shadow schemas borrow
   * the standard schema's locations.
   */
  public SdtFile[] getJdbcDriverLocation() {
    if (isShadowSchema && (jdbcDriverLocation == null)) {
      return getDatabaseSystem().getStandardDatabaseSchema().getJdbcDriverLocation();
    }
    return jdbcDriverLocation;
  }


  /**
   * Yields null rather than an empty path when no locations resolve, including locations inherited
   * by a shadow schema.
   */
  public String getJdbcDriverClasspath() {
    SdtFile[] location = getJdbcDriverLocation();
    if (location != null)
      return ClassPathHelper.get(location);
    else
      return null;
  }


  public String getJdbcDriverName() {
    if (isShadowSchema() && (jdbcDriverName == null)) {
      return getDatabaseSystem().getStandardDatabaseSchema().getJdbcDriverName();
    } else {
      return jdbcDriverName;
    }
  }


  /**
   * Has no shadow fallback, so a shadow schema without its own URL gets null here and, unless an
   * encoded URL is set, null from getJdbcDriverURLEncoded.
   */
  public String getJdbcDriverURL() {
    return jdbcDriverURL;
  }


  public String getJdbcDriverURLEncoded() {
    if (jdbcDriverURLEncoded == null) {
      return getJdbcDriverURLEncodedDefaults();
    } else {
      return jdbcDriverURLEncoded;
    }
  }


  protected String getJdbcDriverURLEncodedDefaults() {
    if (getJdbcDriverURL() != null) {
      return escapeChars(getJdbcDriverURL());
    } else {
      return null;
    }
  }


  public String getJdbcPoolKey() {
    if (jdbcPoolKey == null) {
      return getJdbcPoolKeyDefaults();
    } else {
      return jdbcPoolKey;
    }
  }


  /**
   * Example: a standard system name ABC gives "jdbc/pool/ABC"; the root element and standard
   * system are not null-checked here.
   */
  public String getJdbcPoolKeyDefaults() {
    return "jdbc/pool/" + getRootJ2EEElement().getStandardSystem().getSapSystemName();
  }


  /**
   * A stored value wins; a non-shadow schema without one returns null, and a shadow schema gets
   * the assembled default.
   */
  public Password getJdbcPoolValue() {
    if ((jdbcPoolValue == null) && isShadowSchema) {
      return getShadowJdbcPoolValueDefaults();
    } else {
      return jdbcPoolValue;
    }
  }


  protected Password getShadowJdbcPoolValueDefaults() {
    if ((getJdbcDriverName() != null) &&
        (getJdbcDriverURLEncoded() != null) &&
        (getSapSchema() != null) &&
        (getSapSchema().getUserName() != null) &&
        (getSapSchema().getPassword() != null)) {
      return new Password(
              JDBC_POOL_VALUE_PREFIX +
              getJdbcDriverName() +
              JDBC_POOL_VALUE_URL_PREFIX +
              getJdbcDriverURLEncoded() +
              JDBC_POOL_VALUE_USER_PREFIX +
              getSapSchema().getUserName() +
              JDBC_POOL_VALUE_PASSWORD_PREFIX +
              getSapSchema().getPassword() +
              "&");
    } else {
      return null;
    }
  }

  public static final String SHD_USER_NAME_PEFIX = "SAP";
  /** Suffix of the shadow database schema name. */
  public static final String DB_SCHEMA_NAME_SUFFIX = "SH";

  /**
   * Falls back to getJdbcDriverLocation, which for a shadow schema may in turn reach the standard
   * schema's locations.
   */
  public SdtFile[] getLocalJdbcDriverLocation() {
    if (localJdbcDriverLocation == null) {
      return getLocalJdbcDriverLocationDefaults();
    } else {
      return localJdbcDriverLocation;
    }
  }


  protected SdtFile[] getLocalJdbcDriverLocationDefaults() {
    return getJdbcDriverLocation();
  }

  public String getLocalJdbcDriverClasspath() {
    if (getLocalJdbcDriverLocation() != null) {
      return ClassPathHelper.get(getLocalJdbcDriverLocation());
    } else {
      return null;
    }
  }

  /**
   * The derived default is not stored, so each call on a shadow schema without a stored account
   * builds a new one.
   */
  public SDTUserAccountIF getSapSchema() {
    if (isShadowSchema && (sapSchema == null)) {
      return getSapShadowSchemaDefaults();
    }
    return sapSchema;
  }

  /**
   * Checks each link of the chain before dereferencing it, except getDatabaseSystem() itself. The
   * user name is the prefix constant, then the system name, then DB_SCHEMA_NAME_SUFFIX, so system
   * ABC ends in "ABCSH". The password is the standard schema account's password. Returns null when
   * any check fails.
   */
  protected SDTUserAccountIF getSapShadowSchemaDefaults() {
    if ( (getRootJ2EEElement() != null) &&
          (getDatabaseSystem().getStandardDatabaseSchema().getSapSchema() != null) && 
         (getRootJ2EEElement().getStandardSystem() != null) && 
         (getRootJ2EEElement().getStandardSystem().getSapSystemName() != null) &&
          (getDatabaseSystem().getStandardDatabaseSchema().getSapSchema().getPassword() != null) ) {
        // DefaultShadowSchema
        try {
          return new DefaultSDTUserAccountValue(SHD_USER_NAME_PEFIX + getRootJ2EEElement().getStandardSystem().getSapSystemName() + DB_SCHEMA_NAME_SUFFIX,
                                                      getDatabaseSystem().getStandardDatabaseSchema().getSapSchema().getPassword().toString(),
                                                      this,
                                                      SAP_SCHEMA);
        } catch (NotValidAttributeException nvaex) {
          // On NotValidAttributeException the failure is reported through SDT.check, and control
          // then reaches the final return of null.
          SDT.check(false, "DefaultShadowSchema cannot be created", nvaex.getMessage());

        }
    }
    return null;
  }  

  public boolean isShadowSchema() {
    return isShadowSchema;
  }
  
  public void setJdbcDriverName(String jdbcDriverName) {
    this.jdbcDriverName = jdbcDriverName;
  }

  public void setJdbcDriverURL(String jdbcDriverURL) {
    this.jdbcDriverURL = jdbcDriverURL;
  }

  public void setJdbcPoolKey(String jdbcPoolKey) {
    this.jdbcPoolKey = jdbcPoolKey;
  }

  public void setLocalJdbcDriverLocation(SdtFile[] jdbcDriverLocation) {
    this.localJdbcDriverLocation = jdbcDriverLocation;
  }

  public DatabaseSystemIF getDatabaseSystem() {
    return databaseSystem;
  }

  /**
   * @see com.sap.sdt.j2ee.model.DatabaseSchemaIF#setDatabaseSystem(DatabaseSystemIF)
   */
  public void setDatabaseSystem(DatabaseSystemIF databaseSystem) {
    this.databaseSystem = databaseSystem;
  }
  
  public void setJdbcDriverLocation(SdtFile[] jdbcDriverLocation) {
    this.jdbcDriverLocation = jdbcDriverLocation;
  }

  public void setJdbcDriverURLEncoded(String jdbcDriverURLEncoded) {
    this.jdbcDriverURLEncoded = jdbcDriverURLEncoded;
  }

  public void setJdbcPoolValue(Password jdbcPoolValue) {
    this.jdbcPoolValue = jdbcPoolValue;
  }

  /**
   * Wraps the plain string in a Password and stores it through the Password overload.
   */
  public void setJdbcPoolValue(String jdbcPoolValue) {
    setJdbcPoolValue(new Password(jdbcPoolValue));
  }

  public void setSapSchema(SDTUserAccountIF sapSchema) {
    this.sapSchema = sapSchema; 
  }


  // ##################################################################
  // Implementation of com.sap.sdt.j2ee.model.SDTUserAccountChangeListenerIF:
  /**
   * @see com.sap.sdt.j2ee.model.SDTUserAccountChangeListenerIF#userAccountChanged(String, String, String)
   */
  public void userAccountChanged(String accountId, String name, String password) {
    // Reacts only on a shadow schema and only for the SAP_SCHEMA account id; the stored account
    // then takes precedence over the derived default in getSapSchema.
    if (isShadowSchema && SAP_SCHEMA.equals(accountId)) {
      sapSchema = new SDTUserAccount(name, password);
    }
  }

  public void setShadowSchema(boolean isShadowSchema) {
    this.isShadowSchema = isShadowSchema;
  }

  /**
   * The cast requires the owning system to be the concrete DatabaseSystem; any other
   * DatabaseSystemIF implementation throws ClassCastException here.
   */
  private RootJ2EEElementIF getRootJ2EEElement() {
    return ((DatabaseSystem)databaseSystem).getRootJ2EEElement();
  }


  public void addJdbcDriverLocation(SdtFile aJdbcDriverLocation)  throws NotValidAttributeException {
    // Works on the stored array, not the shadow fallback; a null array counts as empty.
    // Each call copies into an array one longer, so 2 entries become 3 with the new file last.
    int length = (jdbcDriverLocation == null) ? 0 : jdbcDriverLocation.length;
    length++;
    SdtFile[] newJdbcDriverLocation = new SdtFile[length];
    if (jdbcDriverLocation != null) {
      System.arraycopy(jdbcDriverLocation, 0, newJdbcDriverLocation, 0, (length - 1));
    }
    newJdbcDriverLocation[length - 1] = aJdbcDriverLocation;
    jdbcDriverLocation = newJdbcDriverLocation;
  }

}
