/*
 * Builds a tables error whose message parameters are the list file's absolute path and the table
 * name.
 */
package com.sap.sdt.tools.tables;

import java.io.File;

public class TableListNotLoadedException extends TablesException {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/TableListNotLoadedException.java#1 $";
    
    /**
     * A null listLocation throws NullPointerException here.
     */
    public TableListNotLoadedException( File listLocation, String tableName ) {
        super("msg.tools.tables.0001", new String[]{listLocation.getAbsolutePath(),tableName});
        
    }
}
