package com.sap.sdt.server.corext.storage;

import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.security.SDTSecStoreException;
import com.sap.sdt.server.core.security.ServerSecurityAdmin;
import com.sap.sdt.server.core.services.GuiService;
import com.sap.sdt.server.core.services.ServiceException;
import com.sap.sdt.server.corext.BuiltinService;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.secstore.NoSuchPropertyException;
import com.sap.sdt.util.secstore.PropertyExistsAlreadyException;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.vers.VersionNotComparableException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The storage service provides access to a stable storage that can be used by all GUI services.
 * The service provides a stable storage that can be used to store key-object pairs
 * as well as access to secure properties.
 */
public class StorageService extends BuiltinService {

	/**
	 * The name of this service.
	 */
	private static final String NAME = "StorageService";

	/**
	 * The reference to the resources of the service.
	 */
	private static final String RESOURCES = "com.sap.sdt.server.corext.storage.resources.Resources";

	/**
	 * The version of the stable storage written to and expected in the storage file.
	 */
	private static final String VERSION_STRING = "3.0";

	/**
	 * Prefix for all keys of the stable storage to avoid problems with
	 * absolute keys.
	 */
	private static final String PREFIX = "/SDT/";
	
	/**
	 * The file name used by the stable storage to store keys and objects.
	 */
	private static final String STORAGE_FILE = ".sdt_storage";
	
	/**
	 * Creates a service with the given name in the constructor.
	 */
	private StorageService () {
		// set name for administrator
		super (NAME);
		// The security admin is fetched once and used by all secure-property calls.
		securityAdmin = SDTServerAdmin.getInstance().getSecurityAdmin();
	}
	
	/**
	 * Returns the reference for the single service provider object instance.
	 * @return Reference of the service provider.
	 */
	public static StorageService getInstance () {
		// The instance is created on the first call. Every later call returns that same instance.
		if (instance == null) {
			instance = new StorageService ();
			return instance;
		} else {
			return instance;
		}
	}
	
	
	 /**
     * Returns a Storage Manager for Stable Storage Operations on a Stable Storage
     * that is not scoped with a GUI Service.
     * @return The StorageManager.
     */
    public StorageManager getStorageManager () {
        // Each call returns a new manager. All managers work on the single map held by this
        // service.
        return new StorageManager (this);
    }
    
    /**
	 * Returns a Storage Manager for Stable Storage Operations on a Stable Storage
	 * that is scoped with the given GUI Service. If this GGS instance name is
	 * changed during runtime the accesses also need to be synchronized with
	 * the use of the StorageManager.
	 * @param guiService GUI Service.
	 * @return The StorageManager.
	 */
	public StorageManager getStorageManager (GuiService guiService) {
		return new StorageManager (this, guiService);
	}
	
	/**
	 * Initializes the storage service and reads the stable storage file if present.
	 * @throws ServiceException if initialization failed.
	 */
	protected void init () throws ServiceException {
		// The base class is initialised before the version, map and file are set up.
		super.init ();
		
		// get the version of the storage 
		version = VersionFactory.createVersion (VERSION_STRING);
		
		// create a hash map for the storage
		state = new HashMap<String, Object> ();
		
		// prepare logging
		String message = null;
		
		// get the file with the stable storage
		file = new File (sA.getFileSystem().getDataDir(), STORAGE_FILE);
		
		// check if the file does not exists
		if (! file.exists()) {
			// inform about the not existing storage file
			message = "Stable storage file '" + file.getAbsolutePath() + "' not found";
			// A missing file is first written with the empty map, so the read below always finds a
			// file.
			logger.info (getClass(), message);

			// try to create a new one
			try {
				// write the current state to the file
				write ();

				// inform about the creation of the storage file
				message = "Creating stable storage file '" + file.getAbsolutePath() + "'";
				logger.info (getClass(), message);
			} catch (StorageException e) {
				// inform about the error
				logger.error (getClass(), e);
				logger.error (getClass(), message);
				
				// rethrow
				throw e;
			}
		}
		
		// read from the persistent file
		try {
			// A file with the wrong format or another version fails the read.
			read ();
			
			// notify file was read
			message = "Stable storage file '" + file.getAbsolutePath() + "' read";
			logger.info (getClass(), message);
		} catch (StorageException sex) {
			// some log message
			logger.error(getClass(), message);
			
			// rethrow
			throw sex;
		}
	}

	/**
	 * Returns the reference to the resources of the service.
	 * @return Reference to the resources of the service
	 */
	protected String getDefaultResources () {
		return RESOURCES;
	}
	
	/**
	 * Inserts a key-object pair.
	 * @param key Key string
	 * @param object Object to store for key
	 * @throws StorageException if insert could not be done.
	 */
	synchronized void insert (String key, Object object) throws StorageException {
		
		// service not started
		if (!isStarted) {
			// Before the service is started, insert does nothing: no exception and no write.
			return;
		}
		
		// prepend the prefix
		key = PREFIX + key;
		
		// check if storage contains key
		if (state.containsKey(key)) {
			// error message
			logger.error (getClass(), "Storage already contains key " + key);
			
			// throw exception
			throw new DuplicateKeyException(key);
		}
		
		// add object to storage
		state.put (key, object);
		
		// write storage
		write ();
	}
	
	/** 
	 * Updates an existing key-object pair 
	 * or inserts the key-object pair if key does 
	 * not already exist.
	 * @param key Key string
	 * @param object Object to store for key
	 * @throws StorageException if update could not be done.
	 */
	synchronized void update (String key, Object object) throws StorageException {
		
		// service not started
		if (!isStarted) {
			// Before start, update does nothing. Otherwise the value is replaced or added, and the
			// whole file is rewritten.
			return;
		}
		
		// prepend the prefix
		key = PREFIX + key;
		
		// check if storage contains key
		if (state.containsKey(key)) {
			// remove existing object
			state.remove(key);
		}
		
		// add object to storage
		state.put (key, object);
		
		// write storage
		write ();
	}
	
	/**
	 * Removes an existing key-object pair.
	 * @param key Key string
	 * @throws StorageException if removal could not be done.
	 */
	synchronized void remove (String key) throws StorageException {
		
		// service not started
		if (!isStarted) {
			// Before start, remove does nothing and raises no NoSuchKeyException.
			return;
		}
		
		// prepend the prefix
		key = PREFIX + key;
		
		// check if storage does not contain key
		if (!state.containsKey(key)) {
			//no such key
			logger.error (getClass(), "Storage does not contain key " + key);
			
			// throw exception
			throw new NoSuchKeyException(key);
		}
		
		// remove existing object
		state.remove (key);
			
		// write storage
		write ();
	}
	
	/**
	 * Returns the object for the given key.
	 * @param key Key string
	 * @return Object to store for key.
	 */
	synchronized Object get (String key) {
		// service not started
		if (!isStarted) {
			// Before start, get returns null, the same as for a key that is absent.
			return null;
		}
		
		// prepend the prefix
		key = PREFIX + key;
		
		// return the object referenced by the key
		return state.get(key);
	}
	
	/**
	 * Inserts a secure property. The prefix is prepended to the key.
	 * @param key Key for the store operation.
	 * @param property The value for the key.
	 * @throws StorageException If the insert operation failed in any way.
	 */
	synchronized void insertSecureProperty (String key, String property) throws StorageException {
		
		// prepend the prefix
		key = PREFIX + key;
		
		// Secure-property methods do not check isStarted. A duplicate key becomes
		// DuplicateKeyException, and other secure-store errors are wrapped in StorageException.
		try {
			// let the admin do the job ...
			securityAdmin.addProperty(key, property);
		} catch (PropertyExistsAlreadyException pex) {
			// error message
			logger.error (getClass(), "Secure storage already contains key " + key);

			// cause
			DuplicateKeyException dke = new DuplicateKeyException (key, pex);
			
			// throw exception
			throw dke;
		} catch (SDTSecStoreException sex) {
			// throw exception
			throw new StorageException(sex);
		}
	}

	/**
	 * Updates a secure property or inserts it if it does not exist.
	 * The prefix is prepended to the key.
	 * @param key Key for the update operation.
	 * @param property The value for the key.
	 * @throws StorageException If the update operation failed in any way.
	 */
	synchronized void updateSecureProperty (String key, String property) throws StorageException {
		
		// prepend the prefix
		String fullKey = PREFIX + key;
		
		// The unprefixed key is kept because insertSecureProperty adds the prefix itself. Passing
		// fullKey would store "/SDT//SDT/cfg" instead of "/SDT/cfg".
		try {
			// let the admin do the job ...
			securityAdmin.updateProperty(fullKey, property);
		} catch (NoSuchPropertyException nex) {
			// no such key - so insert
			insertSecureProperty (key, property);
		} catch (SDTSecStoreException sex) {
			// throw exception
			throw new StorageException(sex);
		}
	}
	
	/**
	 * Removes a secure property. The prefix is prepended to the key.
	 * @param key Key for the remove operation.
	 * @throws StorageException If the remove operation failed in any way.
	 */
	synchronized void removeSecureProperty (String key) throws StorageException {
		
		// prepend the prefix
		key = PREFIX + key;
		
		// A key that is missing is logged and raised as NoSuchKeyException, with the store error
		// as the cause.
		try {
			// let the admin do the job ...
			securityAdmin.removeProperty (key);
		} catch (NoSuchPropertyException pex) {
			// error message
			logger.error (getClass(), "Secure storage does not contain key " + key);

			// cause
			NoSuchKeyException nke = new NoSuchKeyException (key, pex);
			
			// throw exception
			throw nke;
		} catch (SDTSecStoreException sex) {
			// throw exception
			throw new StorageException(sex);
		}
	}
	
	/**
	 * Returns a secure property. The prefix is prepended to the key.
	 * @param key Key for the get operation.
	 * @return The value for the key.
	 * @throws StorageException If the get operation failed in any way.
	 */
	synchronized String getSecureProperty (String key) throws StorageException {
		// prepend the prefix
		key = PREFIX + key;
		
		// A missing key raises NoSuchKeyException without a log entry.
		try {
			// let the admin do the job ...
			return securityAdmin.getProperty(key);
		} catch (NoSuchPropertyException pex) {
			// cause
			NoSuchKeyException nke = new NoSuchKeyException (key, pex);
			
			// throw exception
			throw nke;
		} catch (SDTSecStoreException sex) {
			// throw exception
			throw new StorageException(sex);
		}
	}

	/**
	 * Returns all secure properties. No prefix is added to the keys.
	 * @return The secure properties.
	 * @throws StorageException If the get operation failed in any way.
	 */
	synchronized Properties getSecureProperties() throws StorageException {
		try {
			// Keys are returned unchanged, that is, with their "/SDT/" prefix.
			return securityAdmin.getAllProperties();
		} catch (SDTSecStoreException sex) {
			// throw exception
			throw new StorageException(sex);
		}
	}

	/**
	 * Returns the prefix used for all keys.
	 * @return The prefix.
	 */
	public String getPrefix() {
		// This always returns "/SDT/". StorageManager appends its own name to it.
		return PREFIX;		
	}

	/**
	 * Refreshes the secure properties.
	 * @throws StorageException If the refresh operation failed.
	 */
	synchronized void refreshProperties() throws StorageException {
		try {
			// refresh properties
			securityAdmin.refreshProperties();
		} catch (SDTSecStoreException sex) {
			// throw exception
			throw new StorageException(sex);
		}
	}
	
	/**
	 * Reads the stable storage from the file.
	 * @throws StorageException if the file could not be read, is invalid or outdated.
	 */
	private void read () throws StorageException {
		// The file holds a version object followed by the map, in the order write produces them.
		try {
			// create a file stream
			FileInputStream fin = new FileInputStream(file);
			
			// create an object stream
			ObjectInputStream oin = new ObjectInputStream(fin);
			
			// get the version of the stable storage
			Object obj = oin.readObject();
			
			// check if the object was a version
			if (obj instanceof VersionIF == false) {
				// describe the problem
				String msg = "Invalid format of stable storage ";
				msg += "file '" + file.getAbsolutePath() + "'";
				
				throw new java.io.IOException(msg);
			}
						
			// cast to version
			VersionIF version = (VersionIF) obj;
			
			// compare version from file with expected version
			if (version.compare(this.version) != 0) {
				// The file version must compare equal to "3.0". Older and newer files alike, and
				// versions that cannot be compared, become a StorageException.
				String msg = "Wrong version of stable storage ";
				msg += "file '" + file.getAbsolutePath() + "' (";
				msg += version + " != " + this.version + ")";
				
				throw new java.io.IOException(msg);
			}
			
			// read the storage
			obj = oin.readObject();

			// check if the object was a map
			if (obj instanceof Map == false) {
				// describe the problem
				String msg = "Invalid format of stable storage ";
				msg += "file '" + file.getAbsolutePath() + "'";
				
				throw new java.io.IOException(msg);
			}
			
			// cast to storage
			this.state = (Map<String, Object>) obj;			
		} catch (java.io.IOException ioex) {
		    
		   // diagnosis for io problems
		   JavaException javaException = new JavaException (ioex);
   		   
		   // some trace
		   logger.error (getClass(), javaException);
   		   
		   // throw exception
   		   throw new StorageException (javaException);   		   
		} catch (java.lang.ClassNotFoundException cnfex) {
			
			// wrap the exception
			JavaException jex = new JavaException(cnfex);
			
			// some trace
			logger.error (getClass(), jex);
			
			// throw exception
			throw new StorageException (jex);
		} catch (VersionNotComparableException vncex) {

		    // some trace
			logger.error (getClass(), vncex);

		    // throw exception
			throw new StorageException (vncex);
		}
	}

	/**
	 * Writes the stable storage to file.
	 * @throws StorageException if writing the file caused an exception
	 */
	private void write () throws StorageException {
		// The whole map is rewritten on every change, version first. Values that are not
		// Serializable make writeObject fail with an IOException. The in-memory map already holds
		// the change when this fails.
		try {
			// create a file stream
			FileOutputStream fout = new FileOutputStream(file);
			
			// create an object stream
			ObjectOutputStream oout = new ObjectOutputStream(fout);
			
			// write the version to the file
			oout.writeObject(this.version);
			
			// write the storage to the file
			oout.writeObject(this.state);
			
			// close the object stream
			oout.close();
		} catch ( java.io.IOException ioex ) {
			
		   // diagnosis for io problems
           JavaException javaException = new JavaException (ioex);
           
           // some trace
           logger.error (getClass(), javaException);
           
           // throw exception
           throw new StorageException (javaException);		    
		}
	}
	
	// the single instance of this class
	private static StorageService instance = null;

	// the version of the storage
	private VersionIF version = null;
	
	// reference to the security admin instance
	private ServerSecurityAdmin securityAdmin = null;
	
	// the stable storage itself holds a map of objects
	private Map<String, Object> state = null;
	
	// the file of the storage 
	private File file = null;

}
