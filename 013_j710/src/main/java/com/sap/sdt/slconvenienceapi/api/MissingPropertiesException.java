/*
 * Signals that a property a factory needs is absent; it carries only a message and never a cause.
 */
package com.sap.sdt.slconvenienceapi.api;

/**
 * The properties given to a client factory lack a value it needs.
 */
public class MissingPropertiesException extends SLConvenienceException {

    private static final long serialVersionUID = 1L;

    public MissingPropertiesException(String message) {
        super(message, null);
    }
}
