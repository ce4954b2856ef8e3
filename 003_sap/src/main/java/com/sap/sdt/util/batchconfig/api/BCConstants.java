/*
 * Holds the string keys, values and task names that the batch config builders and readers
 * exchange, so both sides spell them the same way. Every member is a compile-time String constant,
 * which javac inlines into callers, so a changed value only reaches classes that are recompiled
 * against it. The private constructor blocks instantiation, so the class is used only through its
 * static fields.
 */
package com.sap.sdt.util.batchconfig.api;

/**
 * Constants for the batch config tool. 
 */
public final class BCConstants
{
	//##############################################################################
    // constructor
    //##############################################################################

	private BCConstants()
	{
	}
    
    //##############################################################################
    // property keys
    //##############################################################################

	public static final String PROPERTY_KEY_BOX_NUMBER = "box.number";
	/**
	 * Several settings come in .custom and .default pairs. Three of them, the enq profile file
	 * name, the enqu host and the ms host, also have a reset.* key further down.
	 */
	public static final String PROPERTY_KEY_ELEMENT_NAME = "element.name";
	public static final String PROPERTY_KEY_ENQ_PROFILE_FILENAME_GLOBAL_CUSTOM = "enq.profile.filename.global.custom";
	public static final String PROPERTY_KEY_ENQ_PROFILE_FILENAME_GLOBAL_DEFAULT = "enq.profile.filename.global.default";
	public static final String PROPERTY_KEY_ENQU_HOST_GLOBAL_CUSTOM = "enqu.host.global.custom";
	public static final String PROPERTY_KEY_ENQU_HOST_GLOBAL_DEFAULT = "enqu.host.global.default";
	public static final String PROPERTY_KEY_FILE_NAME = "file.name";
	public static final String PROPERTY_KEY_INFO_TYPE = "info.type";
	public static final String PROPERTY_KEY_INSTALL_DIR = "install.dir";
	public static final String PROPERTY_KEY_INSTALLATION = "installation";
	public static final String PROPERTY_KEY_MANAGER_NAME = "manager.name";
	public static final String PROPERTY_KEY_MS_HOST_GLOBAL_CUSTOM = "ms.host.global.custom";
	public static final String PROPERTY_KEY_MS_HOST_GLOBAL_DEFAULT = "ms.host.global.default";
	public static final String PROPERTY_KEY_PATH = "path";
	public static final String PROPERTY_KEY_PROP_ENQ_PROFILE_FILENAME_CUSTOM = "prop.enq.profile.filename.custom";
	public static final String PROPERTY_KEY_PROP_ENQ_PROFILE_FILENAME_DEFAULT = "prop.enq.profile.filename.default";
	public static final String PROPERTY_KEY_PROP_ENQU_HOST_CUSTOM = "prop.enqu.host.custom";
	public static final String PROPERTY_KEY_PROP_ENQU_HOST_DEFAULT = "prop.enqu.host.default";
	public static final String PROPERTY_KEY_PROP_GATEWAY_HOST = "prop.gateway.host";
	public static final String PROPERTY_KEY_PROP_MS_HOST_CUSTOM = "prop.ms.host.custom";
	public static final String PROPERTY_KEY_PROP_MS_HOST_DEFAULT = "prop.ms.host.default";
	/**
	 * BCAbstractXmlBuilder.init seeds all four rdbms keys. The connection defaults to "jdbc/pool/"
	 * plus the system ID, initial and maximum connections to "1" and "5", and the driver location
	 * to the absolute jar paths joined by ';', for example "/x/a.jar;/x/b.jar".
	 */
	public static final String PROPERTY_KEY_RDBMS_CONNECTION = "rdbms.connection";
	public static final String PROPERTY_KEY_RDBMS_DRIVERLOCATION = "rdbms.driverLocation";
	public static final String PROPERTY_KEY_RDBMS_INITIAL_CONNECTIONS = "rdbms.initial_connections";
	public static final String PROPERTY_KEY_RDBMS_MAXIMUM_CONNECTIONS = "rdbms.maximum_connections";
	public static final String PROPERTY_KEY_RESET_ENQ_PROFILE_FILENAME = "reset.enq.profile.filename";
	public static final String PROPERTY_KEY_RESET_ENQU_HOST = "reset.enqu.host";
	public static final String PROPERTY_KEY_RESET_MS_HOST = "reset.ms.host";
	/**
	 * The three secure-store keys hold absolute paths of the key file, the data file and the
	 * library directory, taken from the File arguments of init. The key strings do not follow the
	 * constant names, for example the properties file is stored under secstorefs.secfile.
	 */
	public static final String PROPERTY_KEY_SECURESTORE_KEY_FILE = "secstorefs.keyfile";
	public static final String PROPERTY_KEY_SECURESTORE_LIBRARIES_DIRECTORY = "secstorefs.lib";
	public static final String PROPERTY_KEY_SECURESTORE_PROPERTIES_FILE = "secstorefs.secfile";
	public static final String PROPERTY_KEY_SF_EXECUTE = "sf.execute";
	public static final String PROPERTY_KEY_SYSTEM_ID = "system.id";
	/**
	 * init writes the sysID argument unchanged under this key, and the same sysID also forms the
	 * tail of the default rdbms connection.
	 */
	public static final String PROPERTY_KEY_SYSTEM_NAME = "system.name";
	public static final String PROPERTY_KEY_SERVICE_NAME = "service.name";
	public static final String PROPERTY_KEY_STARTUP_MODE = "startup.mode";
	public static final String PROPERTY_KEY_SLDACCESS_CUSTOM = "prop.SLDAccess.custom";
	public static final String PROPERTY_KEY_SLDACCESS_DEFAULT = "prop.SLDAccess.default";
	public static final String PROPERTY_KEY_SLDACCESS_PROP = "prop.SLDAccess";
	public static final String PROPERTY_KEY_SLDACCESS_FLAGS = "flags.SLDAccess";
	public static final String PROPERTY_KEY_INSTANCE_ID = "instance.id";
    
    //##############################################################################
    // property values
    //##############################################################################

	public static final String PROPERTY_VALUE_CLUSTERMANGER = "ClusterManager";
	/**
	 * Property values. Two boolean spellings exist side by side, yes/no and true/false, and they
	 * are distinct strings, so "yes" never equals PROPERTY_VALUE_TRUE.
	 */
	public static final String PROPERTY_VALUE_DISPATCHER = "dispatcher";
	public static final String PROPERTY_VALUE_EMPTY = "";
	public static final String PROPERTY_VALUE_LOCKINGMANAGER = "LockingManager";
	public static final String PROPERTY_VALUE_MANAGER = "manager";
	public static final String PROPERTY_VALUE_NO = "no";
	public static final String PROPERTY_VALUE_SERVER = "server";
	public static final String PROPERTY_VALUE_YES = "yes";
	public static final String PROPERTY_VALUE_AII_AF_CPA_SERVICE = "com.sap.aii.af.cpa.svc";
	public static final String PROPERTY_VALUE_STARTUP_MODE_ALWAYS = "always";
	public static final String PROPERTY_VALUE_TRUE = "true";
	public static final String PROPERTY_VALUE_FALSE = "false";
    
    //##############################################################################
    // tasks
    //##############################################################################

	public static final String TASK_EDIT_MANAGER_PROPERTIES = "edit.manager.properties";
	/**
	 * Task identifiers. Both XML builders copy a task's name verbatim into the name attribute of
	 * its task element, so changing one of these strings changes the generated file.
	 */
	public static final String TASK_EDIT_PROPERTIES = "edit.properties";
	public static final String TASK_CHANGE_ELEMENT_INFO = "change.element.info";
	public static final String TASK_CHANGE_MANAGER_PROPERTIES = "change.manager.properties";
	public static final String TASK_INFORMATION = "information";
	public static final String TASK_REMOVE_ELEMENTS = "remove.elements";
	public static final String TASK_REMOVE_INSTANCE = "remove.instance";
	public static final String TASK_CHANGE_SERVICE_PROPERTIES = "change.service.properties";
	public static final String TASK_EDIT_SERVICE_PROPERTIES = "edit.service.properties";
}
