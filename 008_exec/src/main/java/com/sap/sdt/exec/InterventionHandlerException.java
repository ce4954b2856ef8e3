package com.sap.sdt.exec;

import com.sap.sdt.util.diag.JavaException;

/**
 * This exception is thrown if the 
 * InterventionHandler class could not be found or instantiation has failed
 */
public class InterventionHandlerException extends SDTExecutionException {

    /**
     * Wraps the exception raised while loading or instantiating the
     * InterventionHandler class
     */
    InterventionHandlerException(String className, Exception ex) {
        // Any Exception is wrapped in a JavaException so it can be chained as the superclass's
        // previous exception.
        super(MSRV_E004, new String[]{className}, new JavaException(ex));
    }
}
