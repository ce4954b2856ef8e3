/*
 * Base checked exception of the convenience API; it keeps a message and an optional underlying
 * cause.
 */
package com.sap.sdt.slconvenienceapi.api;

/**
 * Creating or using a landscape directory client failed.
 */
public class SLConvenienceException extends Exception {

    private static final long serialVersionUID = 1L;

    public SLConvenienceException(String message, Throwable cause) {
        super(message, cause);
    }
}
