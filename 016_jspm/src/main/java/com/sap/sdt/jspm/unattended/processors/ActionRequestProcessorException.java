/*
 * Checked diagnostic exception that request processors raise when processing cannot go on. Each
 * constructor takes a message id, with optional parameters and cause, and passes them to the
 * matching DiagException constructor.
 */
package com.sap.sdt.jspm.unattended.processors;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception occurred during process of executing an ActionRequest 
 * 
 */

public class ActionRequestProcessorException extends DiagException {

    //=======================================================
    // Constants
    //=======================================================    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/unattended/processors/ActionRequestProcessorException.java#1 $";

    public ActionRequestProcessorException() {
    }

    /**
     * @param messageId
     */
    public ActionRequestProcessorException(String messageId) {
        // The explicit (String[]) cast on null selects the overload that takes a parameter array
        // rather than the one that takes a Throwable.
        super(messageId,(String[])null);
    }

    /**
     * @param messageId
     * @param params
     */
    public ActionRequestProcessorException(String messageId, String[] params) {
        super(messageId,params);
    }

    /**
     * @param messageId
     * @param throwable
     */
    public ActionRequestProcessorException(String messageId, Throwable throwable) {
        super(messageId,throwable);
    }

    /**
     * @param messageId
     * @param params
     * @param throwable
     */
    public ActionRequestProcessorException(String messageId, String[] params, Throwable throwable) {
        super(messageId,params,throwable);
    }

}
