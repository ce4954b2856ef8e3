/*
 * Base tables error that hands a message ID, optional parameters and an optional original
 * Throwable straight to DiagException; the other exceptions here use its ID-and-parameters form.
 */
package com.sap.sdt.tools.tables;

import com.sap.sdt.util.diag.DiagException;

public class TablesException extends DiagException implements MsgIdConstants {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/TablesException.java#1 $";
    
    /**
     * The no-argument form supplies no message ID.
     */
    public TablesException(){
    }
    
    public TablesException(String messageID, String[] parameters) {
        super(messageID, parameters);
    }
    
    public TablesException(String messageID, Throwable originalThrowable) {
        super(messageID, originalThrowable);
    }
    
    public TablesException(String messageID, String[] parameters, Throwable originalThrowable) {
        super(messageID, parameters, originalThrowable);
    }
}
