/*
 * Exposes the secure-store property operations over an encrypted properties backend that the
 * constructor picks once: a database store located through tool, library and optional external
 * Java directories, or a remote store reached through a P4 destination. The single-key operations
 * strip one leading slash from the key and delegate to that backend. The backend's specific
 * missing-property or existing-property exceptions pass through, and any other DiagException is
 * wrapped in an SDTSecStoreException naming the sid.
 */
package com.sap.sdt.server.core.security;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.secstore.ConfigurationManagerException;
import com.sap.sdt.util.secstore.EncryptedDBProperties;
import com.sap.sdt.util.secstore.EncryptedPropertiesIF;
import com.sap.sdt.util.secstore.EncryptedRemoteDBProperties;
import com.sap.sdt.util.secstore.NoSuchPropertyException;
import com.sap.sdt.util.secstore.P4ProviderDestination;
import com.sap.sdt.util.secstore.PropertyExistsAlreadyException;

import java.io.File;
import java.util.Enumeration;
import java.util.Properties;

public class SDTConfigManagerFactory implements SDTSecStoreFactoryIF {

    /**
     * Used only to label wrapped errors.
     */
    private String sid;
    
    /**
     * Backend that every operation delegates to; it is assigned only by the constructors.
     */
    private EncryptedPropertiesIF prop;
    
    public SDTConfigManagerFactory(String sid, String resPath, File toolsDir, File libDir) throws ConfigurationManagerException, SDTFileNotFoundException, FileIOException {
        // Same as the five-argument form, with no external Java directory.
        this (sid, resPath, toolsDir, libDir, (File)null);
    }

    public SDTConfigManagerFactory(String sid, String resPath, File toolsDir, File libDir, File extJavaDir) throws ConfigurationManagerException, SDTFileNotFoundException, FileIOException {
        // Supplies no additional installation-info paths.
        this (sid, resPath, new String[0], toolsDir, libDir, extJavaDir);
    }

    public SDTConfigManagerFactory(String sid, String resPath, String[] additionalInstInfoPaths, File toolsDir, File libDir, File extJavaDir) throws ConfigurationManagerException, SDTFileNotFoundException, FileIOException {
        super();
        this.sid = sid;
        // The resource path gets the same one-slash stripping as keys, so "/x" and "x" address the
        // same resource.
        prop = new EncryptedDBProperties(removeLeadingSlash(resPath), additionalInstInfoPaths, toolsDir, libDir, extJavaDir);
    }

    public SDTConfigManagerFactory(String sid, String resPath, P4ProviderDestination p4Dest) throws ConfigurationManagerException {
        this (sid, resPath, new String[0], p4Dest);
    }

    public SDTConfigManagerFactory(String sid, String resPath, String[] additionalInstInfoPaths, P4ProviderDestination p4Dest) throws ConfigurationManagerException {
        super();
        this.sid = sid;
        prop = new EncryptedRemoteDBProperties(removeLeadingSlash(resPath), additionalInstInfoPaths, p4Dest);
    }

    /**
     * Strips at most one leading slash: "/a/b" becomes "a/b" and "//a" becomes "/a". The input
     * must be non-null and non-empty, since charAt(0) throws otherwise.
     */
    private String removeLeadingSlash(String input) {
        if (input.charAt(0) == '/') {
            return input.substring(1);
        } else {
            return input;
        }
    }

    public void addProperty(String key, String value) throws PropertyExistsAlreadyException, SDTSecStoreException {
        try {
            prop.addProperty(removeLeadingSlash(key), value);
        } catch (PropertyExistsAlreadyException ex) {
            throw ex;
        } catch (DiagException de) {
            throw new SDTSecStoreException(sid, de);
        }
    }

    public String getProperty(String key) throws NoSuchPropertyException, SDTSecStoreException {
        try {
            return prop.getProperty(removeLeadingSlash(key));
        } catch (NoSuchPropertyException ex) {
            throw ex;
        } catch (DiagException de) {
            throw new SDTSecStoreException(sid, de);
        }
    }
    
    public Properties getAllProperties() throws SDTSecStoreException {
        try {
            // Reloads first so the snapshot reflects the store's current contents rather than an
            // earlier view.
            this.refreshProperties();
            
            final Enumeration<String> allKeys = prop.propertyNames();
            final Properties allProperties = new Properties();
            
            // Keys come straight from the backend and are not slash-stripped; each value is looked
            // up one key at a time.
            while (allKeys.hasMoreElements()) {
                final String currentKey = allKeys.nextElement();
                final String currentValue = prop.getProperty(currentKey);
                allProperties.put(currentKey, currentValue);
            }
            return allProperties;
        } catch (NoSuchPropertyException ex) {
            throw new SDTSecStoreException(sid, ex);
        } catch (DiagException de) {
            throw new SDTSecStoreException(sid, de);
        }
    }

    public void removeProperty(String key) throws NoSuchPropertyException, SDTSecStoreException {
        try {
            prop.removeProperty(removeLeadingSlash(key));
        } catch (NoSuchPropertyException ex) {
            throw ex;
        } catch (DiagException de) {
            throw new SDTSecStoreException(sid, de);
        }
    }

    public void updateProperty(String key, String value) throws NoSuchPropertyException, SDTSecStoreException {
        try {
            prop.updateProperty(removeLeadingSlash(key), value);
        } catch (NoSuchPropertyException ex) {
            throw ex;
        } catch (DiagException de) {
            throw new SDTSecStoreException(sid, de);
        }
    }
    
    public void refreshProperties() throws SDTSecStoreException {
        try {
            prop.refresh();
        } catch (DiagException de) {
            throw new SDTSecStoreException(sid, de);
        }
    }
}
