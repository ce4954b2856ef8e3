// Stand-in for the file system secure store (com.sap.security.core.server.secstorefs.SecStoreFS),
// written from its callers: 001_dmt db.adm.DBOpenSqlDescriptor (direct) and 006_db
// tools.DBConnectionFactory (by reflection), and from the stand-in com.sap.sql.connect.OpenSQLDataSource.
// The store is the SecStore.properties file named by setDefaultFilenames, read as plain
// properties; entries are looked up by key. The key file is only kept; this stand-in does not
// encrypt or decrypt.
// Instance methods (setFilenames, openExistingStore, getStringPairs, get/insert/update/deletePair,
// create...Store, is...) added for 015_jmt P4PropertiesFactory (direct) and 003_sap
// AbstractSecStoreFSWrapper (by reflection, used by 015_jmt SecurePropertiesFactory and 011_j630):
// they work on the same plain properties file; encryption is not available in this stand-in.
package com.sap.security.core.server.secstorefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SecStoreFS {

    private static String sid = null;
    private static String storeFile = null;
    private static String keyFile = null;

    /** Sets the SAP system ID the store belongs to. */
    public static synchronized void setSID(String systemId) {
        sid = systemId;
    }

    /** Sets the store file and the key file; the SID must be set and the store file must exist. */
    public static synchronized void setDefaultFilenames(String propertiesFile, String keyFileName)
            throws InvalidStateException {
        if (sid == null) {
            throw new InvalidStateException("The SID of the secure store is not set.");
        }
        if (propertiesFile == null || !new File(propertiesFile).isFile()) {
            throw new InvalidStateException("Secure store file " + propertiesFile + " does not exist.");
        }
        storeFile = propertiesFile;
        keyFile = keyFileName;
    }

    /** Returns the system ID set with setSID. */
    public static synchronized String getSID() {
        return sid;
    }

    /** Returns the value stored under the key, or null if there is none. */
    public static synchronized String getEntry(String key) throws InvalidStateException {
        if (storeFile == null) {
            throw new InvalidStateException("The secure store files are not set.");
        }
        Properties props = new Properties();
        try {
            InputStream in = new FileInputStream(storeFile);
            try {
                props.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new InvalidStateException("Cannot read secure store " + storeFile + ": " + e.getMessage());
        }
        return props.getProperty(key);
    }

    // ---------------------------------------------------------------- instance access

    /** Sets the store file and the key file of this store. */
    public void setFilenames(String propertiesFile, String keyFileName) {
        synchronized (SecStoreFS.class) {
            storeFile = propertiesFile;
            keyFile = keyFileName;
        }
    }

    /** Opens the store; the store file must exist and a SID must be set. */
    public void openExistingStore() throws InvalidStateException, FileMissingException, NoSIDException {
        synchronized (SecStoreFS.class) {
            if (sid == null) {
                throw new NoSIDException("The SID of the secure store is not set.");
            }
            if (storeFile == null || !new File(storeFile).isFile()) {
                throw new FileMissingException("Secure store file " + storeFile + " does not exist.");
            }
        }
    }

    /** As openExistingStore(); the store is not encrypted, so there is no key phrase to use. */
    public void openExistingStore(String keyPhrase) throws InvalidStateException, FileMissingException, NoSIDException {
        openExistingStore();
    }

    public boolean isKeyRequired() {
        return false;
    }

    public boolean isKeyDialogRequiredForThisInstance() {
        return false;
    }

    public boolean isEncryptionPossible() {
        return false;
    }

    public void createStoreWithoutEncryption() throws InvalidStateException, FileIOException {
        synchronized (SecStoreFS.class) {
            if (storeFile == null) {
                throw new InvalidStateException("The secure store files are not set.");
            }
            save(new Properties());
        }
    }

    public void createStoreWithEncryption() throws InvalidStateException {
        throw new InvalidStateException("Encryption is not available in this secure store.");
    }

    public void createStoreWithEncryption(String keyPhrase, boolean storeKey) throws InvalidStateException {
        throw new InvalidStateException("Encryption is not available in this secure store.");
    }

    /** All entries of the store. */
    public Properties getStringPairs() throws InvalidStateException, FileIOException {
        synchronized (SecStoreFS.class) {
            return load();
        }
    }

    public String getStringValue(String key) throws InvalidStateException, FileIOException, NotFoundException {
        String value = getStringPairs().getProperty(key);
        if (value == null) {
            throw new NotFoundException("The secure store has no entry " + key);
        }
        return value;
    }

    public void insertPair(String key, String value) throws InvalidStateException, FileIOException, DuplicateException {
        synchronized (SecStoreFS.class) {
            Properties props = load();
            if (props.containsKey(key)) {
                throw new DuplicateException("The secure store has an entry " + key + " already");
            }
            props.setProperty(key, value);
            save(props);
        }
    }

    public void updatePair(String key, String value) throws InvalidStateException, FileIOException, NotFoundException {
        synchronized (SecStoreFS.class) {
            Properties props = load();
            if (!props.containsKey(key)) {
                throw new NotFoundException("The secure store has no entry " + key);
            }
            props.setProperty(key, value);
            save(props);
        }
    }

    public void deletePair(String key) throws InvalidStateException, FileIOException, NotFoundException {
        synchronized (SecStoreFS.class) {
            Properties props = load();
            if (props.remove(key) == null) {
                throw new NotFoundException("The secure store has no entry " + key);
            }
            save(props);
        }
    }

    private static Properties load() throws InvalidStateException, FileIOException {
        if (storeFile == null) {
            throw new InvalidStateException("The secure store files are not set.");
        }
        Properties props = new Properties();
        try {
            InputStream in = new FileInputStream(storeFile);
            try {
                props.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new FileIOException("Cannot read secure store " + storeFile + ": " + e.getMessage());
        }
        return props;
    }

    private static void save(Properties props) throws FileIOException {
        try {
            OutputStream out = new FileOutputStream(storeFile);
            try {
                props.store(out, "secure store");
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new FileIOException("Cannot write secure store " + storeFile + ": " + e.getMessage());
        }
    }
}
