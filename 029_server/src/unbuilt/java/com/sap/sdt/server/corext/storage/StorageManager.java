package com.sap.sdt.server.corext.storage;

import com.sap.sdt.server.core.services.GuiService;
import com.sap.sdt.server.corext.BuiltinManager;

import java.util.Properties;

/**
 * This class is the instance of the Stable Storage Service
 * that can be used in the context of a GUI service server.
 */
public class StorageManager extends BuiltinManager {
  // the revision string which is updated on every commit
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/storage/StorageManager.java#1 $";

  /**
   * The name appended to the prefix of the storage service
   * to build the prefix returned by {@link #getPrefix()}.
   */
  private static final String DEFAULT_PREFIX = "SDTExecutionService";

	/**
	 * Constructs a manager with the given stable storage.
	 * @param service Storage service.
	 */
	StorageManager (StorageService service) {
		// Without a GUI service the prefix is empty, so all unscoped managers share one key space.
		this(service, null);
	}
	
	/**
     * Constructs a manager with the given stable storage.
     * @param service Storage service.
     * @param guiService GUI Service.
     */
	StorageManager (StorageService service, GuiService guiService) {
	
		// The prefix is fixed at construction. If the GUI service is renamed later, this manager
		// keeps using the old name. With a service named "svc", key "cfg" becomes "svc/cfg", and
		// StorageService then stores it as "/SDT/svc/cfg".
		super (service);

		// prepend ggs name to key
		this.prefix = guiService == null ? "" : guiService.getKey().getName() + "/";
	}
	
	/** 
	 * Inserts a key-object pair.
	 * @param key Key string
	 * @param object Object to store for key
	 * @throws StorageException if insert could not be done.
	 */
	public void insert (String key, Object object) throws StorageException {
	    // Only this manager's prefix is added here. StorageService adds "/SDT/" in front of it.
	    getService().insert (prefix + key, object);
	}
	
	/** 
	 * Updates an existing key-object pair 
	 * or inserts the key-object pair if key does 
	 * not already exist.
	 * @param key Key string
	 * @param object Object to store for key
	 * @throws StorageException if update could not be done.
	 */
	public void update (String key, Object object) throws StorageException {
	    getService().update (prefix + key, object);
	}
	
	/**
	 * Removes an existing key-object pair.
	 * @param key Key string
	 * @throws StorageException if removal could not be done.
	 */
	public void remove (String key) throws StorageException {
	    getService().remove (prefix + key);
	}

	/**
	 * Returns the object for the given key.
	 * @param key Key string
	 * @return Object to store for key.
	 */
	public Object get (String key) {
	    return getService().get (prefix + key);
	}

	/**
	 * Inserts a secure property. The prefix of this manager
	 * is prepended to the key.
	 * @param key Key for the store operation.
	 * @param property The value for the key.
	 * @throws StorageException If the insert operation failed in any way.
	 */
	public void insertSecureProperty (String key, String property) throws StorageException {
	    // Secure properties are scoped the same way as plain entries. Inserting a key that already
	    // exists raises DuplicateKeyException.
	    getService().insertSecureProperty (prefix + key, property);
	}

	/**
	 * Updates a secure property. The prefix of this manager
	 * is prepended to the key.
	 * @param key Key for the update operation.
	 * @param property The value for the key.
	 * @throws StorageException If the update operation failed in any way.
	 */
	public void updateSecureProperty (String key, String property) throws StorageException {
	    getService().updateSecureProperty (prefix + key, property);
	}

	/**
	 * Removes a secure property. The prefix of this manager
	 * is prepended to the key.
	 * @param key Key for the remove operation.
	 * @throws StorageException If the remove operation failed in any way.
	 */
	public void removeSecureProperty (String key) throws StorageException {
	    getService().removeSecureProperty (prefix + key);
	}

	/**
	 * Returns a secure property. The prefix of this manager
	 * is prepended to the key.
	 * @param key Key for the get operation.
	 * @return The value for the key.
	 * @throws StorageException If the get operation failed in any way.
	 */
	public String getSecureProperty (String key) throws StorageException {
	    return getService().getSecureProperty (prefix + key);
	}

    /**
     * Returns the prefix used for all keys.
     * @return The prefix.
     */
	public String getPrefix () {
		// This does not include this manager's GUI-service prefix. It always yields "/SDT/" +
		// "SDTExecutionService", which is "/SDT/SDTExecutionService".
		return getService().getPrefix() + DEFAULT_PREFIX;
	}

	/**
	 * Returns all secure properties. No prefix is added to the keys.
	 * @return The secure properties.
	 * @throws StorageException If the get operation failed in any way.
	 */
	public Properties getSecureProperties () throws StorageException {
	    // The result covers the entries of every manager. Keys are returned as stored, including
	    // "/SDT/" and any GUI-service prefix.
	    return getService().getSecureProperties ();
	}
	
	/**
	 * Refreshes the secure properties.
	 * @throws StorageException If the refresh operation failed.
	 */
	public void refreshProperties() throws StorageException {
        getService().refreshProperties();
	}

	/**
	 * Returns the reference of the corresponding service provider.
	 * @return Reference of the storage service provider.
	 */
	private StorageService getService () {
	    // The service held by BuiltinManager is the StorageService passed to the constructor.
	    return (StorageService) service;
	}
	
	// prefix prepended to all keys of this manager
	private String prefix = null;
}
