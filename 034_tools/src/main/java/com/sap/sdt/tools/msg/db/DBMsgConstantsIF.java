package com.sap.sdt.tools.msg.db;

/**
 * Statement type names and variable names shared by the database message code. The values are
 * plain strings, so two users only agree if they use the same constant.
 */
public interface DBMsgConstantsIF {
    
    public static final String
		RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/msg/db/DBMsgConstantsIF.java#1 $"; //$NON-NLS-1$

    /**
     * Every VAR_ name is VAR_PREFIX followed by its own suffix. Changing the prefix renames all of
     * them at once, including the slash-separated DB/CODE, DB/NAME and DB/VERS paths.
     * VAR_TABLE_LIST and VAR_INDEX_LIST lack the NON-NLS marker the other strings carry.
     */
    public static final String
    	STMT_TYPE_DROP_ALIAS = "DROP_ALIAS",  //$NON-NLS-1$
		STMT_TYPE_CREATE_ALIAS = "CREATE_ALIAS",  //$NON-NLS-1$
		STMT_TYPE_GRANT_PRIVILEGES = "GRANT_PRIVILEGES",  //$NON-NLS-1$
		STMT_TYPE_REVOKE_PRIVILEGES = "REVOKE_PRIVILEGES",  //$NON-NLS-1$
        STMT_TYPE_DROP_TABLE = "DROP_TABLE",  //$NON-NLS-1$
        STMT_TYPE_RENAME_TABLE = "RENAME_TABLE",  //$NON-NLS-1$
        STMT_TYPE_DROP_INDEX = "DROP_INDEX",  //$NON-NLS-1$
        STMT_TYPE_RENAME_INDEX = "RENAME_INDEX",  //$NON-NLS-1$
        STMT_TYPE_SWITCH_TABLE = "SWITCH_TABLE",  //$NON-NLS-1$
        STMT_TYPE_CREATE_TABLE = "CREATE_TABLE",  //$NON-NLS-1$
        STMT_TYPE_CREATE_SHD_TABLE = "CREATE_SHD_TABLE",  //$NON-NLS-1$
        STMT_TYPE_SWITCH_DDIC_ENTRIES = "SWITCH_DDIC_ENTRIES",  //$NON-NLS-1$
        STMT_TYPE_CREATE_SCHEMA = "CREATE_SCHEMA",  //$NON-NLS-1$
        STMT_TYPE_DROP_SCHEMA = "DROP_SCHEMA",  //$NON-NLS-1$
        STMT_TYPE_DROP_SCHEMA_TABLES = "DROP_SCHEMA_TABLES",  //$NON-NLS-1$
        STMT_TYPE_COPY_TABLES = "COPY_TABLES",  //$NON-NLS-1$
        STMT_TYPE_SELECT = "SELECT",  //$NON-NLS-1$
        STMT_TYPE_FREE_SPACE = "FREE_SPACE",   //used to query the free space of a database //$NON-NLS-1$
        STMT_TYPE_SELECT_ALL_TABLES = "SELECT_ALL_TABLES",  //$NON-NLS-1$
        
		DMT_NAMESPACE = "DMT",  //$NON-NLS-1$
        
        VAR_PREFIX = "", //$NON-NLS-1$
		
		VAR_STMT_TEMPLATE_ID = VAR_PREFIX + "STATEMENT_TEMPLATE_ID", //$NON-NLS-1$

		VAR_SCHEMA_NAME = VAR_PREFIX + "SCHEMA_NAME", //$NON-NLS-1$
		VAR_SHD_SCHEMA_NAME = VAR_PREFIX + "SHD_SCHEMA_NAME", //$NON-NLS-1$
		VAR_SCHEMA_PASSWORD = VAR_PREFIX + "SCHEMA_PASSWORD", //$NON-NLS-1$
        VAR_SCHEMA_TABLESPACE = VAR_PREFIX + "TABLE_SPACE", //$NON-NLS-1$
        VAR_SCHEMA_ASP = VAR_PREFIX + "SCHEMA_ASP", //$NON-NLS-1$
        VAR_DB_SID = VAR_PREFIX + "DB_SID", //$NON-NLS-1$
        VAR_FREE_SPACE_INFO_FILE = VAR_PREFIX + "FREE_SPACE_INFO_FILE",   //points to the file that stores all the free space information //$NON-NLS-1$
        VAR_ENTIRE_TABLE_LIST = VAR_PREFIX + "ENTIRE_TABLE_LIST", //$NON-NLS-1$
		VAR_TABLE_LIST = VAR_PREFIX + "TABLE_LIST",
		VAR_INDEX_LIST = VAR_PREFIX + "INDEX_LIST",
        VAR_QUERY_LIST = VAR_PREFIX + "QUERY_LIST", //$NON-NLS-1$
		VAR_FIELD_TABNAME = VAR_PREFIX + "TABNAME", //$NON-NLS-1$
		VAR_FIELD_BACKUP_TABNAME = VAR_PREFIX + "BACKUP_TABNAME", //$NON-NLS-1$
		VAR_FIELD_DESTINATION_TABNAME = VAR_PREFIX + "DEST_TABNAME", //$NON-NLS-1$
        VAR_FIELD_SHD_TABNAME = VAR_PREFIX + "SHD_TABNAME", //$NON-NLS-1$
		VAR_FIELD_ARCHIVE = VAR_PREFIX + "ARCHIVE", //$NON-NLS-1$
		VAR_FIELD_ARCHIVE_ENTRY = VAR_PREFIX + "ARCHIVE_ENTRY", //$NON-NLS-1$
		VAR_FIELD_COPY_ACTION = VAR_PREFIX + "COPY_ACTION", //$NON-NLS-1$
		VAR_FIELD_STATEMENT = VAR_PREFIX + "STATEMENT", //$NON-NLS-1$
		VAR_FIELD_IDXNAME = VAR_PREFIX + "IDXNAME", //$NON-NLS-1$
		VAR_FIELD_SHD_IDXNAME = VAR_PREFIX + "SHD_IDXNAME", //$NON-NLS-1$

        VAR_DB_CODE = VAR_PREFIX + "DB/CODE", //$NON-NLS-1$
        VAR_DB_NAME = VAR_PREFIX + "DB/NAME", //$NON-NLS-1$
        VAR_DB_VERS = VAR_PREFIX + "DB/VERS"; //$NON-NLS-1$

    /**
     * The only int constant in this interface. It is negative.
     */
    public static final int
        DB_AUTOEXTEND = -1;  

}
