/*
 * Accesses a file-based secure store whose data, key and library locations sit at fixed paths
 * under a global directory, and loads its implementation from jars through a class loader. Each
 * property operation fetches the encrypted properties anew through the inherited
 * getEncryptedProperties lookup, using the sid and those paths, and then delegates to them.
 * Specific missing-property or existing-property exceptions and already wrapped store errors pass
 * through. Other DiagExceptions are wrapped with the sid.
 */
package com.sap.sdt.server.core.security;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.dyn.LoadingException;
import com.sap.sdt.util.secstore.AbstractSecStoreFactory;
import com.sap.sdt.util.secstore.EncryptedPropertiesIF;
import com.sap.sdt.util.secstore.NoSuchPropertyException;
import com.sap.sdt.util.secstore.PropertyExistsAlreadyException;
import com.sap.sdt.util.secstore.SecStoreFSIF;

import java.io.File;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Provides access to the secure store destination.
 * 
 */
class SDTSecStoreFactory extends AbstractSecStoreFactory implements SDTSecStoreFactoryIF {
    private String sid;

    private String dataFileName;

    private String keyFileName;

    /**
     * All three paths are made absolute at construction; libDirName is the store's own library
     * folder under the global directory, distinct from libDir.
     */
    private String libDirName;
    
    /**
     * Directory holding the two jars that getStaticJarFiles returns.
     */
    private File libDir;

    public SDTSecStoreFactory(String sid, File globalDir, File libDir) {
        super();
        this.sid = sid;
        dataFileName = new File(globalDir, "security/data/SecStore.properties").getAbsolutePath();
        keyFileName = new File(globalDir, "security/data/SecStore.key").getAbsolutePath();
        libDirName = new File(globalDir, "security/lib/").getAbsolutePath();
        this.libDir = libDir;
    }

    /**
     * Always returns exactly two jars, the secure-store file-system library and an exception
     * implementation library, both under libDir.
     */
    protected File[] getStaticJarFiles() {
        final File[] jarFiles = new File[2];
        jarFiles[0] = new File(libDir, "sap.com~tc~sec~secstorefs~java.jar");
        jarFiles[1] = new File(libDir, "sap.com~tc~exception~impl.jar");
        return jarFiles;
    }

    /**
     * Each call builds a new class loader over the jars getJarFiles reports for absDirName and
     * hands it to a new wrapper.
     */
    public SecStoreFSIF getSecStoreFS(String absDirName) throws LoadingException, SDTFileNotFoundException {
        return new SDTSecStoreWrapper(getClassLoader(getJarFiles(absDirName)));
    }
    
    public EncryptedPropertiesIF getEncryptedProperties() throws SDTSecStoreException {
        try {
            // Failures while opening the store are wrapped with the sid.
            return getEncryptedProperties(sid, dataFileName, keyFileName, libDirName);
        } catch (DiagException de) {
            throw new SDTSecStoreException(sid, de);
        }
    }

    public void addProperty(String key, String value) throws PropertyExistsAlreadyException, SDTSecStoreException {
        try {
            getEncryptedProperties().addProperty(key, value);
        } catch (PropertyExistsAlreadyException ex) {
            throw ex;
        } catch (SDTSecStoreException ex) {
            throw ex;
        } catch (DiagException de) {
            throw new SDTSecStoreException(sid, de);
        }
    }

    public void updateProperty(String key, String value) throws NoSuchPropertyException, SDTSecStoreException {
        try {
            getEncryptedProperties().updateProperty(key, value);
        } catch (NoSuchPropertyException ex) {
            throw ex;
        } catch (SDTSecStoreException ex) {
            throw ex;
        } catch (DiagException de) {
            throw new SDTSecStoreException(sid, de);
        }
    }

    public void removeProperty(String key) throws NoSuchPropertyException, SDTSecStoreException {
        try {
            getEncryptedProperties().removeProperty(key);
        } catch (NoSuchPropertyException ex) {
            throw ex;
        } catch (SDTSecStoreException ex) {
            throw ex;
        } catch (DiagException de) {
            throw new SDTSecStoreException(sid, de);
        }
    }

    public String getProperty(String key) throws NoSuchPropertyException, SDTSecStoreException {
        try {
            return getEncryptedProperties().getProperty(key);
        } catch (NoSuchPropertyException ex) {
            throw ex;
        } catch (SDTSecStoreException ex) {
            throw ex;
        } catch (DiagException de) {
            throw new SDTSecStoreException(sid, de);
        }
    }
    
    public Properties getAllProperties() throws SDTSecStoreException {
        try {
            // Refreshes through one lookup and reads through another, and the object returned by
            // that second lookup supplies both the keys and the values.
            this.refreshProperties();
            
            final EncryptedPropertiesIF encryptedProps = this.getEncryptedProperties();
            final Enumeration<String> allKeys = encryptedProps.propertyNames();
            final Properties allProperties = new Properties();
            
            while (allKeys.hasMoreElements()) {
                final String currentKey = allKeys.nextElement();
                final String currentValue = encryptedProps.getProperty(currentKey);
                allProperties.put(currentKey, currentValue);
            }
            
            return allProperties;
        } catch (NoSuchPropertyException ex) {
            // A key that disappears between enumeration and lookup becomes a wrapped store
            // failure.
            throw new SDTSecStoreException(sid, ex);
        } catch (DiagException de) {
            throw new SDTSecStoreException(sid, de);
        }
    }    
    
    public void refreshProperties() throws SDTSecStoreException {
        try {
            getEncryptedProperties().refresh();
        } catch (DiagException de) {
            throw new SDTSecStoreException(sid, de);
        }
    }    
}
