/*
 * Holds the string constants shared by the liveCache request code. The request classes use these
 * to read request XML: XML_LC_DATA, XML_SOFT_COMP and XML_ASSOC_INSTANCE name the body elements,
 * and XML_ATT_HOST and XML_ATT_NUMBER name the associated-instance attributes.
 * LC_PATCH_REQUEST_TYPE and LC_UPGRADE_REQUEST_TYPE are the values the two request classes return
 * from getType. The other groups cover liveCache parameter entries, option strings, support
 * package and extract path prefixes, logon types and intervention names.
 */
package com.sap.sdt.lup.lc;

/**
 * LiveCache component specific constants
 */
public interface LiveCacheConstantsIF {
    /**
     * Fields declared without modifiers are still public static final because they sit in an
     * interface, so this first group behaves exactly like the explicitly modified group further
     * down.
     */
    String XML_REQUEST_TYPE = "type";

    String XML_CAPTION = "caption";

    String XML_LC_DATA = "lc";

    String XML_SOFT_COMP = "software-component";

    String XML_SUPP_PACK = "support-package";

    /**
     * XML_NAME and XML_LC_PARAMETER_NAME hold the same text, so a lookup by either one matches the
     * same attribute.
     */
    String XML_NAME = "name";

    String XML_VENDOR = "vendor";

    String XML_VERSION = "version";

    String XML_SP_LEVEL = "sp-level";

    String XML_SP_PATCHLEVEL = "sp-patchlevel";

    String XML_PATCH_LEVEL = "patch-level";

    String XML_ARCHIVE_NAME = "archive-name";

    String XML_ASSOC_INSTANCE = "associated-instance";

    String XML_ATT_HOST = "hostname";

    String XML_ATT_NUMBER = "number";

    /**
     * The lc-parameter names that follow are the attribute names of a single parameter entry.
     */
    String XML_LC_PARAMETER = "lc-parameter";//lc means liveCache

    String XML_LC_PARAMETER_NAME = "name";

    String XML_LC_PARAMETER_DEPRECATED_NAME = "deprecatedname";

    String XML_LC_PARAMETER_VALUE = "value";

    String XML_LC_PARAMETER_COMPARE = "compare";

    String XML_LC_PARAMETER_DETECT = "detect";

    String XML_LC_PARAMETER_DBCONTEXT = "dbcontext";

    String XML_LC_PARAMETER_LMCONTEXT = "lmcontext";

    String XML_LC_PARAMETER_FIXED_VERSION = "fixedversion";

    String XML_LC_PARAMETER_FIXED_VALUE = "fixedvalue";

    /**
     * LiveCachePatchRequestIF.REQUEST_TYPE holds the same text but is a separate constant, so
     * changing one leaves the other as it is.
     */
    public static final String LC_PATCH_REQUEST_TYPE = "liveCachePatchRequest";
    
    public static final String LC_UPGRADE_REQUEST_TYPE = "liveCacheUpgradeRequest";

    public static final String LC_SOFTWARE_COMPONENT = "LIVECACHE";

    public static final String LC_PARAMETER_TYPE_BYD = "BYD";

    public static final String LC_PARAMETER_DBCONTEXT_ONEDB = "ONEDB";

    public static final String LC_PARAMETER_DBCONTEXT_LC = "LC";

    /**
     * Options are written in KEY=VALUE form.
     */
    public static final String HCTRL_OPTION_GETINSTANCEDATA = "SDBUPD=GETINSTANCEDATA";

    public static final String HCTRL_OPTION_GETPACKAGELIST = "SDBUPD=GETGETPACKAGELIST";

    public static final String HCTRL_OPTION_UPDATE = "SDBUPD=UPDATE";

    public static final String SUPPORT_PACKAGE_PREFIX_LC = "LC";

    public static final String SUPPORT_PACKAGE_PREFIX_MAX = "MAX";

    public static final String EXTRACT_PATH_PREFIX_LC = "lca";

    public static final String EXTRACT_PATH_PREFIX_MAX = "maxdb";

    public static final String LOGON_TYPE_HOST = "HOST";

    public static final String LOGON_TYPE_DBM = "DBM";

    public static final String LOGON_TYPE_SQL = "SQL";

    public static final String ADJUST_MODIFICATIONS_INTERVENTION = "AdjustModificationsIntervention";

    public static final String LOCKED_REQUESTS_INTERVENTION = "LockedRequestsIntervention";
}
