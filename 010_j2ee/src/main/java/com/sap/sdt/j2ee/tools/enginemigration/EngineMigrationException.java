package com.sap.sdt.j2ee.tools.enginemigration;

import com.sap.sdt.util.diag.DiagException;

/**
 * Represents events of migration inside one SDA or DC.
 * 
 */
public class EngineMigrationException extends DiagException {

    /** 
     * RCS and versioning information.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/enginemigration/EngineMigrationException.java#1 $";

    /**
     * Creates instance of the exception.
     */
    public EngineMigrationException() {
    }
    
    /**
     * Creates instance of the exception.
     * 
     * @param msgID message id of the exception.
     * @param msgParams the message parameters.
     */
    public EngineMigrationException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }
    
    /**
     * Creates instance of the exception.
     * 
     * @param msgID message id of the exception.
     * @param msgParams the message parameters.
     * @param de the <code>DiagException</code> added as child.
     */
    public EngineMigrationException(String msgID, String[] msgParams, DiagException de) {
        super(msgID, msgParams);
        // The nested DiagException is attached as a child entry, not passed on as the Throwable
        // cause.
        addChild(de);
    }
    
    /**
     * Creates instance of the exception.
     * 
     * @param msgID message id of the exception.
     * @param msgParams the message parameters.
     * @param throwable the cause <code>Throwable</code>.
     */
    public EngineMigrationException(String msgID, String[] msgParams, Throwable throwable) {
        // Unlike the DiagException variant, the given throwable becomes the cause of this
        // exception.
        super(msgID, msgParams, throwable);
    }
}
