// Stand-in for com.sap.engine.frame.core.configuration.addons.PropertySheet (the property entries
// of a property sheet configuration, type 1), written from its callers 015_jmt CfgUtilsImpl and
// SFUtilsImpl, 027_mc switching/systemcopy, 033_serviceframework containers and 014_j710
// (existsPropertyEntry). Changes belong to the transaction of the configuration's handler.
package com.sap.engine.frame.core.configuration.addons;

import com.sap.engine.frame.core.configuration.ConfigurationException;

import java.util.Properties;

public interface PropertySheet {

    /** Name -> current value (custom value if set, else default) of every entry. */
    Properties getProperties() throws ConfigurationException;

    PropertyEntry getPropertyEntry(String name) throws ConfigurationException;

    PropertyEntry[] getAllPropertyEntries() throws ConfigurationException;

    boolean existsPropertyEntry(String name) throws ConfigurationException;

    /** Creates an entry whose default is the value. */
    PropertyEntry createPropertyEntry(String name, Object value, String description) throws ConfigurationException;

    /**
     * Creates an entry whose default is the value, with the default flags (014_j710 CfgEditor710
     * passes 1 for a secure entry, which marks the entry secure).
     */
    PropertyEntry createPropertyEntry(String name, String value, String description, int flags) throws ConfigurationException;

    /** Creates one entry per property, the property value being the default. */
    void createPropertyEntries(Properties properties) throws ConfigurationException;

    void deleteAllPropertyEntries() throws ConfigurationException;
}
