package com.sap.sdt.j2ee.tools.functionalelements;

import com.sap.sdt.util.diag.DiagException;

/**
 * Base exception class for {@link FunctionalElementsDetectorIF}
 */
public class FunctionalElementsDetectorException extends DiagException {
    
    /**
     * A fixed serial version keeps serialized instances readable as long as this value is not
     * changed.
     */
    private static final long serialVersionUID = -1L;
    
    /**
     * Carries no message ID, no parameters and no cause.
     */
    public FunctionalElementsDetectorException() {
        super();
    }
    
    /**
     * @param msgID
     * @param msgParams
     */
    public FunctionalElementsDetectorException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }
    
    /**
     * @param msgID
     * @param throwable
     */
    public FunctionalElementsDetectorException(String msgID, Throwable throwable) {
        // No message parameters are passed. Used by packExternalException when msgParams is null.
        super(msgID, throwable);
    }
    
    /**
     * @param msgID
     * @param msgParams
     * @param throwable
     */
    public FunctionalElementsDetectorException(String msgID, String[] msgParams, Throwable throwable) {
        super(msgID, msgParams, throwable);
    }

}
