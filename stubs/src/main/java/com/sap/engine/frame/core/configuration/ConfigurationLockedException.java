// Stand-in for com.sap.engine.frame.core.configuration.ConfigurationLockedException: a
// configuration to be changed is locked by another handler or by a persistent lock (see
// UpgradeModeAccess). Caught by 013_j710 JSPMSynchronizationProcessor. The file-backed store has no
// locking between handlers and does not throw it.
package com.sap.engine.frame.core.configuration;

public class ConfigurationLockedException extends ConfigurationException {

    private static final long serialVersionUID = 1L;

    public ConfigurationLockedException(String message) {
        super(message);
    }

    public ConfigurationLockedException(String message, Throwable cause) {
        super(message, cause);
    }
}
