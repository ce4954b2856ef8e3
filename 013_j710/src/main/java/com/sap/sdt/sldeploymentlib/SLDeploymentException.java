/*
 * Reports a failed import by wrapping its cause together with the name of the class that failed.
 */
package com.sap.sdt.sldeploymentlib;

/**
 * Importing software logistics content into a system failed.
 */
public class SLDeploymentException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * @param source the class that failed
     * @param cause the cause
     */
    public SLDeploymentException(Class source, Throwable cause) {
        // The message is the class name, a colon and the cause's message; a null cause leaves only
        // the class name and the colon.
        super(source.getName() + ": " + (cause != null ? cause.getMessage() : ""), cause);
    }
}
