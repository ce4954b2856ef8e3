// Stand-in for com.sap.engine.frame.core.configuration.Configuration (a node of the configuration
// store with config entries, file entries, sub-configurations and, for property sheets, property
// entries), written from its callers in 015_jmt (CfgUtilsImpl, StandardMigrator, controllers),
// 027_mc (security ConfigurationHelper, switching, systemcopy, deploy, jms) and 033_serviceframework
// containers. Implemented by the file-backed store in com.sap.engine.core.configuration.bootstrap.
package com.sap.engine.frame.core.configuration;

import com.sap.engine.frame.core.configuration.addons.PropertySheet;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public interface Configuration {

    int READ_ACCESS = 0;
    int WRITE_ACCESS = 1;

    /** The '/'-separated path from the root configuration. */
    String getPath();

    ConfigurationMetaData getMetaData() throws ConfigurationException;

    void close() throws ConfigurationException;

    /** Deletes this configuration with everything below it. */
    void deleteConfiguration() throws ConfigurationException;

    /** Deletes the sub-configuration (a name or a relative '/'-separated path) with everything below it. */
    void deleteConfiguration(String name) throws ConfigurationException;

    // ---- sub-configurations
    Configuration getSubConfiguration(String name) throws ConfigurationException;

    Configuration createSubConfiguration(String name) throws ConfigurationException;

    /** @param type 0 plain configuration, 1 property sheet */
    Configuration createSubConfiguration(String name, int type) throws ConfigurationException;

    boolean existsSubConfiguration(String name) throws ConfigurationException;

    String[] getAllSubConfigurationNames() throws ConfigurationException;

    void deleteAllSubConfigurations() throws ConfigurationException;

    /** Deletes the named sub-configurations; NameNotFoundException (nothing deleted) if one does not exist. */
    void deleteSubConfigurations(String[] names) throws ConfigurationException;

    /**
     * Creates the '/'-separated path of sub-configurations below this one where missing and returns
     * the last one (also if it existed already).
     */
    Configuration createSubConfigurationHierachy(String path) throws ConfigurationException;

    // ---- config entries (name -> value object)
    Object getConfigEntry(String name) throws ConfigurationException;

    void addConfigEntry(String name, Object value) throws ConfigurationException;

    void addConfigEntries(Map entries) throws ConfigurationException;

    /**
     * Adds the entry with the value flags of the caller (014_j710 ConfigUtils710); the store keeps
     * all entries alike. InvalidValueException if the value cannot be stored.
     */
    void addConfigEntry(String name, Object value, int flags) throws ConfigurationException;

    /**
     * Modifies existing entries (name -> value); nothing is changed if one does not exist
     * (NameNotFoundException) or a value cannot be stored (InvalidValueException).
     */
    void modifyConfigEntries(Map entries) throws ConfigurationException;

    void modifyConfigEntry(String name, Object value) throws ConfigurationException;

    /** @param createIfNotExisting adds the entry if it does not exist */
    void modifyConfigEntry(String name, Object value, boolean createIfNotExisting) throws ConfigurationException;

    void deleteConfigEntry(String name) throws ConfigurationException;

    void deleteAllConfigEntries() throws ConfigurationException;

    boolean existsConfigEntry(String name) throws ConfigurationException;

    String[] getAllConfigEntryNames() throws ConfigurationException;

    Map getAllConfigEntries() throws ConfigurationException;

    // ---- file entries (name -> bytes)
    InputStream getFile(String name) throws ConfigurationException;

    void addFileAsStream(String name, InputStream data) throws ConfigurationException;

    void addFileEntryByKey(String name, File file) throws ConfigurationException;

    void updateFileAsStream(String name, InputStream data) throws ConfigurationException;

    /** @param createIfNotExisting adds the file if it does not exist */
    void updateFileAsStream(String name, InputStream data, boolean createIfNotExisting) throws ConfigurationException;

    void deleteFile(String name) throws ConfigurationException;

    void deleteAllFiles() throws ConfigurationException;

    boolean existsFile(String name) throws ConfigurationException;

    String[] getAllFileEntryNames() throws ConfigurationException;

    // ---- property sheet
    PropertySheet getPropertySheetInterface() throws ConfigurationException;
}
