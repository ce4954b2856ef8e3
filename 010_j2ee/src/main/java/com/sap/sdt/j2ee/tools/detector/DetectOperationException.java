package com.sap.sdt.j2ee.tools.detector;

import com.sap.sdt.tools.cfg.OperationException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Exception thrown by the Detector tool
 * to indicate there has been an error during tool
 * (operation) execution. Subclass of
 * OperationException.
 *
 */
public class DetectOperationException extends OperationException {

    /**
     * Version information
     */
    public final static String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/detector/DetectOperationException.java#1 $";
    
    /**
     * Creates a new (empty) exception
     */
    public DetectOperationException () {
        // No message ID and no parameters.
        super ();
    }

    /**
     * Creates a new exception with given parameters
     * @param msgID      Message identifier
     * @param msgParams  Message parameter array
     */
    public DetectOperationException (String msgID, String[] msgParams) {
        // Used when there is no underlying DiagException to chain.
        super (msgID, msgParams);
    }  

    /**
     * Creates a new exception with given parameters
     * @param msgID      Message identifier
     * @param msgParams  Message parameter array
     * @param de         Base <code>DiagException</code>
     */
    public DetectOperationException (String msgID, String[] msgParams, DiagException de) {
        // Keeps de as the underlying cause, so its diagnostics travel with this exception.
        super (msgID, msgParams, de);
    }

}
