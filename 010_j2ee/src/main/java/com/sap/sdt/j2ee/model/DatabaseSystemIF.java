/*
 * Describes the database behind a J2EE system through getters for release data, database code and
 * version, JDBC driver files and connection settings, DMT descriptors, user accounts and schema
 * objects. A smaller set of setters fills in some of these values. Most string constants share
 * their wording with an accessor, for example DB_NAME with getDbName and JDBC_POOL_KEY with
 * getJdbcPoolKey. Setters that declare NotValidAttributeException can reject a value. The location
 * setters, setDbaUser, setDbCode, setDbInfoName and setRootJ2EEElement declare no checked
 * exception.
 */
package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.value.Password;
import com.sap.sdt.util.vers.VersionIF;

public interface DatabaseSystemIF {

	static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/DatabaseSystemIF.java#1 $";

	static final public String RELEASE                    = "Release";
	static final public String PATCH_LEVEL                = "PatchLevel";
	static final public String DB_TYPE_FOR_SAP            = "DBTypeForSAP";

	static final public String DB_CODE                    = "DBCode";
	static final public String DB_VERSION                 = "DBVersion";

	static final public String SYSTEM_HOME                = "SystemHome";
	static final public String DB_NAME                    = "DBName";

	static final public String DB_INFO_NAME               = "DBInfoName";

	/**
	 * Driver settings come in four variants: plain, local, new and local new. For each variant the
	 * location key matches a getter that returns an SdtFile array, and the classpath key matches a
	 * getter that returns a String.
	 */
	static final public String JDBC_DRIVER_NAME                 = "JDBCDriverName";
	static final public String JDBC_DRIVER_LOCATION             = "JDBCDriverLocation";
	static final public String JDBC_DRIVER_CLASSPATH            = "JDBCDriverClasspath";
	static final public String LOCAL_JDBC_DRIVER_LOCATION       = "LocalJDBCDriverLocation";
	static final public String LOCAL_JDBC_DRIVER_CLASSPATH      = "LocalJDBCDriverClasspath";
	static final public String NEW_JDBC_DRIVER_LOCATION         = "NewJDBCDriverLocation";
	static final public String NEW_JDBC_DRIVER_CLASSPATH        = "NewJDBCDriverClasspath";
	static final public String LOCAL_NEW_JDBC_DRIVER_LOCATION   = "LocalNewJDBCDriverLocation";
	static final public String LOCAL_NEW_JDBC_DRIVER_CLASSPATH  = "LocalNewJDBCDriverClasspath";
	/**
	 * The driver URL is offered both as given and in an encoded form, and each form has its own
	 * key and getter.
	 */
	static final public String JDBC_DRIVER_URL                  = "JDBCDriverURL";
	static final public String JDBC_DRIVER_URL_ENCODED          = "JDBCDriverURLEncoded";
	/**
	 * The pool value is read back as a Password, not a String. The shadow pool value has its own
	 * key and accessor.
	 */
	static final public String JDBC_POOL_KEY                    = "JDBCPoolKey";
	static final public String JDBC_POOL_VALUE                  = "JDBCPoolValue";
	static final public String SHADOW_JDBC_POOL_VALUE           = "ShadowJDBCPoolValue";
	/**
	 * Unlike most keys, these two schema keys are read through getters that return
	 * SDTUserAccountIF accounts rather than text.
	 */
	static final public String SAP_SCHEMA                       = "SAPSchema";
	static final public String SAP_SHADOW_SCHEMA                = "SAPShadowSchema";

	/**
	* {@link SDTUserAccountIF} instance for the Content Control user.
	**/
	static final public String CONTROL_USER               = "ControlUser";

	/**
	* {@link SDTUserAccountIF} instance for the DBA user.
	**/
	static final public String DBA_USER                   = "DBAUser";

	static final public String DMT_DESCRIPTOR             = "DMTDescriptor";
	static final public String SHADOW_DMT_DESCRIPTOR      = "ShadowDMTDescriptor";
	static final public String DB_ADMIN_URL               = "DBAdminUrl";
	static final public String DB_CLIDVD_PATH             = "CliDriverDVDPath";
	/**
	 * These two keys match getters that return DatabaseSchemaIF objects, one for the standard
	 * schema and one for the shadow schema.
	 */
	static final public String STANDARD_DATABASE_SCHEMA   = "StandardDatabaseSchema";
	static final public String SHADOW_DATABASE_SCHEMA     = "ShadowDatabaseSchema";

	public String getDbTypeForSAP();

	public String getSystemHome();

	public String getDbName();

	public String getJdbcDriverName();

	public SdtFile[] getNewJdbcDriverLocation();

	public String getNewJdbcDriverClasspath();

	public SdtFile[] getLocalNewJdbcDriverLocation();

	public String getLocalNewJdbcDriverClasspath();

	public SdtFile[] getJdbcDriverLocation();

	public String getJdbcDriverClasspath();

	public SdtFile[] getLocalJdbcDriverLocation();

	public String getLocalJdbcDriverClasspath();

	public void setLocalJdbcDriverLocation(SdtFile[] val);

	public String getJdbcDriverURL();

	public String getJdbcDriverURLEncoded();

	public String getJdbcPoolKey();

	public Password getJdbcPoolValue();

	public Password getShadowJdbcPoolValue();

	public String getDbaDMTDescriptor();

	public String getDmtDescriptor();

	public String getShadowDmtDescriptor();

	public DBCode getDbCode();

	public VersionIF getDbVersion();

	public String getCliDriverDVDPath();

	public String getDbInfoName();

	/**
	* Returns the user account of the Content Control user.
	**/
	public SDTUserAccountIF getControlUser();

	/**
	 * The DBA account can be replaced through setDbaUser, while the control user has only a
	 * getter.
	 */
	public SDTUserAccountIF getDbaUser();

	public void setDbaUser(SDTUserAccountIF user);

	public SDTUserAccountIF getSapSchema();

	public SDTUserAccountIF getSapShadowSchema();

	public void setRootJ2EEElement(RootJ2EEElementIF rootJ2EEElement);

	public void setDbCode(DBCode code);

	public void setDbInfoName(String name);

	public void setDbVersion(VersionIF version) throws NotValidAttributeException;

	public void setJdbcPoolKey(String key) throws NotValidAttributeException;

	public void setCliDriverDVDPath(String path) throws NotValidAttributeException;

	public void setLocalNewJdbcDriverLocation(SdtFile[] val);

	public void setNewJdbcDriverLocation(SdtFile[] val);

	public void setJdbcDriverName(String val) throws NotValidAttributeException;

	public void setJdbcDriverURL(String url) throws NotValidAttributeException;

	/**
	 * Takes the shadow pool value as plain text, while getShadowJdbcPoolValue returns it as a
	 * Password.
	 */
	public void setShadowJdbcPoolValue(String val) throws NotValidAttributeException;

	public DatabaseSchemaIF getStandardDatabaseSchema();

	public DatabaseSchemaIF getShadowDatabaseSchema();
}
