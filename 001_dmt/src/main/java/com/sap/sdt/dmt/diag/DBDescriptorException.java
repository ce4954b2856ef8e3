package com.sap.sdt.dmt.diag;

import com.sap.sdt.util.diag.DiagException;

/**
 * This is to report problems in handling the database descriptor (either created by from cfg file)
 */
public class DBDescriptorException extends DBException {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/diag/DBDescriptorException.java#1 $";

    /**
     * Keeps the descriptor failure as a child so its details stay in the report under MDMT0006.
     */
    public DBDescriptorException(String descName, DiagException ex) {
        super(MDMT0006, descName);
        super.addChild(ex);
    } // constructor DBDescriptorException(String, DiagException)
    
    /**
     * Reports the class by its name, so clazz must not be null.
     */
    public DBDescriptorException(String descName, Class clazz) {
        super(MDMT0014, descName, clazz.getName());
    } // constructor DBDescriptorException(String, Class)
    
} // class DBDescriptorException
