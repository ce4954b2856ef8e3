/*
 * Contract for a secure property store: add, read, update and remove single keys, take a full
 * snapshot, and reload. Add fails on an existing key, while get, remove and update fail on a
 * missing one; other failures surface as SDTSecStoreException.
 */
package com.sap.sdt.server.core.security;

import com.sap.sdt.util.secstore.NoSuchPropertyException;
import com.sap.sdt.util.secstore.PropertyExistsAlreadyException;

import java.util.Properties;

public interface SDTSecStoreFactoryIF {
    
    public void addProperty(String key, String value) throws PropertyExistsAlreadyException, SDTSecStoreException;
    
    public String getProperty(String key) throws NoSuchPropertyException, SDTSecStoreException;

    public void removeProperty(String key) throws NoSuchPropertyException, SDTSecStoreException;

    public void updateProperty(String key, String value) throws NoSuchPropertyException, SDTSecStoreException;
    
    public Properties getAllProperties() throws SDTSecStoreException;
    
    public void refreshProperties() throws SDTSecStoreException;
}
