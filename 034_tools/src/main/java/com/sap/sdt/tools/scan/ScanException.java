package com.sap.sdt.tools.scan;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception for the package scan
 *
 */
public class ScanException extends DiagException {

    /**
     * Keep this fixed so that serialized instances stay readable across builds.
     */
    private static final long serialVersionUID = 2759731411014238108L;

    /**
     * Constructor with msgId
     * @param msgId   Id of the message
     */
    public ScanException(String msgId) {
        // An empty array means no message parameters.
        super(msgId, new String[0]);
    }

    /**
     * Constructor with msgId
     * @param msgId   Id of the message
     * @param msgParam Parameter for the message
     */
    public ScanException(String msgId, String msgParam) {
        // A single parameter is wrapped in a one-element array. A null msgParam gives one null
        // element, not an empty array.
        super(msgId, new String[]{msgParam});
    }
    
    /**
     * Constructor with msgId and causing exception
     * @param msgId   Id of the message
     * @param msgParam Parameter for the message
     * @param e        Causing exception
     */
    public ScanException(String msgId, String msgParam, Throwable e) {
        super(msgId, new String[]{msgParam}, e);
    }
    
    /**
     * Constructor with msgId and causing exception
     * @param msgId     Id of the message
     * @param msgParams Parameters for the message
     * @param e         Causing exception
     */
    public ScanException(String msgId, String[] msgParams, Throwable e) {
        super(msgId, msgParams, e);
    }
    
}
