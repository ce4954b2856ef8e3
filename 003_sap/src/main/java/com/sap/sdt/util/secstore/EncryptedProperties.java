package com.sap.sdt.util.secstore;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;

import java.util.Enumeration;
import java.util.Locale;

/**
 * EncryptedProperties represents a text based java.util.Properties structure but stores its entries in 
 * encrypted secure stores provided by the specified <@link SecStoreFactoryIF> implementation
 */
public class EncryptedProperties implements EncryptedPropertiesIF {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/secstore/EncryptedProperties.java#1 $";
    
    /**
     * Every call goes straight to this store; nothing is cached here, which is why refresh has
     * nothing to do.
     */
    private SecStoreFSIF secStore;

    /** 
     * Attaches to the existing secure store properties and creates the filenames in the constructor
     * 
     * @param factory An implementation of the <code>SecStoreFactoryIF</code> 
     * @param sid The system ID
     * @param dataFileName The fully qualified name of the property data file
     * @param keyFileName The fully qualified name of the key file
     * @param libDirName The fully qualified name of the native library directory  
     * @throws SecureStoreException if any error occurs
     * @throws KeyRequiredException if a key is needed for access
     */
    public EncryptedProperties(SecStoreFactoryIF factory, String sid, String dataFileName, String keyFileName, String libDirName) 
        throws SecureStoreException, KeyRequiredException {
        
        // No key is passed, so a store that needs one fails with KeyRequiredException.
        init(factory, sid, dataFileName, keyFileName, libDirName, null);
    }
    
    
    /** 
     * Attaches to the existing secure store properties and creates the filenames in the constructor
     * 
     * @param factory An implementation of the <code>SecStoreFactoryIF</code> 
     * @param sid The system ID
     * @param dataFileName The fully qualified name of the property data file
     * @param keyFileName The fully qualified name of the key file
     * @param libDirName The fully qualified name of the native library directory  
     * @param key The key to the existing secure store properties  
     * @throws SecureStoreException if any error occurs
     * @throws NullPointerException if a key is needed for access but was not provided
     */
    public EncryptedProperties(SecStoreFactoryIF factory, String sid, String dataFileName, String keyFileName, String libDirName, String key) 
        throws SecureStoreException {
        try {
            init(factory, sid, dataFileName, keyFileName, libDirName, key);
        } catch (KeyRequiredException e) {
            // init only throws KeyRequiredException when key is null, so this reports a null key
            // the store required.
            throw new NullPointerException();
        }
    }

    /**
     * A given key is only used when the store reports it needs one; otherwise it is ignored.
     */
    private void init(SecStoreFactoryIF factory, String sid, String dataFileName, String keyFileName, String libDirName, String key) 
        throws SecureStoreException, KeyRequiredException {

        trc.entering(this.getClass(), "init");
        trc.debug(this.getClass(), "SID={0}", sid);
        trc.debug(this.getClass(), "dataFileName={0}", dataFileName);
        trc.debug(this.getClass(), "keyFileName={0}", keyFileName);
        trc.debug(this.getClass(), "libDirName={0}", libDirName);

        try {
            // Set before anything can fail, because getConnectionURLKey depends on it.
            this.sid = sid;
            secStore = factory.getSecStoreFS(libDirName);
            secStore.setSID(sid);
            secStore.newInstance();
            secStore.setFilenames(dataFileName, keyFileName);

            if (secStore.isKeyDialogRequiredForThisInstance() == true) {
                if (key != null) {
                    secStore.openExistingStore(key);
                } else {
                    throw new KeyRequiredException(dataFileName, keyFileName);
                }
            } else {
                secStore.openExistingStore();
            }
        } catch (DiagException e) {
            throw new SecureStoreException(e);
        }
    }
    
    /**
     * Creates a secure properties file using the specified <@link SecStoreFactoryIF> implementation and 
     * the specified filenames
     * 
     * @param factory An implementation of the <code>SecStoreFactoryIF</code>
     * @param sid The system ID
     * @param dataFileName The fully qualified name of the property data file to be created
     * @param keyFileName The fully qualified name of the key file to be created
     * @param libDirName The fully qualified name of the native library directory
     * @return <code>EncryptedProperties</code> The properties created
     * @throws SecureStoreException if any error occurs
     * @throws KeyRequiredException if a password is needed to create key file
     */
    public static EncryptedProperties create(SecStoreFactoryIF factory, String sid, String dataFileName, String keyFileName, String libDirName) 
        throws SecureStoreException, KeyRequiredException {
        
        return doCreate(factory, sid, dataFileName, keyFileName, libDirName, null);
    }
    
    /**
     * Creates a secure properties file using the specified <@link SecStoreFactoryIF> implementation and 
     * the specified filenames
     * 
     * @param factory An implementation of the <code>SecStoreFactoryIF</code>
     * @param sid The system ID
     * @param dataFileName The fully qualified name of the property data file to be created
     * @param keyFileName The fully qualified name of the key file to be created
     * @param libDirName The fully qualified name of the native library directory
     * @param key The key for the new secure store
     * @return <code>EncryptedProperties</code> The properties created
     * @throws SecureStoreException if any error occurs
     * @throws NullPointerException if a key is needed for access but was not provided
     */
    public static EncryptedProperties create(SecStoreFactoryIF factory, String sid, String dataFileName, String keyFileName, String libDirName, String key) 
        throws SecureStoreException {
        
        try {
            return doCreate(factory, sid, dataFileName, keyFileName, libDirName, key);
        } catch (KeyRequiredException e) {
            throw new NullPointerException();
        }
    }
    
    /**
     * Picks one of three creation modes from the store's capabilities; with a key, the key is
     * stored as well. The new store is then opened through the keyless constructor, so if it still
     * asks for a key, KeyRequiredException reaches the caller.
     */
    private static EncryptedProperties doCreate(SecStoreFactoryIF factory, String sid, String dataFileName, String keyFileName, String libDirName, String key) 
        throws SecureStoreException, KeyRequiredException {
        
        try {
            SecStoreFSIF secStore = factory.getSecStoreFS(libDirName);
            secStore.setSID(sid);
            secStore.newInstance();
            secStore.setFilenames(dataFileName, keyFileName);

            if (secStore.isEncryptionPossible()) {
                if (secStore.isKeyRequired()) {
                    if(key == null) {
                        throw new KeyRequiredException(dataFileName, keyFileName);
                    }
                    boolean storeKey = true;
                    secStore.createStoreWithEncryption(key, storeKey);
                } else {
                    secStore.createStoreWithEncryption();
                }
            } else {
                secStore.createStoreWithoutEncryption();
            }
            return new EncryptedProperties(factory, sid, dataFileName, keyFileName, libDirName);
        } catch (KeyRequiredException e) {
            throw e;
        } catch (DiagException e) {
            throw new SecureStoreException(e);
        }
    }
    
    /**
     * Returns true if a key is needed to attach to the secure area for the specified filenames with the
     * specified <@link SecStoreFactoryIF> implementation
     * 
     * @return <code>boolean</code> true if a key is need, false otherwise
     * @throws SecureStoreException if any error occurs
     */
    public boolean requiresKey() throws SecureStoreException {
        try {
            return secStore.isKeyDialogRequiredForThisInstance();
        } catch (DiagException e) {
            throw new SecureStoreException(e);
        }
    }

    /**
     * Field initializers run before any constructor body, so trc is ready inside init although
     * declared below it.
     */
    private TracerIF trc = TracerAdmin.getTracer();
    
    private String sid;
    
    /**
     * Returns the value for the given key stored in the secure area
     * 
     * @param key The key
     * @throws NoSuchPropertyException If the given key cannot be found
     * @return The value as String stored for the given key
     */
    public String getProperty(String key) throws NoSuchPropertyException, SecureStoreException {
        try {
            // Keys under jdbc/pool/<SID>/ are not stored on their own; they are read from the
            // parameters of the stored connection URL.
            if (isConnectionURLKeyParam(key)) {
                return getConnectionURLValue(key);                
            } else {
                return secStore.getStringValue(key);
            }
        } catch (NoSuchPropertyException e) {
            throw e;
        } catch (DiagException e) {
            throw new SecureStoreException(e);
        }
    }
    
    private String getConnectionURLKey() {
        // Locale.ENGLISH keeps the upper-casing independent of the default locale. sid "abc" gives
        // "jdbc/pool/ABC".
        return "jdbc/pool/" + sid.toUpperCase(Locale.ENGLISH);
    }
    
    private boolean isConnectionURLKeyParam(String key) {
        return key.startsWith(getConnectionURLKey() + '/');
    }
    
    /**
     * For url "jdbc:x:db?user=sa&pass=p\&w&" and key "jdbc/pool/ABC/pass", name is "pass" and the
     * value is "p\&w". An "&" preceded by a backslash does not end the value, and the backslash is
     * kept.
     */
    private String getConnectionURLValue(String key) throws NoSuchPropertyException, SecureStoreException {
        try {
            String value = null;

            String urlKey = getConnectionURLKey();
            String url = secStore.getStringValue(urlKey);
            String name = key.substring(urlKey.length() + 1);
            int index = url.indexOf(name + "=");
            if (index >= 0) {
                int startIndex = index + name.length();
                if (startIndex >= 0) {
                    // find next & not prepended by backslash
                    int endIndex = url.indexOf("&", startIndex);
                    while ((endIndex > 0) && (url.charAt(endIndex-1) == '\\')) {
                        endIndex = url.indexOf("&", endIndex+1);
                    }
                    if (endIndex < 0) {
                        endIndex = url.length();
                    }
                    value = url.substring(startIndex + 1, endIndex);
                }
            }
            if (value != null) {
                return value;
            } else {
                throw new NoSuchPropertyException(name);
            }
        } catch (NoSuchPropertyException e) {
            throw e;
        } catch (DiagException e) {
            throw new SecureStoreException(e);
        }
    }

    /**
     * Adds the given key-value pair to the secure area
     * 
     * @param key The key
     * @param value The value
     * @throws PropertyExistsAlreadyException if the property already exists
     */
    public void addProperty(String key, String value) throws PropertyExistsAlreadyException, SecureStoreException {
        try {
            secStore.insertPair(key, value);
        } catch (PropertyExistsAlreadyException e) {
            throw e;
        } catch (DiagException e) {
            throw new SecureStoreException(e);
        }
    }
    
    /**
     * Updates the given key-value pair in the secure area
     * 
     * @param key The key
     * @param value The value
     * @throws NoSuchPropertyException If the given key cannot be found
     */
    public void updateProperty(String key, String value) 
            throws NoSuchPropertyException, SecureStoreException {
        
        try {
            secStore.updatePair(key, value);
        } catch (NoSuchPropertyException e) {
            throw e;
        } catch (DiagException e) {
            throw new SecureStoreException(e);
        }
    }

    /**
     * Removes the given key-value pair from the secure area
     * 
     * @param key The key
     * @throws NoSuchPropertyException If the given key cannot be found
     */
    public void removeProperty(String key) 
            throws NoSuchPropertyException, SecureStoreException {
        
        try {
            secStore.deletePair(key);
        } catch (NoSuchPropertyException e) {
            throw e;
        } catch (DiagException e) {
            throw new SecureStoreException(e);
        }
    }

    /**
     * Adds the property key-value-pair to the secure area, or updates it if it exists already.
     * 
     * @param key
     * @param value
     */
    public void setProperty(String key, String value) throws SecureStoreException {
        try {    
            // A duplicate rejected by add falls back to update, so the call covers both new and
            // existing keys.
            addProperty(key, value);
        } catch (PropertyExistsAlreadyException e) {
            try {
                updateProperty(key, value);
            } catch (NoSuchPropertyException ex) {
                SDT.check(false, "false");
            }
        }
    }
    
    /**
     * Does nothing for this implementation.
     * @throws SecureStoreException 
     */
    public void refresh() throws SecureStoreException {
        // Nothing to do
    }

    /**
     * Returns a enumeration of all property keys stored in the secure area
     * 
     * @return An enumeration of all property keys stored in the secure area
     */
    public Enumeration propertyNames() throws SecureStoreException {
        try {
            return secStore.getStringPairs().propertyNames();
        } catch (DiagException e) {
            throw new SecureStoreException(e);
        }
    }

}
