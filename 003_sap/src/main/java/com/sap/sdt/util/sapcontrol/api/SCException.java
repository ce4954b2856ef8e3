/*
 * Base exception for SAP Control errors, passing a message ID, optional message parameters and an
 * optional cause to DiagException; only subclasses or this package can create one.
 */
package com.sap.sdt.util.sapcontrol.api;

import com.sap.sdt.util.diag.DiagException;

public class SCException extends DiagException {
    private static final long serialVersionUID = 4364572144543054051L;
    
    protected SCException(final String msgID, final Throwable throwable){
        super(msgID, throwable);
    }
    
    protected SCException(final String msgID, final String[] msgParams) {
        super(msgID, msgParams);
    }
    
    protected SCException(final String msgID, final String[] msgParams, final Throwable throwable) {
        super(msgID, msgParams, throwable);
    }

}
