/*
 * Checked exception with message and cause, thrown when an archive lacks its deployment descriptor
 * or the descriptor cannot be parsed as a manifest.
 */
package com.sap.sdt.slsdareader;

/**
 * The deployment descriptor of an SDA cannot be read.
 */
public class MalformedDeploymentDescriptorException extends Exception {

    private static final long serialVersionUID = 1L;

    public MalformedDeploymentDescriptorException(String message, Throwable cause) {
        super(message, cause);
    }
}
