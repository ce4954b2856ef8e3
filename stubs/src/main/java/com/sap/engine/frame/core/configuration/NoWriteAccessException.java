// Stand-in for com.sap.engine.frame.core.configuration.NoWriteAccessException: a configuration
// opened for reading is to be changed. Caught by 013_j710 JSPMSynchronizationProcessor. The file-
// backed store does not tell read from write access and does not throw it.
package com.sap.engine.frame.core.configuration;

public class NoWriteAccessException extends ConfigurationException {

    private static final long serialVersionUID = 1L;

    public NoWriteAccessException(String message) {
        super(message);
    }

    public NoWriteAccessException(String message, Throwable cause) {
        super(message, cause);
    }
}
