/*
 * Builds a tables error naming a list file by absolute path, with the causing DiagException
 * attached as a child.
 */
package com.sap.sdt.tools.tables;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public class TableSaveException extends TablesException {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/TableSaveException.java#1 $";
    
    /**
     * Only the path is a message parameter; no table name is given.
     */
    public TableSaveException( File listLocation, DiagException parent ) {
        super("msg.tools.tables.0013", new String[]{listLocation.getAbsolutePath()});
        this.addChild(parent);        
    }
}
