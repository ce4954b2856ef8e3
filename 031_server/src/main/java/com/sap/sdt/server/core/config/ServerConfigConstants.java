/*
 * Declares the vocabulary of the server configuration document: the root element, its version
 * attribute and DTD file name, the accepted version bounds, the section names, and the entry names
 * within each section. Each group pairs its String names with int type codes that start at 0. Each
 * group also has an UNKNOWN code of -1 for a failed lookup and a LAST bound, which
 * ServerConfigMapper uses as that group's array size, loop limit and range limit. Names marked
 * ATTR have no codes and no lookup.
 */
package com.sap.sdt.server.core.config;

public interface ServerConfigConstants {
	public static final String RCSINFO             = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/config/ServerConfigConstants.java#1 $";

	/**
	 * Bounds of the accepted configuration version, held as strings; compared lexically, 1.10
	 * would sort before 1.6.
	 */
	public static final String SERVER_MIN_VERS     = "1.5";
	public static final String SERVER_MAX_VERS     = "1.6";
	
	/**
	 * Names of the document's root element, of its version attribute and of its DTD file.
	 */
	public static final String CONFIGURATION_ROOT  = "SDTServerConfiguration";
	public static final String CONFIGURATION_VERSION = "version";
	public static final String CONFIGURATION_DTD   = "sdtserver.dtd";

	/**
	 * Section element names; ServerConfigMapper stores each one at the index given by the
	 * CONFIG_SECTION_TYPE_ code with the same suffix.
	 */
	public static final String CONFIG_SECTION_OS         = "OperatingSystemSettings";
	public static final String CONFIG_SECTION_SERVER     = "ServerSettings";
	public static final String CONFIG_SECTION_LOG        = "LogSettings";
	public static final String CONFIG_SECTION_FS         = "FileSystemSettings";
	public static final String CONFIG_SECTION_SECURITY   = "SecuritySettings";
	public static final String CONFIG_SECTION_CONF_PATHS = "ConfigPaths";
	public static final String CONFIG_SECTION_KEYSTORE   = "KeyStoreSettings";
	public static final String CONFIG_SECTION_GUI        = "GuiSettings";
	public static final String CONFIG_SECTION_HTTP       = "HTTPSettings";

	// section names for services
	public static final String CONFIG_SECTION_STORAGE    = "StorageService";
	public static final String CONFIG_SECTION_WS         = "WebstartService";
	public static final String CONFIG_SECTION_ROLE       = "RoleService";
	public static final String CONFIG_SECTION_ALERT      = "AlertService";
	public static final String CONFIG_SECTION_NOTES      = "NotesService";
	public static final String CONFIG_SECTION_PROC       = "ProcessService";
	public static final String CONFIG_SECTION_MID        = "MIDService";
	public static final String CONFIG_SECTION_FILE       = "FileService";
	public static final String CONFIG_SECTION_LOGS       = "LogService";
	public static final String CONFIG_SECTION_MAIL       = "MailService";
	public static final String CONFIG_SECTION_SERVICE    = "Service";

	/**
	 * Section codes double as array indexes in ServerConfigMapper, so they must stay unique and
	 * dense from 0; -1 is what a lookup returns for an unmatched name, and the range checks
	 * exclude it.
	 */
	public static final int CONFIG_SECTION_TYPE_UNKNOWN     = -1;
	public static final int CONFIG_SECTION_TYPE_OS          = 0;
	public static final int CONFIG_SECTION_TYPE_SERVER      = 1;
	public static final int CONFIG_SECTION_TYPE_LOG         = 2;
	public static final int CONFIG_SECTION_TYPE_FS          = 3;
	public static final int CONFIG_SECTION_TYPE_SECURITY    = 4;
	public static final int CONFIG_SECTION_TYPE_CONF_PATHS  = 5;
	public static final int CONFIG_SECTION_TYPE_KEYSTORE    = 6;
	public static final int CONFIG_SECTION_TYPE_GUI         = 7;
	public static final int CONFIG_SECTION_TYPE_HTTP        = 8;

	/**
	 * Service section codes continue the same sequence, from 9 after HTTP at 8, so both kinds of
	 * section share one lookup table.
	 */
	public static final int CONFIG_SECTION_TYPE_STORAGE     = 9;
	public static final int CONFIG_SECTION_TYPE_WS          = 10;
	public static final int CONFIG_SECTION_TYPE_ROLE        = 11;
	public static final int CONFIG_SECTION_TYPE_ALERT       = 12;
	public static final int CONFIG_SECTION_TYPE_NOTES       = 13;
	public static final int CONFIG_SECTION_TYPE_PROC        = 14;
	public static final int CONFIG_SECTION_TYPE_MID         = 15;
	public static final int CONFIG_SECTION_TYPE_FILE        = 16;
	public static final int CONFIG_SECTION_TYPE_LOGS        = 17;
	public static final int CONFIG_SECTION_TYPE_MAIL        = 18;
	public static final int CONFIG_SECTION_TYPE_SERVICE     = 19;

	/**
	 * Equals the number of section codes, 20. Adding a section needs a new name, a code equal to
	 * the old LAST, this value raised by one, and an assignment in ServerConfigMapper's static
	 * block.
	 */
	public static final int CONFIG_SECTION_TYPE_LAST        = 20;

	public static final String OS_ENTRY_NAME         = "OSName";                // Operating system name

	/**
	 * Codes for the OS section; OSName is mapped at 0.
	 */
	public static final int OS_ENTRY_TYPE_UNKNOWN     = -1;
	public static final int OS_ENTRY_TYPE_NAME        = 0;
	public static final int OS_ENTRY_TYPE_LAST        = 2;

	/**
	 * Attribute name with no type code, so ServerConfigMapper offers no lookup for it.
	 */
	public static final String OS_ATTR_VM_NAME        = "vm";                    // Virtual machine name
		
	/**
	 * Entry names in the ServerSettings section, resolved by getServerEntryType.
	 */
	public static final String SERVER_ENTRY_PORT           = "ServerPort";
	public static final String SERVER_ENTRY_USE_SSL        = "UseSSL";
	public static final String SERVER_ENTRY_USE_NATIVE     = "UseNative";	

	/**
	 * Codes 0 to 2 index the server entry table, and LAST is 3.
	 */
	public static final int SERVER_ENTRY_TYPE_UNKNOWN        = -1;
	public static final int SERVER_ENTRY_TYPE_PORT           = 0;
	public static final int SERVER_ENTRY_TYPE_USE_SSL        = 1;
	public static final int SERVER_ENTRY_TYPE_USE_NATIVE     = 2;
	public static final int SERVER_ENTRY_TYPE_LAST           = 3;

	public static final String LOG_ENTRY_PROPERTIES    = "LogProperties"; // Log properties

	/**
	 * The log section has a single entry, so LAST is 1.
	 */
	public static final int LOG_ENTRY_TYPE_UNKNOWN      = -1;
	public static final int LOG_ENTRY_TYPE_PROPERTIES   = 0;
	public static final int LOG_ENTRY_TYPE_LAST         = 1;

    public static final String FS_ENTRY_CONFDIR           = "ServerConfDir";	 // Configuration directory
    public static final String FS_ENTRY_LIBDIR            = "ServerLibDir";	     // Library directory 
	public static final String FS_ENTRY_LOGDIR            = "ServerLogDir";	     // Log files directory
	public static final String FS_ENTRY_PROPDIR           = "ServerPropDir";	     // Properties files directory
    public static final String FS_ENTRY_TMPDIR            = "ServerTmpDir";	     // Temporary files directory
    public static final String FS_ENTRY_DATADIR           = "ServerDataDir";	     // Data files directory
    public static final String FS_ENTRY_TRCDIR            = "ServerTrcDir";	     // Trace files directory
    public static final String FS_ENTRY_PLUGINDIR         = "ServerPluginDir";	 // Plugin files directory	
    public static final String FS_ENTRY_DOWNLOADDIR       = "ServerDownloadDir"; // Download files directory	
    public static final String FS_ENTRY_HISTORYDIR        = "ServerHistoryDir";  // History files directory

	/**
	 * Directory codes 0 to 9 follow the declaration order of the names above, and LAST 10 sizes
	 * the table.
	 */
	public static final int FS_ENTRY_TYPE_UNKNOWN       = -1;
	public static final int FS_ENTRY_TYPE_CONFDIR       = 0;
	public static final int FS_ENTRY_TYPE_LIBDIR        = 1;
	public static final int FS_ENTRY_TYPE_LOGDIR        = 2;
	public static final int FS_ENTRY_TYPE_PROPDIR       = 3;
	public static final int FS_ENTRY_TYPE_TMPDIR        = 4;
	public static final int FS_ENTRY_TYPE_DATADIR       = 5;
	public static final int FS_ENTRY_TYPE_TRCDIR        = 6;
	public static final int FS_ENTRY_TYPE_PLUGINDIR     = 7;
	public static final int FS_ENTRY_TYPE_DOWNLOADDIR   = 8;
	public static final int FS_ENTRY_TYPE_HISTORYDIR    = 9;
	public static final int FS_ENTRY_TYPE_LAST          = 10;

	/**
	 * Entry names in the SecuritySettings section, resolved by getSecurityEntryType.
	 */
	public static final String SECURITY_ENTRY_CIPHRALG           = "CipherAlg";     // Cipher algorithm
	public static final String SECURITY_ENTRY_SECSTORE           = "UseSecStore";
	public static final String SECURITY_ENTRY_CFG_MAN            = "UseConfigManager";
	public static final String SECURITY_ENTRY_CFG_MAN_REMOTE     = "UseRemoteConfigManager";                         
	public static final String SECURITY_ENTRY_MASTER_PWD_SOURCE  = "MasterPwdSource";
	public static final String SECURITY_ENTRY_JAR4CFG_MAN_REMOTE = "Jar4RemoteConfigManager";     

	/**
	 * Codes 0 to 5, in the same order as the names above; LAST is 6.
	 */
	public static final int SECURITY_ENTRY_TYPE_UNKNOWN    = -1;
	public static final int SECURITY_ENTRY_TYPE_CIPHRALG   = 0;
	public static final int SECURITY_ENTRY_TYPE_SECSTORE   = 1;
	public static final int SECURITY_ENTRY_TYPE_CFG_MAN    = 2;
	public static final int SECURITY_ENTRY_TYPE_CFG_MAN_REMOTE = 3;
	public static final int SECURITY_ENTRY_TYPE_MASTER_PWD_SOURCE = 4;
	public static final int SECURITY_ENTRY_TYPE_JAR4CFG_MAN_REMOTE = 5;
	public static final int SECURITY_ENTRY_TYPE_LAST       = 6;

	public static final String CFG_PATH_ENTRY_PATH_MAIN          = "MainPath";   // Main config paths
	public static final String CFG_PATH_ENTRY_PATH_OPT           = "OptionalPath";	  // Optional config paths

	/**
	 * Two codes, for main and optional paths; LAST is 2.
	 */
	public static final int CFG_PATH_ENTRY_TYPE_UNKNOWN      = -1;
	public static final int CFG_PATH_ENTRY_TYPE_MAIN         = 0;
	public static final int CFG_PATH_ENTRY_TYPE_OPT          = 1;
	public static final int CFG_PATH_ENTRY_TYPE_LAST         = 2;

	public static final String KEYSTORE_ENTRY_MODE      = "KeyStoreMode";               // Keystore mode
	public static final String KEYSTORE_ENTRY_PATH      = "KeyStorePath";               // Keystore path
	public static final String KEYSTORE_ENTRY_FILE      = "KeyStoreFile";               // Keystore file name
	public static final String KEYSTORE_ENTRY_ALIAS     = "KeyAlias";                   // Keystore key alias
	public static final String KEYSTORE_ENTRY_GENMODE   = "KeyGenMode";                 // Key generation mode
	public static final String KEYSTORE_ENTRY_KEYALG    = "KeyAlg";                     // Key algorithm
	public static final String KEYSTORE_ENTRY_SIGALG    = "SigAlg";                     // Signature algorithm

	/**
	 * Keystore codes 0 to 6; KeyAlias (3) and KeyAlg (5) share a prefix, and the whole-string
	 * equals in the lookup keeps them apart.
	 */
	public static final int KEYSTORE_ENTRY_TYPE_UNKNOWN     = -1;
	public static final int KEYSTORE_ENTRY_TYPE_MODE        = 0;
	public static final int KEYSTORE_ENTRY_TYPE_PATH        = 1;
	public static final int KEYSTORE_ENTRY_TYPE_FILE        = 2;
	public static final int KEYSTORE_ENTRY_TYPE_ALIAS       = 3;
	public static final int KEYSTORE_ENTRY_TYPE_GENMODE     = 4;
	public static final int KEYSTORE_ENTRY_TYPE_KEYALG      = 5;
	public static final int KEYSTORE_ENTRY_TYPE_SIGALG      = 6;
	public static final int KEYSTORE_ENTRY_TYPE_LAST        = 7;

	/**
	 * Entry names in the GuiSettings section, resolved by getGuiEntryType.
	 */
	public static final String GUI_ENTRY_MAIN              = "GuiMainClass";
	public static final String GUI_ENTRY_SERVICE           = "GuiService";
	public static final String GUI_ENTRY_JAR               = "GuiJar";
	public static final String GUI_ENTRY_AUTO_START        = "GuiAutoStart";

	/**
	 * Codes 0 to 3; LAST is 4.
	 */
	public static final int GUI_ENTRY_TYPE_UNKNOWN            = -1;
	public static final int GUI_ENTRY_TYPE_MAIN               = 0;
	public static final int GUI_ENTRY_TYPE_SERVICE            = 1;
	public static final int GUI_ENTRY_TYPE_JAR                = 2;
	public static final int GUI_ENTRY_TYPE_AUTO_START         = 3;
	public static final int GUI_ENTRY_TYPE_LAST               = 4;

	/**
	 * Attribute name with no code.
	 */
	public static final String GUI_ATTR_CREATE_JNLP        = "create";
	
	/**
	 * Entry names in the HTTPSettings section, resolved by getHTTPEntryType.
	 */
	public static final String HTTP_ENTRY_MODE             = "HTTPMode";
	public static final String HTTP_ENTRY_PORT             = "HTTPPort";
	public static final String HTTP_ENTRY_ROOT             = "HTTPRoot";
	public static final String HTTP_ENTRY_INDEX_FILE       = "HTTPIndexFile";
	public static final String HTTP_ENTRY_WORKERS          = "HTTPWorkers";
	public static final String HTTP_ENTRY_USE_HOSTADDR     = "HTTPUseHostAddress";
	public static final String HTTP_ENTRY_ENCODING         = "HTTPEncoding";
	public static final String HTTP_ENTRY_ALIAS            = "HTTPAlias";

	/**
	 * Codes 0 to 7; LAST is 8.
	 */
	public static final int HTTP_ENTRY_TYPE_UNKNOWN           = -1;
	public static final int HTTP_ENTRY_TYPE_MODE              = 0;
	public static final int HTTP_ENTRY_TYPE_PORT              = 1;
	public static final int HTTP_ENTRY_TYPE_ROOT              = 2;
	public static final int HTTP_ENTRY_TYPE_INDEX_FILE        = 3;
	public static final int HTTP_ENTRY_TYPE_WORKERS           = 4;
	public static final int HTTP_ENTRY_TYPE_USE_HOSTADDR      = 5;
	public static final int HTTP_ENTRY_TYPE_ENCODING      	  = 6;
	public static final int HTTP_ENTRY_TYPE_ALIAS             = 7;
	public static final int HTTP_ENTRY_TYPE_LAST              = 8;

	/**
	 * Attribute name with no code; its value, name, is not in the HTTP entry table, so
	 * getHTTPEntryType returns -1 for it.
	 */
	public static final String HTTP_ATTR_ALIAS                = "name";

	/**
	 * Names resolved by getServiceEntryType; none of them equals a section name, and they live in
	 * their own table.
	 */
	public static final String SERVICE_ENTRY_NAME          = "ServiceName";
	public static final String SERVICE_ENTRY_CLASS         = "ServiceClass";
	public static final String SERVICE_ENTRY_CONFIG        = "ServiceConfiguration";
	public static final String SERVICE_ENTRY_SERVICEJAR    = "ServiceJar";

	/**
	 * Codes 0 to 3; LAST 4 sizes the service entry table, the last group in this interface.
	 */
	public static final int SERVICE_ENTRY_TYPE_UNKNOWN         = -1;
	public static final int SERVICE_ENTRY_TYPE_NAME            = 0;
	public static final int SERVICE_ENTRY_TYPE_CLASS           = 1;
	public static final int SERVICE_ENTRY_TYPE_CONFIG          = 2;
	public static final int SERVICE_ENTRY_TYPE_SERVICEJAR      = 3;
	public static final int SERVICE_ENTRY_TYPE_LAST            = 4;
}
