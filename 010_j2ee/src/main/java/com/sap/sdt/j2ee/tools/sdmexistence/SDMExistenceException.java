package com.sap.sdt.j2ee.tools.sdmexistence;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception is thrown if the SDM Existence could not be determined.
 */

public class SDMExistenceException extends DiagException {
    
    /** Identifies the version of the file in version control. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sdmexistence/SDMExistenceException.java#1 $";
    
    /**
     * Constructor for SDMExistenceException.
     * Forwards the parameters to its parent class.
     *
     * @param msgID Message id of the exception
     * @param msgParams Parameter for the message
     */
    public SDMExistenceException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }
    
    /**
     * Constructor for SDMExistenceException.
     * Forwards the parameters to its parent class.
     *
     * @param msgID Message id of the exception
     * @param msgParams Parameter for the message
     * @param de child exception
     */
    public SDMExistenceException(String msgID, String[] msgParams, DiagException de) {
        // Only the ID and parameters go to the parent constructor. The wrapped exception is
        // attached through addChild instead.
        super(msgID, msgParams);
        this.addChild(de);
    }
    
    /**
     * Empty constructor for SDMExistenceException.
     */
    public SDMExistenceException() {
        super();
    }

}
