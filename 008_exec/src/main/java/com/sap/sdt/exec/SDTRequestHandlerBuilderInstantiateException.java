package com.sap.sdt.exec;

import com.sap.sdt.lup.ctrl.handler.SDTRequestHandlerInstantiateException;

/**
 * This exception is thrown by SDTRequestHandlerBuilder instantiateHandler() if the 
 * specified SDTRequestHandlerIF class could not be found or instantiation has failed
 */
public class SDTRequestHandlerBuilderInstantiateException extends SDTRequestHandlerInstantiateException {

    public SDTRequestHandlerBuilderInstantiateException(String className, Exception ex) {
        // ex must not be null. Its class name and message (possibly null) fill MSRV_E003, and
        // setThrowable keeps it as the cause.
        super(MsgIdConstants.MSRV_E003, new String[]{className, ex.getClass().getName(), ex.getMessage()});
        setThrowable(ex);
    }

}
