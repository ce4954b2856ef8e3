/*
 * Declares a catalog of string properties, each addressed by a path and a property name and
 * optionally narrowed by an index and an action. It offers plain and encrypted setters,
 * list-valued properties, queries for the changed or all entries of a group, and loading, saving
 * and restoring against files or an external catalog. Each kind of operation reports failure
 * through its own checked exception type.
 */
package com.sap.sdt.util.sic;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface SharedInputCatalogIF {
    public boolean hasProperty(String path, String prop) throws SharedInputCatalogHasException;
    /**
     * The index and action arguments select one variant of the same path and property; the
     * two-argument form omits them.
     */
    public boolean hasProperty(String path, String prop, int index, String action) throws SharedInputCatalogHasException;
    public String getProperty(String path, String prop) throws SharedInputCatalogGetException;
    public String getProperty(String path, String prop, int index, String action) throws SharedInputCatalogGetException;
    public void setProperty(String path, String prop, String value) throws SharedInputCatalogSetException;
    /**
     * Unlike the single setters, the batch setter and setPropertyList can also fail with a save
     * exception.
     */
    public void setProperties(SharedInputCatalogEntryIF[] properties) throws SharedInputCatalogSetException, SharedInputCatalogSaveException;
    public void setProperty(String path, String prop, int index, String action, String value, String desc)
    throws SharedInputCatalogSetException;
    /**
     * The whole list is set under one property name and key, with isCryp choosing encrypted
     * storage.
     */
    public void setPropertyList(String path, String propName, String propKey, List<String> values, String desc, boolean isCryp) 
    throws SharedInputCatalogSetException, SharedInputCatalogSaveException;
    public List<String> getPropertyList(String path, String propName) throws SharedInputCatalogGetException;
    public void setEncryptedProperty(String path, String prop, String value) throws SharedInputCatalogSetException;
    public void setEncryptedProperty(String path, String prop, int index, String action, String value, String desc)
    throws SharedInputCatalogSetException;
    public SharedInputCatalogEntryIF[] getChangedProperties(String group) throws SharedInputCatalogGetChangedException;
    public SharedInputCatalogEntryIF[] getAllProperties(String group) throws SharedInputCatalogGetAllException;
    public void load() throws SharedInputCatalogLoadException;
    public void save() throws SharedInputCatalogSaveException;
    public void load(ExternalSharedInputCatalog sic) throws SharedInputCatalogSaveException;
    public void saveTo(File fileToSave) throws SharedInputCatalogSaveException;
    /**
     * Can fail on file access as well as on parsing the restored content.
     */
    public void restoreCatalogFromFile(File backupFile) throws IOException, SharedInputCatalogLoadException;
}
