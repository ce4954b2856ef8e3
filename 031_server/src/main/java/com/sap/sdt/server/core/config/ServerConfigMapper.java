/*
 * Translates in both directions between the element names of the server configuration and the int
 * type codes in ServerConfigConstants, for the sections and for the entries of each section.
 * Eleven private static arrays, sized by the matching LAST constants, are filled once in the
 * static initializer. Each array holds a name at the index equal to its code. Each Type method
 * scans its array with a case-sensitive equals and returns the first matching index, or the
 * group's UNKNOWN value of -1. Each Name method checks the code's range and returns the stored
 * name or null.
 */
package com.sap.sdt.server.core.config;

/**
 * Implements the constants interface so that names and codes can be used unqualified; because it
 * is final with a private constructor, it is used only through its static methods.
 */
final class ServerConfigMapper
    implements ServerConfigConstants {

    public static final String RCSINFO          = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/config/ServerConfigMapper.java#1 $";

    private ServerConfigMapper() {
    }

    /**
     * Scans all 20 section names in index order and stops at the first match, so RoleService, for
     * example, gives 11. Matching is exact and case-sensitive, so roleservice gives -1, and a null
     * name throws NullPointerException from name.equals.
     */
    public static int getSectionType(String name) {
        int type = CONFIG_SECTION_TYPE_UNKNOWN;
        for (int i = 0; i < CONFIG_SECTION_TYPE_LAST; i++) {
            if (name.equals(sections[i])) {
                type = i;
                break;
            }
        }
        return type;
    }

    /**
     * Both bounds are exclusive, so -1, 20 or any larger code gives null rather than an
     * ArrayIndexOutOfBoundsException, and callers must check for null; 19 gives Service.
     */
    public static String getSectionName(int type) {
        String name = null;
        if ((type > CONFIG_SECTION_TYPE_UNKNOWN) && (type < CONFIG_SECTION_TYPE_LAST)) {
            name = sections[type];
        }
        return name;
    }

    /**
     * Same scan as getSectionType, over the OS entry table; OSName gives 0.
     */
    public static int getOSEntryType(String name) {
        int type = OS_ENTRY_TYPE_UNKNOWN;
        for (int i = 0; i < OS_ENTRY_TYPE_LAST; i++) {
            if (name.equals(osEntries[i])) {
                type = i;
                break;
            }
        }
        return type;
    }

    /**
     * Same exclusive range check; returns null for any code that has no stored name.
     */
    public static String getOSEntryName(int type) {
        String name = null;
        if ((type > OS_ENTRY_TYPE_UNKNOWN) && (type < OS_ENTRY_TYPE_LAST)) {
            name = osEntries[type];
        }
        return name;
    }

    /**
     * UseNative gives 2. A name from another section, such as OSName, is not in this table and
     * gives -1, so each lookup must use the method for the section being read.
     */
    public static int getServerEntryType(String name) {
        int type = SERVER_ENTRY_TYPE_UNKNOWN;
        for (int i = 0; i < SERVER_ENTRY_TYPE_LAST; i++) {
            if (name.equals(svrEntries[i])) {
                type = i;
                break;
            }
        }
        return type;
    }

    /**
     * Codes 0 to 2 return ServerPort, UseSSL and UseNative; any other code gives null.
     */
    public static String getServerEntryName(int type) {
        String name = null;
        if ((type > SERVER_ENTRY_TYPE_UNKNOWN) && (type < SERVER_ENTRY_TYPE_LAST)) {
            name = svrEntries[type];
        }
        return name;
    }

    /**
     * The log table has one entry, so only LogProperties gives 0.
     */
    public static int getLogEntryType(String name) {
        int type = LOG_ENTRY_TYPE_UNKNOWN;
        for (int i = 0; i < LOG_ENTRY_TYPE_LAST; i++) {
            if (name.equals(logEntries[i])) {
                type = i;
                break;
            }
        }
        return type;
    }

    public static String getLogEntryName(int type) {
        String name = null;
        if ((type > LOG_ENTRY_TYPE_UNKNOWN) && (type < LOG_ENTRY_TYPE_LAST)) {
            name = logEntries[type];
        }
        return name;
    }

    /**
     * Ten directory entries; ServerTrcDir gives 6 and ServerTmpDir gives 4.
     */
    public static int getFSEntryType(String name) {
        int type = FS_ENTRY_TYPE_UNKNOWN;
        for (int i = 0; i < FS_ENTRY_TYPE_LAST; i++) {
            if (name.equals(fsEntries[i])) {
                type = i;
                break;
            }
        }
        return type;
    }

    public static String getFSEntryName(int type) {
        String name = null;
        if ((type > FS_ENTRY_TYPE_UNKNOWN) && (type < FS_ENTRY_TYPE_LAST)) {
            name = fsEntries[type];
        }
        return name;
    }

    /**
     * UseRemoteConfigManager gives 3. A name that only begins with a known one, such as
     * UseConfigManagerX, gives -1, because equals compares whole strings.
     */
    public static int getSecurityEntryType(String name) {
        int type = SECURITY_ENTRY_TYPE_UNKNOWN;
        for (int i = 0; i < SECURITY_ENTRY_TYPE_LAST; i++) {
            if (name.equals(secEntries[i])) {
                type = i;
                break;
            }
        }
        return type;
    }

    public static String getSecurityEntryName(int type) {
        String name = null;
        if ((type > SECURITY_ENTRY_TYPE_UNKNOWN) && (type < SECURITY_ENTRY_TYPE_LAST)) {
            name = secEntries[type];
        }
        return name;
    }

    /**
     * MainPath gives 0 and OptionalPath gives 1.
     */
    public static int getConfigPathsEntryType(String name) {
        int type = CFG_PATH_ENTRY_TYPE_UNKNOWN;
        for (int i = 0; i < CFG_PATH_ENTRY_TYPE_LAST; i++) {
            if (name.equals(cfgPathEntries[i])) {
                type = i;
                break;
            }
        }
        return type;
    }

    public static String getConfigPathsEntryName(int type) {
        String name = null;
        if ((type > CFG_PATH_ENTRY_TYPE_UNKNOWN) && (type < CFG_PATH_ENTRY_TYPE_LAST)) {
            name = cfgPathEntries[type];
        }
        return name;
    }

    /**
     * KeyAlg gives 5, while KeyAlias, despite the shared prefix, is its own exact entry and gives
     * 3.
     */
    public static int getKeyStoreEntryType(String name) {
        int type = KEYSTORE_ENTRY_TYPE_UNKNOWN;
        for (int i = 0; i < KEYSTORE_ENTRY_TYPE_LAST; i++) {
            if (name.equals(ksEntries[i])) {
                type = i;
                break;
            }
        }
        return type;
    }

    public static String getKeyStoreEntryName(int type) {
        String name = null;
        if ((type > KEYSTORE_ENTRY_TYPE_UNKNOWN) && (type < KEYSTORE_ENTRY_TYPE_LAST)) {
            name = ksEntries[type];
        }
        return name;
    }

    /**
     * GuiAutoStart gives 3; GuiMainClass gives 0.
     */
    public static int getGuiEntryType(String name) {
        int type = GUI_ENTRY_TYPE_UNKNOWN;
        for (int i = 0; i < GUI_ENTRY_TYPE_LAST; i++) {
            if (name.equals(guiEntries[i])) {
                type = i;
                break;
            }
        }
        return type;
    }
    
    public static String getGuiEntryName(int type) {
        String name = null;
        if ((type > GUI_ENTRY_TYPE_UNKNOWN) && (type < GUI_ENTRY_TYPE_LAST)) {
            name = guiEntries[type];
        }
        return name;
    }
    
    /**
     * HTTPAlias gives 7; the attribute name held in HTTP_ATTR_ALIAS is not in this table and gives
     * -1.
     */
    public static int getHTTPEntryType(String name) {
        int type = HTTP_ENTRY_TYPE_UNKNOWN;
        for (int i = 0; i < HTTP_ENTRY_TYPE_LAST; i++) {
            if (name.equals(httpEntries[i])) {
                type = i;
                break;
            }
        }
        return type;
    }

    public static String getHTTPEntryName(int type) {
        String name = null;
        if ((type > HTTP_ENTRY_TYPE_UNKNOWN) && (type < HTTP_ENTRY_TYPE_LAST)) {
            name = httpEntries[type];
        }
        return name;
    }

    /**
     * ServiceJar gives 3, while a section name such as StorageService, held only in the sections
     * table, gives -1 here.
     */
    public static int getServiceEntryType(String name) {
        int type = SERVICE_ENTRY_TYPE_UNKNOWN;
        for (int i = 0; i < SERVICE_ENTRY_TYPE_LAST; i++) {
            if (name.equals(srvEntries[i])) {
                type = i;
                break;
            }
        }
        return type;
    }

    /**
     * Codes 0 to 3 map to ServiceName, ServiceClass, ServiceConfiguration and ServiceJar; any
     * other code gives null.
     */
    public static String getServiceEntryName(int type) {
        String name = null;
        if ((type > SERVICE_ENTRY_TYPE_UNKNOWN) && (type < SERVICE_ENTRY_TYPE_LAST)) {
            name = srvEntries[type];
        }
        return name;
    }

    /**
     * Each array's length is its group's LAST constant, so the lookup loops and range checks cover
     * exactly its slots. These fields are set before the static block below runs, because static
     * initializers run in textual order. The arrays are never handed out, so callers only ever
     * receive String values.
     */
    private static String sections[]    = new String[CONFIG_SECTION_TYPE_LAST];
    private static String osEntries[]     = new String[OS_ENTRY_TYPE_LAST];
    private static String svrEntries[]     = new String[SERVER_ENTRY_TYPE_LAST];
    private static String logEntries[]     = new String[LOG_ENTRY_TYPE_LAST];
    private static String fsEntries[]     = new String[FS_ENTRY_TYPE_LAST];
    private static String secEntries[]      = new String[SECURITY_ENTRY_TYPE_LAST];
    private static String cfgPathEntries[]    = new String[CFG_PATH_ENTRY_TYPE_LAST];
    private static String ksEntries[]      = new String[KEYSTORE_ENTRY_TYPE_LAST];
    private static String guiEntries[]     = new String[GUI_ENTRY_TYPE_LAST];
    private static String httpEntries[]    = new String[HTTP_ENTRY_TYPE_LAST];
    private static  String srvEntries[]     = new String[SERVICE_ENTRY_TYPE_LAST];

    static {
        // Each name is stored at the index equal to its code, which makes the Type and Name
        // lookups inverse to each other. A slot left unassigned stays null, so its Name lookup
        // returns null and no name ever maps to it.
        sections[CONFIG_SECTION_TYPE_OS] = CONFIG_SECTION_OS;
        sections[CONFIG_SECTION_TYPE_SERVER] = CONFIG_SECTION_SERVER;
        sections[CONFIG_SECTION_TYPE_LOG] = CONFIG_SECTION_LOG;
        sections[CONFIG_SECTION_TYPE_FS] = CONFIG_SECTION_FS;
        sections[CONFIG_SECTION_TYPE_SECURITY] = CONFIG_SECTION_SECURITY;
        sections[CONFIG_SECTION_TYPE_CONF_PATHS] = CONFIG_SECTION_CONF_PATHS;
        sections[CONFIG_SECTION_TYPE_KEYSTORE] = CONFIG_SECTION_KEYSTORE;
        sections[CONFIG_SECTION_TYPE_GUI] = CONFIG_SECTION_GUI;
        sections[CONFIG_SECTION_TYPE_HTTP] = CONFIG_SECTION_HTTP;

        // Service section names follow directly at codes 9 to 19.
        sections[CONFIG_SECTION_TYPE_STORAGE] = CONFIG_SECTION_STORAGE;
        sections[CONFIG_SECTION_TYPE_WS] = CONFIG_SECTION_WS;
        sections[CONFIG_SECTION_TYPE_ROLE] = CONFIG_SECTION_ROLE;
        sections[CONFIG_SECTION_TYPE_ALERT] = CONFIG_SECTION_ALERT;
        sections[CONFIG_SECTION_TYPE_NOTES] = CONFIG_SECTION_NOTES;
        sections[CONFIG_SECTION_TYPE_PROC] = CONFIG_SECTION_PROC;
        sections[CONFIG_SECTION_TYPE_MID] = CONFIG_SECTION_MID;
        sections[CONFIG_SECTION_TYPE_FILE] = CONFIG_SECTION_FILE;
        sections[CONFIG_SECTION_TYPE_LOGS] = CONFIG_SECTION_LOGS;
        sections[CONFIG_SECTION_TYPE_MAIL] = CONFIG_SECTION_MAIL;
        sections[CONFIG_SECTION_TYPE_SERVICE] = CONFIG_SECTION_SERVICE;

        // The OS and log tables each get one assignment, and the server table gets three.
        osEntries[OS_ENTRY_TYPE_NAME] = OS_ENTRY_NAME;

        svrEntries[SERVER_ENTRY_TYPE_PORT] = SERVER_ENTRY_PORT;
        svrEntries[SERVER_ENTRY_TYPE_USE_SSL] = SERVER_ENTRY_USE_SSL;
        svrEntries[SERVER_ENTRY_TYPE_USE_NATIVE] = SERVER_ENTRY_USE_NATIVE;

        logEntries[LOG_ENTRY_TYPE_PROPERTIES] = LOG_ENTRY_PROPERTIES;

        // Directory entries fill codes 0 to 9 in the order of their constants.
        fsEntries[FS_ENTRY_TYPE_CONFDIR] = FS_ENTRY_CONFDIR;
        fsEntries[FS_ENTRY_TYPE_LIBDIR] = FS_ENTRY_LIBDIR;
        fsEntries[FS_ENTRY_TYPE_LOGDIR] = FS_ENTRY_LOGDIR;
        fsEntries[FS_ENTRY_TYPE_PROPDIR] = FS_ENTRY_PROPDIR;
        fsEntries[FS_ENTRY_TYPE_TMPDIR] = FS_ENTRY_TMPDIR;
        fsEntries[FS_ENTRY_TYPE_DATADIR] = FS_ENTRY_DATADIR;
        fsEntries[FS_ENTRY_TYPE_TRCDIR] = FS_ENTRY_TRCDIR;
        fsEntries[FS_ENTRY_TYPE_PLUGINDIR] = FS_ENTRY_PLUGINDIR;
        fsEntries[FS_ENTRY_TYPE_DOWNLOADDIR] = FS_ENTRY_DOWNLOADDIR;
        fsEntries[FS_ENTRY_TYPE_HISTORYDIR] = FS_ENTRY_HISTORYDIR;

        // Security entries fill codes 0 to 5.
        secEntries[SECURITY_ENTRY_TYPE_CIPHRALG] = SECURITY_ENTRY_CIPHRALG;
        secEntries[SECURITY_ENTRY_TYPE_SECSTORE] = SECURITY_ENTRY_SECSTORE;
        secEntries[SECURITY_ENTRY_TYPE_CFG_MAN] = SECURITY_ENTRY_CFG_MAN;
        secEntries[SECURITY_ENTRY_TYPE_CFG_MAN_REMOTE] = SECURITY_ENTRY_CFG_MAN_REMOTE;
        secEntries[SECURITY_ENTRY_TYPE_MASTER_PWD_SOURCE] = SECURITY_ENTRY_MASTER_PWD_SOURCE;
        secEntries[SECURITY_ENTRY_TYPE_JAR4CFG_MAN_REMOTE] = SECURITY_ENTRY_JAR4CFG_MAN_REMOTE;

        cfgPathEntries[CFG_PATH_ENTRY_TYPE_MAIN] = CFG_PATH_ENTRY_PATH_MAIN;
        cfgPathEntries[CFG_PATH_ENTRY_TYPE_OPT] = CFG_PATH_ENTRY_PATH_OPT;

        ksEntries[KEYSTORE_ENTRY_TYPE_MODE] = KEYSTORE_ENTRY_MODE;
        ksEntries[KEYSTORE_ENTRY_TYPE_PATH] = KEYSTORE_ENTRY_PATH;
        ksEntries[KEYSTORE_ENTRY_TYPE_FILE] = KEYSTORE_ENTRY_FILE;
        ksEntries[KEYSTORE_ENTRY_TYPE_ALIAS] = KEYSTORE_ENTRY_ALIAS;
        ksEntries[KEYSTORE_ENTRY_TYPE_GENMODE] = KEYSTORE_ENTRY_GENMODE;
        ksEntries[KEYSTORE_ENTRY_TYPE_KEYALG] = KEYSTORE_ENTRY_KEYALG;
        ksEntries[KEYSTORE_ENTRY_TYPE_SIGALG] = KEYSTORE_ENTRY_SIGALG;

        guiEntries[GUI_ENTRY_TYPE_MAIN] = GUI_ENTRY_MAIN;
        guiEntries[GUI_ENTRY_TYPE_SERVICE] = GUI_ENTRY_SERVICE;
        guiEntries[GUI_ENTRY_TYPE_JAR] = GUI_ENTRY_JAR;
        guiEntries[GUI_ENTRY_TYPE_AUTO_START] = GUI_ENTRY_AUTO_START;
        
        // All eight HTTP slots are filled, matching HTTP_ENTRY_TYPE_LAST.
        httpEntries[HTTP_ENTRY_TYPE_MODE] = HTTP_ENTRY_MODE;
        httpEntries[HTTP_ENTRY_TYPE_PORT] = HTTP_ENTRY_PORT;
        httpEntries[HTTP_ENTRY_TYPE_ROOT] = HTTP_ENTRY_ROOT;
        httpEntries[HTTP_ENTRY_TYPE_INDEX_FILE] = HTTP_ENTRY_INDEX_FILE;
        httpEntries[HTTP_ENTRY_TYPE_WORKERS] = HTTP_ENTRY_WORKERS;
        httpEntries[HTTP_ENTRY_TYPE_USE_HOSTADDR] = HTTP_ENTRY_USE_HOSTADDR;
        httpEntries[HTTP_ENTRY_TYPE_ENCODING] = HTTP_ENTRY_ENCODING;
        httpEntries[HTTP_ENTRY_TYPE_ALIAS] = HTTP_ENTRY_ALIAS;

        // The last table; every lookup sees the filled arrays, because this block finishes during
        // class initialization, before any static method can run.
        srvEntries[SERVICE_ENTRY_TYPE_NAME] = SERVICE_ENTRY_NAME;
        srvEntries[SERVICE_ENTRY_TYPE_CLASS] = SERVICE_ENTRY_CLASS;
        srvEntries[SERVICE_ENTRY_TYPE_CONFIG] = SERVICE_ENTRY_CONFIG;        
        srvEntries[SERVICE_ENTRY_TYPE_SERVICEJAR] = SERVICE_ENTRY_SERVICEJAR;
    }
}
