package com.sap.sdt.j2ee.tools.hostagent;

import com.sap.sdt.util.diag.DiagException;

/**
 * This class represents a generic exception in the SAP host agent handling.
 * 
 */
public class SapHostAgentException
        extends DiagException {
    /************************ RCSINFO **************************/
    /**
     * RCSINFO
     */
    public static final String RCSINFO =
            "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/"
                    + "java/com/sap/sdt/j2ee/tools/hostagent/SapHostAgentException.java"
                    + "#1 $";

    /**
     * Constructor with message parameters and a child exception.
     * 
     * @param msgID
     * @param msgParams
     * @param dex
     */
    public SapHostAgentException(String msgID, String[] msgParams, DiagException dex) {
        // The child exception is kept as the cause beneath this message.
        super(msgID, msgParams, dex);

    }

    /**
     * Constructor with message parameters.
     * 
     * @param msgID
     * @param msgParams
     */
    public SapHostAgentException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

    /**
     * Constructor. Use message key of a message having no parameters.
     * 
     * @param msgID
     */
    public SapHostAgentException(String msgID) {
        // A message without parameters gets an empty array, never null.
        super(msgID, new String[0]);
    }
}
