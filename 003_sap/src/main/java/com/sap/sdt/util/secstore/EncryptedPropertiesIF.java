package com.sap.sdt.util.secstore;

import java.util.Enumeration;

/**
 * EncryptedPropertiesIF is an interface that encapsulates insert/update/remove operations on arbitrary
 * key-value-pairs stored in an encrypted area
 */
public interface EncryptedPropertiesIF {

    /**
     * Both implementations keep this contract: add requires the key to be absent, update and
     * remove require it present, and setProperty adds or overwrites. EncryptedDBProperties changes
     * only an in-memory copy that refresh reloads. EncryptedProperties writes to the store
     * directly and does nothing on refresh.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/secstore/EncryptedPropertiesIF.java#1 $";
    /**
     * Adds the given key-value pair to the secure area
     * 
     * @param key The key
     * @param value The value
     * @throws PropertyExistsAlreadyException if the property already exists
     */
    void addProperty(String key, String value) throws PropertyExistsAlreadyException, SecureStoreException;
    
    /**
     * Updates the given key-value pair in the secure area
     * 
     * @param key The key
     * @param value The value
     * @throws NoSuchPropertyException If the given key cannot be found
     */
    void updateProperty(String key, String value) throws NoSuchPropertyException, SecureStoreException;

    /**
     * Removes the given key-value pair from the secure area
     * 
     * @param key The key
     * @throws NoSuchPropertyException If the given key cannot be found
     */
    void removeProperty(String key) throws NoSuchPropertyException, SecureStoreException;
    
    /**
     * Returns the value for the given key stored in the secure area
     * 
     * @param key The key
     * @throws NoSuchPropertyException If the given key cannot be found
     * @return The value as String stored for the given key
     */
    String getProperty(String key) throws NoSuchPropertyException, SecureStoreException;
    
    /**
     * Sets the property key-value-pair in the secure area, overriding existing entries.
     * 
     * @param key
     * @param value
     */
    void setProperty(String key, String value) throws SecureStoreException;

    /**
     * Reloads properties from their source, e.g. in order to reflect intermediate updates
     * 
     * @throws SecureStoreException
     */
    void refresh() throws SecureStoreException;

    /**
     * Returns a enumeration of all property keys stored in the secure area
     * 
     * @return An enumeration of all property keys stored in the secure area
     */
    Enumeration propertyNames() throws SecureStoreException;

    
}
