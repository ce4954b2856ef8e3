package com.sap.sdt.jspm.gui;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception thrown when the DB type could not be determined.
 * 
 */
public class DbDetectionException extends SystemDetectionException {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/DbDetectionException.java#1 $";
    
    /**
     * Constructor.
     * 
     * @param msgID - message ID.
     * @param msgParams - array of parameters.
     * @param dex - root exception.
     */
    public DbDetectionException(String msgID, String[] msgParams, DiagException dex) {
        // All three values go unchanged to SystemDetectionException. This type only marks the
        // failure as a DB type detection problem.
        super(msgID, msgParams, dex);
    }
}
