/*
 * Manages one encrypted property store, named by a system ID, a data file, a key file and a native
 * library directory, by passing each operation to the factory a subclass returns from getFactory.
 * create and delete act on the store as a whole. insert, update and remove open the store through
 * the factory and apply a whole Properties batch one key at a time. Each operation wraps a
 * DiagException in an operation-specific exception that names both files.
 */
package com.sap.sdt.util.secstore;

import com.sap.sdt.util.diag.DiagException;

import java.util.Iterator;
import java.util.Properties;

public abstract class AbstractSecStoreManager {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/secstore/AbstractSecStoreManager.java#1 $"; 
    
  /**
   * Set once by the constructor and passed unchanged to every factory call.
   */
  private String sid;
  private String dataFileName;
  private String keyFileName;
  private String libDirName;
  
  protected AbstractSecStoreManager(String sid, String dataFileName, String keyFileName, String libDirName) {
    this.dataFileName = dataFileName;
    this.keyFileName = keyFileName;
    this.libDirName = libDirName;
    this.sid = sid;
  }
  
  /**
   * Called again at the start of each operation.
   */
  protected abstract SecStoreFactoryIF getFactory();
  
  public final void create() throws SecureStoreCreateException, KeyRequiredException {
    try {
      getFactory().createEncryptedProperties(sid, dataFileName, keyFileName, libDirName);
    } catch (KeyRequiredException e) {
      throw e;
    } catch (DiagException e) {
      throw new SecureStoreCreateException(dataFileName, keyFileName, e);
    }
  }
  
  public final void create(String key) throws SecureStoreCreateException {
    try {
      getFactory().createEncryptedProperties(sid, dataFileName, keyFileName, libDirName, key);
    } catch (DiagException e) {
      throw new SecureStoreCreateException(dataFileName, keyFileName, e);
    }
  }
  
  public final void delete() throws SecureStoreDeleteException {
    try {
      getFactory().deleteEncryptedProperties(dataFileName, keyFileName, libDirName);
    } catch (DiagException e) {
      throw new SecureStoreDeleteException(dataFileName, keyFileName, e);
    }
  }

  public final void insert(Properties prop) throws SecureStoreInsertException {
    try {
      EncryptedPropertiesIF secStore = getFactory().getEncryptedProperties(sid, dataFileName, keyFileName, libDirName);
      // Keys are cast to String, so a key of another type throws here. The first key that fails
      // ends the loop, and keys added before it stay in the store. The exception reports
      // prop.size(), which is the batch size, not the number of keys already done.
      for (Iterator iter = prop.keySet().iterator(); iter.hasNext();) {
        String key = (String) iter.next();
        String value = prop.getProperty(key);
        secStore.addProperty(key, value);
      }
    } catch (DiagException e) {
      throw new SecureStoreInsertException(dataFileName, keyFileName, prop.size(), e);
    }
  }
  
  public final void update(Properties prop) throws SecureStoreUpdateException {
    try {
      EncryptedPropertiesIF secStore = getFactory().getEncryptedProperties(sid, dataFileName, keyFileName, libDirName);
      for (Iterator iter = prop.keySet().iterator(); iter.hasNext();) {
        String key = (String) iter.next();
        String value = prop.getProperty(key);
        // setProperty adds or overwrites, whereas insert uses addProperty and fails on a key that
        // already exists.
        secStore.setProperty(key, value);
      }
    } catch (DiagException e) {
      throw new SecureStoreUpdateException(dataFileName, keyFileName, prop.size(), e);
    }
  }
  
  public final void remove(Properties prop) throws SecureStoreRemoveException {
    try {
      EncryptedPropertiesIF secStore = getFactory().getEncryptedProperties(sid, dataFileName, keyFileName, libDirName);
      for (Iterator iter = prop.keySet().iterator(); iter.hasNext();) {
        String key = (String) iter.next();
        // Only the keys of prop are used; its values are ignored.
        secStore.removeProperty(key);
      }
    } catch (DiagException e) {
      throw new SecureStoreRemoveException(dataFileName, keyFileName, prop.size(), e);
    }
  }

}
