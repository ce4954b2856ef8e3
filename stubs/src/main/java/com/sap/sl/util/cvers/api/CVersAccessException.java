// Stand-in for com.sap.sl.util.cvers.api.CVersAccessException: reading the component version table failed.
package com.sap.sl.util.cvers.api;

public class CVersAccessException extends Exception {

    private static final long serialVersionUID = 1L;

    public CVersAccessException(String message, Throwable cause) {
        super(message, cause);
    }
}
