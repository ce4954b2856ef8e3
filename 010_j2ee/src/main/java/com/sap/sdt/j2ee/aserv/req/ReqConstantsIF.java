package com.sap.sdt.j2ee.aserv.req;

/**
 * This interface declares constants which are used for the
 * requests which can be processed.
 */
public interface ReqConstantsIF {

     /*
      Internal version id
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/ReqConstantsIF.java#1 $";
    
    /**
     * Service names are the keys that tie together a request description, its builder and its
     * executor. In this package, the description, the builders and the executors for one request
     * return the same constant.
     */
    public static final String DEPLOY_SERVICE = "deploy";
    public static final String DEPLOY_LIST_VAR = "DEPLOY_LIST";

    public static final String UNDEPLOY_SERVICE = "undeploy";
    public static final String UNDEPLOY_LIST_VAR = "UNDEPLOY_LIST";

    public static final String MIGRATE_LIST_VAR = "MIGRATE_LIST";
    public static final String MIGRATE_LIST_FILE = "MIGRATIONAUSF.LST";

    public static final String DIALOG_SERVICE = "dialog";
    public static final String OS_PROCESS_SERVICE = "process";
    public static final String JAVA_PROCESS_SERVICE = "java";
    public static final String HTTP_URL_SERVICE = "servlet";

    public static final String SHADOW_TABLE_SERVICE = "shadowTable";
    public static final String MIGRATION_SERVICE = "migrate";

    /**
     * Service name of the request which holds all tables to be renamed.
     */
    public static final String RENAME_TABLE_SERVICE = "renameTable";

    /**
     * Service name of the request which holds all tables to be dropped.
     *
     */
    public static final String DROP_TABLE_SERVICE = "dropTable";

    public static final String CREATE_TABLE_SERVICE = "createTable";

    /**
     * Filename to hold all tables which shall be dropped
     */
    public static final String CLEAN_TABLE_FILE_NAME = "CleanTableList.xml";

    /**
     * The shadow table executor deletes this file and the clean table file in initialize, and
     * rewrites both in finalize. The rename table executor extends the clean table file instead of
     * replacing it.
     */
    public static final String RESET_TABLE_FILE_NAME = "ResetTableList.xml";

    /**
     * Filename to hold all tables which shall be renamed.
     */
    public static final String RENAME_TABLE_FILE_NAME = "RenameTableLists.xml";

    /**
     * Filename of the list of tables to be created in shadow schema,
     */
    public static String CREATE_SHADOW_SCHEMA_TABLE_FILE_NAME = "CreateTableShadowSchema.xml";

    /**
     * Filename of the list of tables created in production schema,
     */
    public static String CREATE_STANDARD_SCHEMA_TABLE_FILE_NAME = "CreateTableStandardSchema.xml";
    
    public static String UTL_EXTRACTION_SERVICE = "utlextraction"; 
}
