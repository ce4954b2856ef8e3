// Stand-in for com.sap.engine.frame.core.configuration.UpgradeModeAccess (switches the configuration
// store into and out of upgrade mode and sets persistent locks on configuration paths), written from
// its caller 014_j710 ConfigUtils710 (lockPath, unlockPath, setUpgradeMode), which gets it from
// ConfigurationHandlerFactory.getUpgradeModeAccess(). The file-backed store keeps the mode and the
// locked paths in the store directory; it does not check writes against them.
package com.sap.engine.frame.core.configuration;

public interface UpgradeModeAccess {

    /** Puts a persistent lock on the '/'-separated configuration path. */
    void addPersistentLock(String path) throws ConfigurationException;

    /** Removes the persistent lock of the path; a path without lock is left as it is. */
    void removePersistentLock(String path) throws ConfigurationException;

    void setUpgradeMode(boolean upgradeMode) throws ConfigurationException;
}
