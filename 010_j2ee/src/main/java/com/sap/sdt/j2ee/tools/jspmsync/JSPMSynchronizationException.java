/*
 * Diagnostic exception for synchronization failures that pairs a message id and its parameters
 * with an optional cause.
 */
package com.sap.sdt.j2ee.tools.jspmsync;

import com.sap.sdt.util.diag.DiagException;

/**
 * synchronization exception
 * 
 * 
 */
public class JSPMSynchronizationException extends DiagException {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/jspmsync/JSPMSynchronizationException.java#1 $";
    public JSPMSynchronizationException() {
        super();
    }
    
    public JSPMSynchronizationException(String msgID, String[] params) {
        super(msgID, params);
    }
    
    public JSPMSynchronizationException(String msgID, String[] params, Throwable t) {
        super(msgID, params, t);
    }
    
    /**
     * Chosen over the Throwable overload when the cause is statically typed as DiagException; both
     * hand the cause to a super constructor of the same shape.
     */
    public JSPMSynchronizationException(String msgID, String[] params, DiagException t) {
        super(msgID, params, t);
    }
}
