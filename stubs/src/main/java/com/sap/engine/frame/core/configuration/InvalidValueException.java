// Stand-in for com.sap.engine.frame.core.configuration.InvalidValueException: a value cannot be
// kept in a config entry. Caught by 012_j700/013_j710 MigrationServiceConf and 013_j710
// JSPMSynchronizationProcessor. The file-backed store throws it for values it cannot store (see
// Configuration.addConfigEntry(String, Object, int) and modifyConfigEntries(Map)).
package com.sap.engine.frame.core.configuration;

public class InvalidValueException extends ConfigurationException {

    private static final long serialVersionUID = 1L;

    public InvalidValueException(String message) {
        super(message);
    }

    public InvalidValueException(String message, Throwable cause) {
        super(message, cause);
    }
}
