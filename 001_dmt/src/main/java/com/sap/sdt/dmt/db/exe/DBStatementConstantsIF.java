/*
 * Integer codes and display names for kinds of SQL statement, with the known kinds numbered 0 to 5
 * and -1 for an unknown kind.
 */
package com.sap.sdt.dmt.db.exe;

/** 
 * Collecting constants concerning database statements.
 */
public interface DBStatementConstantsIF
{
    String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/DBStatementConstantsIF.java#1 $";
    int STMT_TYPE_UNKNOWN = -1;

    /**
     * FIRST and LAST bound a half-open range from 0 up to 6, so a loop that runs from FIRST while
     * below LAST visits the six known types.
     */
    int STMT_TYPE_FIRST = 0;
    int STMT_TYPE_DROP = 0;
    int STMT_TYPE_CREATE = 1;
    int STMT_TYPE_RENAME = 2;
    int STMT_TYPE_SELECT = 3;
    int STMT_TYPE_UPDATE = 4;
    int STMT_TYPE_DELETE = 5;
    
    int STMT_TYPE_LAST = STMT_TYPE_DELETE + 1;

    String STMT_TYPE_UNKNOWN_STR = "UNKNOWN";

    String STMT_TYPE_DROP_STR = "DROP";
    String STMT_TYPE_CREATE_STR = "CREATE";
    String STMT_TYPE_RENAME_STR = "RENAME";
    String STMT_TYPE_SELECT_STR = "SELECT";
    String STMT_TYPE_UPDATE_STR = "UPDATE";
    String STMT_TYPE_DELETE_STR = "DELETE";
}
