// Stand-in for com.sap.engine.frame.core.configuration.NameAlreadyExistsException: a configuration
// or entry to be created exists already. Thrown by the file-backed store
// (com.sap.engine.core.configuration.bootstrap); also imported by 013_j710 and 036_updcli.
package com.sap.engine.frame.core.configuration;

public class NameAlreadyExistsException extends ConfigurationException {

    private static final long serialVersionUID = 1L;

    public NameAlreadyExistsException(String message) {
        super(message);
    }
}
