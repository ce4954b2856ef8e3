package com.sap.sdt.tools.model.adapter;

import com.sap.sdt.util.diag.DiagException;

/**
 * Class represents an exception, which value indicates problems when reserving disk space.
 */
public class FreeSpaceReserveException extends DiagException {

    /**
     * Keep this value fixed so serialized instances stay readable. Change it only when the
     * serialized form of this class changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor
     * 
     * @param msgID
     *          message id
     * @param msgParams
     *          message parameters
     */
    public FreeSpaceReserveException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

    /**
     * Constructor
     * 
     * @param msgID
     *          message id
     * @param throwable
     *          root cause throwable
     */
    public FreeSpaceReserveException(String msgID, Throwable throwable) {
        // reserveSpace uses this form to wrap an IOException with no message parameters.
        super(msgID, throwable);
    }

    /**
     * Constructor
     * 
     * @param msgID
     *          message id
     * @param msgParams
     *          message parameters
     * @param throwable
     *          throwable - root cause
     */
    public FreeSpaceReserveException(String msgID, String[] msgParams, Throwable throwable) {
        super(msgID, msgParams, throwable);
    }

}
