/*
 * Implements the error handler interface by logging every DiagException at error level with this
 * class as the source; nothing is rethrown, so the caller carries on.
 */
package com.sap.sdt.util.misc;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * ErrorHandler that passes each error to the error() method of a LoggerIF.
 */
public class DefaultErrorHandler implements ErrorHandlerIF {

    /**
     * Creates an ErrorHandler that logs to the given logger.
     * @param logger The logger.
     */
    public DefaultErrorHandler(LoggerIF logger) {
        this.logger = logger;
    }

    /**
     * Logs the given error.
     * @param diagE The error.
     */
    public void handleError(DiagException diagE) {
        // getClass() reports the runtime class, so a subclass appears as the source in the log.
        logger.error(getClass(), diagE);
    }

    /** Logger. */
    private LoggerIF logger = null;
}
