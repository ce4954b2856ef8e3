package com.sap.sdt.util.misc;

import com.sap.sdt.util.diag.DiagException;

/**
 * Handles errors that occur while a worker or an adapter runs its tasks.
 */
public interface ErrorHandlerIF {

    /**
     * Handles the given error.
     * @param diagE The error.
     */
    void handleError(DiagException diagE);
}
