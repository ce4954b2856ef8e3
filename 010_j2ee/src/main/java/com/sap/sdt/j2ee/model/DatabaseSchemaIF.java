package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.util.value.Password;

public interface DatabaseSchemaIF {

  /**
   * Id string used for version control identification.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/DatabaseSchemaIF.java#1 $";


  public static final String JDBC_DRIVER_NAME = "JDBCDriverName";
  public static final String JDBC_DRIVER_LOCATION = "JDBCDriverLocation";
  public static final String LOCAL_JDBC_DRIVER_LOCATION = "LocalJDBCDriverLocation";
  public static final String JDBC_DRIVER_URL = "JDBCDriverURL";
  public static final String JDBC_DRIVER_URL_ENCODED = "JDBCDriverURLEncoded";

  public static final String JDBC_POOL_KEY = "JDBCPoolKey";
  public static final String JDBC_POOL_VALUE = "JDBCPoolValue";

  /**
   * Also the account id that userAccountChanged compares against before replacing a shadow
   * schema's account.
   */
  public static final String SAP_SCHEMA = "SAPSchema";
  public static final String IS_SHADOW_SCHEMA = "IsShadowSchema";

  /**
   * Returns the class path built from the JDBC driver locations,
   * or null if no locations are set.
   */
  public String getJdbcDriverClasspath();

  /**
   * @see getJdbcDriverClasspath
   */
  public SdtFile[] getJdbcDriverLocation();
  public void setJdbcDriverLocation(SdtFile[] jdbcDriverLocation);


  public String getJdbcDriverName();
  public void setJdbcDriverName(String jdbcDriverName);

  public String getJdbcDriverURL();
  public void setJdbcDriverURL(String jdbcDriverURL);

  /**
   * No setter is declared for the encoded URL, so callers holding only this interface can read it
   * but not set it.
   */
  public String getJdbcDriverURLEncoded();
  
  public String getJdbcPoolKey();
  public void setJdbcPoolKey(String jdbcPoolKey);

  /**
   * For a shadow schema with no stored value, DatabaseSchema builds this from the driver name,
   * encoded URL and SAP account, or returns null if any part is missing.
   */
  public Password getJdbcPoolValue();
  public void setJdbcPoolValue(Password jdbcPoolValue);
  public void setJdbcPoolValue(String jdbcPoolValue);


  public SdtFile[] getLocalJdbcDriverLocation();
  public void setLocalJdbcDriverLocation(SdtFile[] localJdbcDriverLocation);

  /**
   * Returns the class path built from the local JDBC driver locations,
   * or null if no locations are set.
   * @see getJdbcDriverClasspath
   */
  public String getLocalJdbcDriverClasspath();
  
  /**
   * A shadow schema without a stored account derives one from the standard schema's account; the
   * result may be null.
   */
  public SDTUserAccountIF getSapSchema();
  public void setSapSchema(SDTUserAccountIF sapSchema);

  public boolean isShadowSchema();
  public void setShadowSchema(boolean isShadowSchema);

  public DatabaseSystemIF getDatabaseSystem();
  /**
   * @see com.sap.sdt.j2ee.model.DatabaseSchema <code>DatabaseSchema</code> for details
   */
  public void setDatabaseSystem(DatabaseSystemIF databaseSystem);

}
