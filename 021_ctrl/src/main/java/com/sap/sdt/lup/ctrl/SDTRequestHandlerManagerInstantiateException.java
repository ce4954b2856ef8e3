package com.sap.sdt.lup.ctrl;

import com.sap.sdt.util.diag.DiagException;

/**
 * <CODE>SDTRequestHandlerManagerInstantiateException</CODE> is thrown if a request handler can not
 * be instantiated.
 */
public class SDTRequestHandlerManagerInstantiateException extends HandlerExecutionException {

    /**
     * Constructs a new <CODE>SDTRequestHandlerManagerInstantiateException</CODE>.
     * 
     * @param requestId Request ID of the request whose handler could not be instantiated.
     * @param ex        Exception that occured while instantiating the request handler.
     */
    public SDTRequestHandlerManagerInstantiateException(String requestId, DiagException ex) {
        // The request ID is the only message argument. The cause is attached as a child rather
        // than passed to the super constructor.
        super("msg.lup.ctrl.E006", new String[] {requestId});

        addChild(ex);
    }

}
