/*
 * Builds a tables error about one table, named either by a file or by a variable handler's
 * namespace, and attaches the causing DiagException as a child.
 */
package com.sap.sdt.tools.tables;

import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public class TableLoadException extends TablesException {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/TableLoadException.java#1 $";
    
    public TableLoadException( File fileNS, String tableName, DiagException parent ) {
        super("msg.tools.tables.0002", new String[]{fileNS.getAbsolutePath(),tableName});
        this.addChild(parent);
    }
    
    /**
     * The handler variant uses its own message ID and the namespace's string form in place of a
     * file path.
     */
    public TableLoadException( LocalVariableHandlerIF handler, String tableName, DiagException parent ) {
        super("msg.tools.tables.0015", new String[]{handler.getNameSpace().toString(),tableName});
        this.addChild(parent);
    }
    
}
