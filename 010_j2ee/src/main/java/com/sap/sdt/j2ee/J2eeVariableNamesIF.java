/*
 * Declares only string constants and no methods or state; since interface fields are implicitly
 * public static final, any class that implements or imports this interface can read them without
 * qualification. Most values are slash-separated paths under roots such as /J2EE, /DB, /Database
 * and /SAPJVM. Within /J2EE, the paths are grouped into StandardSystem, ShadowSystem and DBSystem
 * subtrees, each covering directories, profiles, ports, users and database settings. A few values
 * are not full paths but file names, suffixes, a separator or usage names, and they must be
 * combined with other strings before they form a key.
 */
package com.sap.sdt.j2ee;

/**
 * Java variable names used by all J2EE components
 */

public interface J2eeVariableNamesIF {

    /**
     * Revision control
     */
    String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/J2eeVariableNamesIF.java#1 $";

    /**
     * System and system directories
     */
    String SAPSID                           = "/J2EE/StandardSystem/SAPSystemName";
    /**
     * KEY_PHRASE and the UserName/Password constants below hold only the path under which a value
     * is filed, never the value itself.
     */
    String SAPGLOBALHOST                    = "/J2EE/SAPGlobalHost";
    String KEY_PHRASE                       = "/J2EE/KeyPhrase";
    /**
     * J2EE_RELEASE and SHD_J2EE_RELEASE differ only in the StandardSystem versus ShadowSystem
     * segment; most SHD_ constants below follow this pattern against a standard counterpart.
     */
    String J2EE_RELEASE                     = "/J2EE/StandardSystem/Version";
    String SHD_J2EE_RELEASE                 = "/J2EE/ShadowSystem/Version";
    String J2EE_NUMSERVERS                  = "/J2EE/StandardSystem/CentralInstance/ServerNodesCount";
    /**
     * Instance keys split into a CentralInstance subtree (J2EE_ constants) and a ServiceInstance
     * subtree (SCS_ constants), each with an ID and a name.
     */
    String J2EE_INSTANCE                    = "/J2EE/StandardSystem/CentralInstance/InstanceID";
    String J2EE_INSTANCE_NAME               = "/J2EE/StandardSystem/CentralInstance/InstanceName";
    String SCS_INSTANCE                     = "/J2EE/StandardSystem/ServiceInstance/ServiceInstanceID";
    String SCS_INSTANCE_NAME                = "/J2EE/StandardSystem/ServiceInstance/ServiceInstanceName";
    /**
     * Directory keys mix paths directly under StandardSystem with paths under CentralInstance or
     * ServiceInstance, so the constant name alone does not show the subtree.
     */
    String DIR_SAPSID                       = "/J2EE/StandardSystem/SAPSIDDirectory";
    String DIR_EXECUTABLE                   = "/J2EE/StandardSystem/ExecutableDirectory";
    String DIR_GLOBAL                       = "/J2EE/StandardSystem/CentralInstance/GlobalDirectory";
    String DIR_PROFILE                      = "/J2EE/StandardSystem/CentralInstance/ProfileDirectory";
    String DIR_J2EE                         = "/J2EE/StandardSystem/CentralInstance/RootDirectory";
    String DIR_J2EE_J2EE                    = "/J2EE/StandardSystem/CentralInstance/J2EEDirectory";
    String DIR_J2EE_OSLIBS					= "/J2EE/StandardSystem/CentralInstance/OSLibsDirectory";
    String DIR_J2EE_WORK                    = "/J2EE/StandardSystem/CentralInstance/WorkingDirector";
    String DIR_SCS                          = "/J2EE/StandardSystem/ServiceInstance/RootDirectory";
    String DIR_SCS_WORK                     = "/J2EE/StandardSystem/ServiceInstance/WorkingDirectory";
    String DIR_SYS                          = "/J2EE/StandardSystem/ServiceInstance/SysDirectory";
    String DIR_SAPMNTSID                    = "/J2EE/StandardSystem/SAPSIDMntDirectory";

    /**
     *  profiles
     */
    String PROFILE_DEFAULT                  = "/J2EE/StandardSystem/DefaultProfilePath";
	/**
	 * Each profile has a Path key and a matching Name key, for example PROFILE_SCS_START and
	 * PROFILE_SCS_START_NAME, which end in StartProfilePath and StartProfileName.
	 */
	String PROFILE_DEFAULT_NAME             = "/J2EE/StandardSystem/DefaultProfileName";
    String PROFILE_SCS_INSTANCE             = "/J2EE/StandardSystem/ServiceInstance/InstanceProfilePath";
    String PROFILE_SCS_INSTANCE_NAME        = "/J2EE/StandardSystem/ServiceInstance/InstanceProfileName";
    String PROFILE_SCS_START                = "/J2EE/StandardSystem/ServiceInstance/StartProfilePath";
    String PROFILE_SCS_START_NAME           = "/J2EE/StandardSystem/ServiceInstance/StartProfileName";
    String PROFILE_J2EE_INSTANCE            = "/J2EE/StandardSystem/CentralInstance/InstanceProfilePath";
    String PROFILE_J2EE_INSTANCE_NAME       = "/J2EE/StandardSystem/CentralInstance/InstanceProfileName";
    String PROFILE_J2EE_START               = "/J2EE/StandardSystem/CentralInstance/StartProfilePath";
    String PROFILE_J2EE_START_NAME          = "/J2EE/StandardSystem/CentralInstance/StartProfileName";

    /**
     * The secure-store file and library keys sit under J2EEEngineSCS in the standard system;
     * SHD_SECSTORE_SECFILE and SHD_SECSTORE_KEYFILE repeat the first two under ShadowSystem.
     */
    String SECSTORE_SECFILE                 = "/J2EE/StandardSystem/J2EEEngineSCS/SecFile";
    String SECSTORE_KEYFILE                 = "/J2EE/StandardSystem/J2EEEngineSCS/KeyFile";
    String SECSTORE_LIBDIR                  = "/J2EE/StandardSystem/J2EEEngineSCS/LibDir";

    /**
     * specific J2EE Engine variables
     */
    String J2EE_JDKPATH                     = "/J2EE/StandardSystem/CentralInstance/JDKHomeDirectory";
    /**
     * From J2EE_HTTPPORT onward, every port key lives under CentralInstance/DispatcherNode and
     * ends in /PortNumber, so the port type is the segment just before it.
     */
    String J2EE_DISPHEAPSIZE                = "/J2EE/StandardSystem/CentralInstance/DispHeapSize";
    String J2EE_ADMIN_NAME                  = "/J2EE/StandardSystem/AdminUser/UserName";
    String J2EE_ADMIN_PASSWORD              = "/J2EE/StandardSystem/AdminUser/Password";
    /**
     * J2EE_HOST ends in HostName, while SDM_HOST uses the same parent path but ends in Name, so
     * the two constants address different entries.
     */
    String J2EE_HOST                        = "/J2EE/StandardSystem/CentralInstance/J2EEEngineInstanceHost/HostName";
    String J2EE_BOXNUMBER                   = "/J2EE/StandardSystem/CentralInstance/BoxNumber";
    String J2EE_HTTPPORT                    = "/J2EE/StandardSystem/CentralInstance/DispatcherNode/HttpPort/PortNumber";
    String J2EE_SSLPORT                     = "/J2EE/StandardSystem/CentralInstance/DispatcherNode/SslPort/PortNumber";
    String J2EE_IIOPICPORT                  = "/J2EE/StandardSystem/CentralInstance/DispatcherNode/IiopICPort/PortNumber";
    String J2EE_SSLSOCKPORT                 = "/J2EE/StandardSystem/CentralInstance/DispatcherNode/SslSockPort/PortNumber";
    String J2EE_ADMINPORT                   = "/J2EE/StandardSystem/CentralInstance/DispatcherNode/P4Port/PortNumber";
    String J2EE_P4HTTPTUNPORT               = "/J2EE/StandardSystem/CentralInstance/DispatcherNode/P4HttpTunPort/PortNumber";
    String J2EE_P4SSLPORT                   = "/J2EE/StandardSystem/CentralInstance/DispatcherNode/P4SslPort/PortNumber";
    String J2EE_IIOPPORT                    = "/J2EE/StandardSystem/CentralInstance/DispatcherNode/IiopPort/PortNumber";
    String J2EE_TELNETPORT                  = "/J2EE/StandardSystem/CentralInstance/DispatcherNode/TelnetPort/PortNumber";
    String J2EE_JMSPROVPORT                 = "/J2EE/StandardSystem/CentralInstance/DispatcherNode/JmsProvPort/PortNumber";

    /**
     * SAP Message Server and Enqueue Server host and ports
     */
    String MS_HOST                          = "/J2EE/StandardSystem/ServiceInstance/BCCentralServicesInstanceHost";
    /**
     * MS_HOST and ENQ_HOST hold identical strings, so both read the same entry; if one of them is
     * edited, the two hosts no longer share a key.
     */
    String MS_PORT                          = "/J2EE/StandardSystem/ServiceInstance/MessagePort/PortNumber";
    String ENQ_HOST                         = "/J2EE/StandardSystem/ServiceInstance/BCCentralServicesInstanceHost";
    String ENQ_PORT                         = "/J2EE/StandardSystem/ServiceInstance/EnqueuePort/PortNumber";

    /**
     * SDM variables
     */
    String SDM_HOST                         = "/J2EE/StandardSystem/CentralInstance/J2EEEngineInstanceHost/Name";
    /**
     * SDM_PWD and SDM_VERSION hold the literal text "NOT used" instead of a path.
     */
    String SDM_PWD                          = "NOT used";
    String SDM_VERSION                      = "NOT used";
    /**
     * The SDM home and port keys sit under J2EEEngineSDM in the standard system; only the home
     * directory has a shadow counterpart, SHD_SDM_HOME.
     */
    String SDM_HOME                         = "/J2EE/StandardSystem/J2EEEngineSDM/HomeDirectory";
    String SDM_ADMINPORT                    = "/J2EE/StandardSystem/J2EEEngineSDM/AdminPort/PortNumber";
    String SDM_GUIPORT                      = "/J2EE/StandardSystem/J2EEEngineSDM/GuiPort/PortNumber";
    String SDM_HTTPPORT                     = "/J2EE/StandardSystem/J2EEEngineSDM/HttpPort/PortNumber";

    /**
     * Database variables and user variables
     */
    String DB_CODE                          = "DB/CODE";
    /**
     * Database keys sit under /J2EE/DBSystem, apart from DB_CODE just above, which is the relative
     * "DB/CODE" with no leading slash.
     */
    String DB_NAME                          = "/J2EE/DBSystem/Name";
    String DB_VERSION                       = "/J2EE/DBSystem/Release";
    String DB_HOST                          = "/J2EE/DBSystem/SystemHome";
    String DB_TYPE                          = "/J2EE/DBSystem/DBTypeForSAP";
    String DB_SID                           = "/J2EE/DBSystem/DBName";
    String DB_CONNECTION                    = "/J2EE/DBSystem/JDBCPoolKey";
    /**
     * DB_DRIVER and DB_DRIVER_NAME hold the same string, so either constant addresses the one
     * JDBCDriverName entry.
     */
    String DB_DRIVER                        = "/J2EE/DBSystem/JDBCDriverName";
    String DB_DRIVER_LOCATION               = "/J2EE/DBSystem/JDBCDriverLocation";
    String DB_DRIVER_CLASSPATH              = "/J2EE/DBSystem/JDBCDriverClasspath";
    String DB_DRIVER_URL                    = "/J2EE/DBSystem/JDBCDriverURL";
    String DB_DRIVER_NAME                   = "/J2EE/DBSystem/JDBCDriverName";
    /**
     * DB_NEW_DRIVER_CLASSPATH is a separate key from DB_DRIVER_CLASSPATH; USE_NEW_JDBC_DRIVER,
     * under its own /Database root, is a further key alongside it.
     */
    String DB_NEW_DRIVER_CLASSPATH          = "/J2EE/DBSystem/NewJDBCDriverClasspath";
    /**
     * Control, DBA and schema users each pair a UserName key with a Password key under the same
     * parent path.
     */
    String DB_CONTROL_USER                  = "/J2EE/DBSystem/ControlUser/UserName";
    String DB_CONTROL_PASSWORD              = "/J2EE/DBSystem/ControlUser/Password";
    String DB_DBA_USER                      = "/J2EE/DBSystem/DBAUser/UserName";
    String DB_DBA_PASSWORD                  = "/J2EE/DBSystem/DBAUser/Password";
    String DB_SCHEMA_USER                   = "/J2EE/DBSystem/SAPSchema/UserName";
    String DB_SCHEMA_PASSWORD               = "/J2EE/DBSystem/SAPSchema/Password";

    /**
     * These keys hang directly under StandardSystem or /J2EE, not under an instance subtree.
     */
    String ISR3PRESENT                      = "/J2EE/StandardSystem/BCSystemPresent";
    String ISR3UNICODE                      = "/J2EE/StandardSystem/BCSystemUnicode";
    String ISHIGHAVAILABILITY               = "/J2EE/StandardSystem/HighAvailability";
    String ISDEPLOYMENTBASED                = "/J2EE/DeploymentBased";
    String ISSWITCHBASED                    = "/J2EE/SwitchBased";

    /**
     * The admin and service users each have a UserName and a Password key, declared here in the
     * order names first, then passwords.
     */
    String SAPSIDADMUSR                     = "/J2EE/SIDAdminUser/UserName";
    String SAPSRVSIDUSR                     = "/J2EE/ServiceUser/UserName";
    String SAPSIDADMPWD                     = "/J2EE/SIDAdminUser/Password";
    String SAPSRVSIDPWD                     = "/J2EE/ServiceUser/Password";

    /**
     * SHD_PREFIX is relative and ends with a slash, unlike the absolute ShadowSystem paths that
     * follow; for example, "SHD/" + DB_CODE gives "SHD/DB/CODE".
     */
    String SHD_PREFIX                       = "SHD/";
    String SHD_DIR_SAPSID                   = "/J2EE/ShadowSystem/SAPSIDDirectory";
    String SHD_DIR_EXECUTABLE               = "/J2EE/ShadowSystem/ExecutableDirectory";
    String SHD_DIR_GLOBAL                   = "/J2EE/ShadowSystem/CentralInstance/GlobalDirectory";
    String SHD_DIR_PROFILE                  = "/J2EE/ShadowSystem/CentralInstance/ProfileDirectory";
    String SHD_DIR_J2EE                     = "/J2EE/ShadowSystem/CentralInstance/RootDirectory";

    String SHD_SECSTORE_SECFILE             = "/J2EE/ShadowSystem/J2EEEngineSCS/SecFile";
    String SHD_SECSTORE_KEYFILE             = "/J2EE/ShadowSystem/J2EEEngineSCS/KeyFile";

    String SHD_J2EE_JDKPATH                 = "/J2EE/ShadowSystem/CentralInstance/JDKHomeDirectory";

    String SHD_SDM_HOME                     = "/J2EE/ShadowSystem/J2EEEngineSDM/HomeDirectory";

    /**
     * The shadow schema user stays under /J2EE/DBSystem, as SAPShadowSchema beside SAPSchema, and
     * not under ShadowSystem.
     */
    String SHD_DB_SCHEMA_USER               = "/J2EE/DBSystem/SAPShadowSchema/UserName";
    String SHD_DB_SCHEMA_PASSWORD           = "/J2EE/DBSystem/SAPShadowSchema/Password";

    /**
     * The DMT descriptor keys for the standard and shadow systems are both siblings under
     * /J2EE/DBSystem.
     */
    String DMT_OSQL_DESCRIPTOR              = "/J2EE/DBSystem/DMTDescriptor";
    String SHD_DMT_OSQL_DESCRIPTOR          = "/J2EE/DBSystem/ShadowDMTDescriptor";

    /**
     * Like DB_CODE, these are relative keys with no leading slash.
     */
    String SELECTED_SID                     = "SELECTED/SID";
    String MULTI_SIDS_DETECTED              = "MULTI/SIDS/DETECTED";

    /**
     * These two constants are plain file names, not configuration paths.
     */
    String UPGARDE_SECSTORE_KEY_FILE        = "JUpgrade.key";
    String UPGARDE_SECSTORE_DATA_FILE       = "JUpgrade.properties";

    /**
     * Both suffixes begin with a slash, so they are appended to a parent path; for example,
     * "/J2EE/X" + USAGE_PRESENT_SUFFIX gives "/J2EE/X/Usage/Present".
     */
    String USAGE_PRESENT_SUFFIX             = "/Usage/Present";
    String PRODUCT_PRESENT_SUFFIX           = "/Product/Present";
    String A1S_PRESENT                      = "/J2EE/A1S/Present";
    String EHPINSTALLER                     = "/J2EE/EHPInstaller";

    // Use this character for separation in the properties files when more than one value is assigned to a key
    String UNIVERSAL_SEPARATOR              = "&^";
    /**
     * SRC_SYSTEM_SUFFIX starts with an underscore, not a slash, so it extends the last segment:
     * DB_NAME + SRC_SYSTEM_SUFFIX gives "/J2EE/DBSystem/Name_SourceSystem".
     */
    String SRC_SYSTEM_SUFFIX                = "_SourceSystem";

    /**
     * The usage-name constants are vendor/name identifiers, not configuration paths.
     */
    String SRM_USAGE_NAME                   = "sap.com/SRM-APP";
    String CRM_USAGE_NAME                   = "sap.com/CRM-APP";
    String ERP_USAGE_NAME                   = "sap.com/ECC";
    String SAPJVM_SUPPORTED                 = "/SAPJVM/Supported";
    /**
     * RFC_DESTINATION_BACKUP is a prefix of UPGRADE_RFC_DESTINATION, so the upgrade key is one
     * level below it.
     */
    String RFC_DESTINATION_BACKUP           = "/J2EE/RFC/Destination";
    String UPGRADE_RFC_DESTINATION          = "/J2EE/RFC/Destination/Upgrade";
    String SCM_USAGE_NAME                   = "sap.com/SCM-APP";
    String USE_DIALOGUE_INSTANCES           = "/J2EE/DialogueInstances/Present";

    /**
     * The free-space keys use a /DB root, which is separate from /J2EE/DBSystem.
     */
    String FREE_DB_SPACE_NEEDED             = "/DB/FreeDBSpaceNeeded";
    String FREE_TEMP_DB_SPACE_NEEDED        = "/DB/FreeTempDBSpaceNeeded";
    String FREE_DB_SPACE_RESULT_FILE_NAME   = "/DB/FreeDBSpace/ResultFile";
    String USE_NEW_JDBC_DRIVER              = "/Database/NewJdbcDriver";
    String PRODUCT_SWITCH_REQUIRED          = "/J2EE/Product/Switch";
}
