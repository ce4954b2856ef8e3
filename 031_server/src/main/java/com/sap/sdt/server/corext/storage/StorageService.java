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
 * The storage service offers support to access a small stable storage and the secure properties.
 */
public class StorageService extends BuiltinService {

  /**
   * the not translated name of the service
   */
  private static final String NAME             = "StorageService";

  /**
   * the resource bundle containing the descriptors of the service
   */
  private static final String RESOURCES        = "com.sap.sdt.server.corext.storage.resources.Resources";

  /**
   * the version string, which indicates the format of the stable storage
   */
  private static final String VERSION_STRING   = "3.0";

  /**
   * the prefix prepended to all storage keys
   */
  private static final String PREFIX = "/SDT/";

  /**
   * the storage file relative to the data directory of the server
   */
  private static final String STORAGE_FILE     = ".sdt_storage";

  /**
   * Returns this singleton instance
   */
  public static StorageService getInstance() {
    // Created on the first call. The constructor asks SDTServerAdmin for the security admin, so
    // that admin must be available by then.
    if (instance == null) {
        instance = new StorageService();
    }
    return instance;
  }

  public StorageManager getStorageManager(){
    // Each call creates a new manager. A manager holds nothing but its prefix.
    return new StorageManager(this);
  }
  
  public StorageManager getStorageManager(GuiService gS){
		return new StorageManager(this, gS);
  }
  
  @Override
protected void init()
  throws ServiceException {
    super.init();
    // The file starts with this version and read() compares against it. Changing VERSION_STRING
    // makes files written under the old string fail that check.
    version = VersionFactory.createVersion(VERSION_STRING);
    // Starts empty, so a newly created file holds only the version and an empty map.
    state = new HashMap<String, Object>();
    String text = null;
    file = new File(getServerAdmin().getFileSystem().getDataDir(),STORAGE_FILE);
    // A missing file is written first, so the read below has a file to open.
    if (!file.exists()) {
      text = "Stable storage file '" + file.getAbsolutePath() + "' not found";
      logger.info(getClass(),text);
      try {
        write();
        text = "Creating stable storage file '" + file.getAbsolutePath() + "'";
        logger.info(getClass(),text);
      } catch (StorageException sE) {
        logger.error(getClass(),sE);
        logger.error(getClass(),text);
        throw sE;
      }
    }
    // A freshly written file is also read back and goes through the same version check.
    try {
      read();
      text = "Stable storage file '" + file.getAbsolutePath() + "' read";
      logger.info(getClass(),text);
    } catch (StorageException sE) {
      logger.error(getClass(),text);
      throw sE;
    }
  }

  @Override
protected String getDefaultResources() {
    return RESOURCES;
  }

  /**
   * Insert a new key, and the associated value.
   * @param key
   * @param value
   */
  synchronized void insert(String key, Object value)
  throws StorageException {
    // Before start, changes are dropped without an error and nothing is written.
    if (!isStarted) {
        return;
    }
    String fullKey = PREFIX + key;
    // The check covers only the map. Secure properties live in the security admin and are not seen
    // here.
    if (state.containsKey(fullKey)) {
      logger.error(getClass(),"Storage already contains key "+fullKey);
      throw new DuplicateKeyException(fullKey);
    }
    // The map is changed before writing. If write() fails, the map keeps the change but the file
    // does not.
    state.put(fullKey,value);
    write();
  }

  /**
   * Update the value for the given key.
   * @param key
   * @param value
   */
  synchronized void update(String key, Object value)
  throws StorageException {
    if (!isStarted) {
        return;
    }
    String fullKey = PREFIX + key;
    // A missing key is not an error here. The value is simply stored.
    if (state.containsKey(fullKey)) {
      state.remove(fullKey);
    }
    state.put(fullKey,value);
    write();
  }

  /**
   * Remove the given key.
   * @param key
   */
  synchronized void remove(String key)
  throws StorageException {
    if (!isStarted) {
        return;
    }
    String fullKey = PREFIX + key;
    if (!state.containsKey(fullKey)) {
      logger.error(getClass(),"Storage does not contain key "+fullKey);
      throw new NoSuchKeyException(fullKey);
    }
    state.remove(fullKey);
    write();
  }

  /**
   * Get the value associated with a given key
   * @param key
   * @return the object or null, if it's not defined
   */
  synchronized Object get(String key) {
    // Null before start, for an absent key, and for a stored null value alike.
    if (!isStarted) {
        return null;
    }
    String fullKey = PREFIX + key;
    return state.get(fullKey);
  }

  /**
   * Insert a new secure property, and the associated value.
   * @param key
   * @param value
   */
  synchronized void insertSecureProperty(String key, String value)
  throws StorageException {
    // The same /SDT/ prefix applies, but these calls have no start check and never touch the map
    // or the file.
    String fullKey = PREFIX + key;
    try {
      securityAdmin.addProperty(fullKey,value);
    } catch (PropertyExistsAlreadyException peaE) {
      logger.error(getClass(),"Secure storage already contains key "+fullKey);
      throw new DuplicateKeyException(fullKey,peaE);
    } catch (SDTSecStoreException ssE) {
      throw new StorageException(ssE);
    }
  }

  /**
   * Update the value for the given key.
   * @param key
   * @param value
   */
  synchronized void updateSecureProperty(String key, String value)
  throws StorageException {
    String fullKey = PREFIX + key;
    try {
      securityAdmin.updateProperty(fullKey,value);
    } catch (NoSuchPropertyException nspE) {
      // Pass the plain key, because insertSecureProperty adds PREFIX itself.
      insertSecureProperty(key,value);
    } catch (SDTSecStoreException ssE) {
      throw new StorageException(ssE);
    }
  }

  /**
   * Remove the given secure property
   * @param key
   */
  synchronized void removeSecureProperty(String key)
  throws StorageException {
    String fullKey = PREFIX + key;
    try {
      securityAdmin.removeProperty(fullKey);
    } catch (NoSuchPropertyException nspE) {
      logger.error(getClass(),"Secure storage does not contain key "+fullKey);
      throw new NoSuchKeyException(fullKey,nspE);
    } catch (SDTSecStoreException ssE) {
      throw new StorageException(ssE);
    }
  }

  /**
   * Get the value associated with a given secure property
   * @param key
   * @return the value of the secure property
   */
  synchronized String getSecureProperty(String key)
  throws StorageException {
    String fullKey = PREFIX + key;
    try {
      return securityAdmin.getProperty(fullKey);
    } catch (NoSuchPropertyException nspE) {
      // Unlike get(), a missing secure property raises NoSuchKeyException instead of returning
      // null.
      throw new NoSuchKeyException(fullKey,nspE);
    } catch (SDTSecStoreException ssE) {
      throw new StorageException(ssE);
    }
  }
  
  /**
   * @return all secure properties
   */
  synchronized Properties getSecureProperties()
  throws StorageException {
    try{
    	return securityAdmin.getAllProperties();
    }catch(SDTSecStoreException ssE){
    	throw new StorageException(ssE);
    }
  }

  /**
   * @return the prefix that is used for all storage property keys
   * */
  public String getPrefix() {
  	return PREFIX;
  }
  
  /**
   * Refresh all secure properties.
   */
  synchronized void refreshProperties() throws StorageException {
  	try{
  		securityAdmin.refreshProperties();
  	}catch(SDTSecStoreException ssE){
  		throw new StorageException(ssE);
  	}
  }
  
  /**
   * Reads the stable storage from the storage file.
   * If reading is not successful, the exception is thrown.
   */
  private void read()
  throws StorageException {
    try {
      // File layout: a serialized VersionIF, then the map. The map replaces state only when the
      // versions compare equal. Otherwise reading fails with a StorageException.
      FileInputStream fStream = new FileInputStream(file);
      ObjectInputStream iStream = new ObjectInputStream(fStream);
      Object object = iStream.readObject();
      if (!(object instanceof VersionIF)) {
        String text = "Invalid format of stable storage ";
        text+="file '"+file.getAbsolutePath()+"'";
        throw new IOException(text);
      }
      VersionIF fileVersion = (VersionIF) object;
      if (fileVersion.compare(version) == 0) {
        object = iStream.readObject();
        if (!(object instanceof Map<?,?>)) {
          String text = "Invalid format of stable storage ";
          text += "file '"+file.getAbsolutePath()+"'";
          throw new IOException(text);
        }
        // Keys and values inside the map are not checked; String keys are assumed.
        state = (Map<String, Object>) object;
      } else {
        String text = "Wrong version of stable storage ";
        text+="file '"+file.getAbsolutePath()+"'"+" (";
        text+= fileVersion+" != "+version+")";
        throw new IOException(text);
      }
    } catch (IOException ioE) {
      JavaException jE = new JavaException(ioE);
      logger.error(getClass(),jE);
      throw new StorageException(jE);
    } catch (ClassNotFoundException cnfE) {
      JavaException jE = new JavaException(cnfE);
      logger.error(getClass(),jE);
      throw new StorageException(jE);
    } catch(VersionNotComparableException vncE) {
      // Versions that cannot be compared become a StorageException, which fails init.
      logger.error(getClass(),vncE);
      throw new StorageException(vncE);
    }
  }

  /**
   * Writes the stable storage into the storage file.
   * If writing is not successful, the exception is thrown.
   * @throws StorageException
   */
  private void write()
  throws StorageException {
    try {
      // Opening truncates the file, so each write replaces the whole content. The version must
      // come before the map, in the order read() expects.
      FileOutputStream fStream = new FileOutputStream(file);
      ObjectOutputStream oStream = new ObjectOutputStream(fStream);
      oStream.writeObject(version);
      oStream.writeObject(state);
      oStream.close();
    } catch (IOException ioE) {
      JavaException jE = new JavaException(ioE);
      logger.error(getClass(),jE);
      throw new StorageException(jE);
    }
  }
  
  /**
   * The constructor is private, because the service is a singleton
   */
  private StorageService() {
    super(NAME);
    securityAdmin = SDTServerAdmin.getInstance().getSecurityAdmin(); 
  }

  // Hold the instance of this singleton class
  private static StorageService instance = null;

  // Hold the version of the stable storage
  private VersionIF version = null;

  // Hold the stable storage
  private Map<String, Object> state = null;

  // Hold the storage file
  private File file = null;

  // hold the security admin
  private ServerSecurityAdmin securityAdmin = null;
}
