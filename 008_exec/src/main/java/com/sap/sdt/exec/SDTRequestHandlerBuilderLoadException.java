package com.sap.sdt.exec;

import com.sap.sdt.lup.ctrl.handler.SDTRequestHandlerLoadException;

/**
 * This exception is thrown by SDTRequestHandlerBuilder loadHandler() if the 
 * specified SDTRequestHandlerIF class could not be found or loading has failed
 */
public class SDTRequestHandlerBuilderLoadException extends SDTRequestHandlerLoadException {

    public SDTRequestHandlerBuilderLoadException(String className, Exception ex) {
        // MSRV_E002 gets the class name and the name of ex's type. ex must not be null.
        super(MsgIdConstants.MSRV_E002, new String[]{className, ex.getClass().getName()});
    }
}
