// Stand-in for com.sap.engine.frame.core.configuration.InconsistentReadException: data read from
// the store changed meanwhile. Caught by 013_j710 JSPMSynchronizationProcessor. The file-backed
// store reads each configuration once per handler and does not throw it.
package com.sap.engine.frame.core.configuration;

public class InconsistentReadException extends ConfigurationException {

    private static final long serialVersionUID = 1L;

    public InconsistentReadException(String message) {
        super(message);
    }

    public InconsistentReadException(String message, Throwable cause) {
        super(message, cause);
    }
}
