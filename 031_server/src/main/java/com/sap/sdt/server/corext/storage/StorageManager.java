package com.sap.sdt.server.corext.storage;

import com.sap.sdt.server.core.services.GuiService;
import com.sap.sdt.server.corext.BuiltinManager;

import java.util.Properties;

/**
 * The storage manager offers the operations to access the stable storage. Multiple GUI services are supported
 * by automatically prepending the name of the GUI service to the key.
 */
public class StorageManager extends BuiltinManager {

    /**
     * revision string
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/storage/StorageManager.java#1 $";

    // the name appended to the service prefix in getPrefix
    private static final String DEFAULT_PREFIX = "SDTExecutionService";

    StorageManager(StorageService service) {
        this(service,null);
    }

    /**
     * Without a GUI service the prefix is empty, so keys go to the shared namespace. With one, the
     * GUI name and a slash are prepended: GUI name "A" and key "x" are stored as "/SDT/A/x".
     */
    StorageManager(StorageService service, GuiService guiService) {
        super(service);
        prefix = guiService == null ? "" : guiService.getKey().getName()+"/";
    }

    /**
     * Insert a new key, and the associated value.
     * @param key
     * @param value
     */
    public void insert(String key, Object value)
    throws StorageException {
        // Every call adds the GUI prefix, which keeps keys of different GUI services apart.
        getService().insert(prefix+key,value);
    }

    /**
     * Update the value for the given key.
     * @param key
     * @param value
     */
    public void update(String key, Object value)
    throws StorageException {
        getService().update(prefix+key,value);
    }

    /**
     * Remove the given key.
     * @param key
     */
    public void remove(String key)
    throws StorageException {
        getService().remove(prefix+key);
    }

    /**
     * Get the value associated with a given key
     * @param key
     * @return the object or null, if it's not defined
     */
    public Object get(String key) {
        // Returns null both for an absent key and when the service is not started.
        return getService().get(prefix+key);
    }

    /**
     * Insert a new secure property, and the associated value.
     * @param key
     * @param value
     */
    public void insertSecureProperty(String key, String value) throws StorageException {
        getService().insertSecureProperty(prefix+key,value);
    }

    /**
     * Update the value for the given key.
     * @param key
     * @param value
     */
    public void updateSecureProperty(String key, String value) throws StorageException {
        // A missing property is inserted instead, so this also works on new keys.
        getService().updateSecureProperty(prefix+key,value);
    }

    /**
     * Remove the given secure property
     * @param key
     */

    public void removeSecureProperty(String key) throws StorageException {
        getService().removeSecureProperty(prefix+key);
    }

    /**
     * Get the value associated with a given secure property
     * @param key
     * @return the value of the secure property
     */
    public String getSecureProperty(String key) throws StorageException {
        return getService().getSecureProperty(prefix+key);
    }
    
    /**
     * @return the prefix that is used for all GUI property keys
     * */
    public String getPrefix() {
    	// Unlike the key prefix, this ignores the GUI service: the result is always
    	// "/SDT/SDTExecutionService".
    	return getService().getPrefix() + DEFAULT_PREFIX;
    }

    /**
     * @return all properties
     */
    public Properties getSecureProperties() throws StorageException {
        // No GUI prefix is applied here, unlike the per-key calls.
        return getService().getSecureProperties();
    }
    
    /**
     * Refresh all secure properties.
     */
    public void refreshProperties() throws StorageException {
        getService().refreshProperties();
    }    

    /**
     * Get the registered service and cast it
     */
    private StorageService getService() {
        // Both constructors hand a StorageService to the base class, so this cast holds.
        return (StorageService) service;
    }

    // the GUI service prefix prepended to the keys
    private String prefix = null;
    
}
