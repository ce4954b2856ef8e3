/*
 * Checked exception with message and cause for failures reading an archive, including descriptor
 * errors that are not ignored.
 */
package com.sap.sdt.slsdareader;

/**
 * Reading a software logistics SDA (or the SCA holding it) failed.
 */
public class SLSdaReaderException extends Exception {

    private static final long serialVersionUID = 1L;

    public SLSdaReaderException(String message, Throwable cause) {
        super(message, cause);
    }
}
