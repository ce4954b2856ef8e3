package com.sap.sdt.util.secstore;

import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.dyn.LoadingException;

import java.io.File;

/**
 * Factory interface for the SecStore package to isolate any other package from this one
 */
public interface SecStoreFactoryIF
{
    /** Revision control on load */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/secstore/SecStoreFactoryIF.java#1 $";

    /**
     * Creates Encrypted Properties and stores them persistently in the filesystem. If an encryption key is required it has to be 
     * provided as plain text through <code>key</code> parameter. If the key is derivable from the machine, <code>key</code> shall be null.
     * 
     * @param dataFileName name of the data file for the property
     * @param keyFileName name of the key file (for storing the encrytpion key). 
     * @param sid SAP System ID for which the property is stored.
     * @param key encryption key (if any). Can be null.
     * return EncryptedPropertiesIF instance of the encrypted property presentation layer. All values are persisted in the encrypted store.
     * @throws SecureStoreException in case the secure store could not be created.
     * @throws KeyRequiredException if the key parameter is null and the key was not derivable from the machine.
     * @throws LoadingException in case the interfaces for this functionality could not be loaded.
     */
    public EncryptedPropertiesIF createEncryptedProperties(String dataFileName,
                                                           String keyFileName,
                                                           String sid,
                                                           String key)
    throws SecureStoreException,
    KeyRequiredException,
    LoadingException,
    SDTFileNotFoundException;



    /**
     * Creates Encrypted Properties combining a mandatory configuration and an additional optional configuration.
     * If an encryption key is required it has to be 
     * provided as plain text through <code>key</code> parameter. If the key is derivable from the machine, <code>key</code> shall be null.
     * 
     * @param dataFileName name of the data file for the property
     * @param keyFileName name of the key file (for storing the encrytpion key). 
     * @param sid SAP System ID for which the property is stored.
     * @param key encryption key (if any). Can be null.
     * @param optionalPath - path of optional arguments. If there is no such, no error will be returned, but nothing will be added to the configuration
     * return EncryptedPropertiesIF instance of the encrypted property presentation layer. All values are persisted in the encrypted store.
     * @throws SecureStoreException in case the secure store could not be created.
     * @throws LoadingException in case the interfaces for this functionality could not be loaded.
     */
    public EncryptedPropertiesIF createEncryptedProperties(String dataFileName,
                                                           String keyFileName,
                                                           String sid,
                                                           String key,
                                                           String optionalPath)
    throws SecureStoreException,
    LoadingException,
    SDTFileNotFoundException;

    /**
     * Deletes a persisted EncryptedProperties store. If the store is already deleted or isn't accessible this method does nothing.
     * @param dataFileName name of the data file for the property
     * @param keyFileName name of the key file (for storing the encrytpion key). 
     * @param sid sid SAP System ID for which the property is stored.
     */
    public void deleteEncryptedProperties(String dataFileName, String keyFileName, String sid)
    throws SDTFileNotFoundException;



    /**
     * Gets EncryptedProperties from the filesystem and wraps them in a representative
     * of type EncryptedPropertiesIF. If a key is required, you have to provide it via "key" parameter. If the key is not required "key" shall be 
     * null.
     * @param dataFileName name of the data file for the property
     * @param keyFileName name of the key file (for storing the encrytpion key). 
     * @param sid SAP System ID for which the property is stored.
     * @param key encryption key (if any). Can be null.
     * @return the encrypted properties
     * @throws SecureStoreException
     * @throws KeyRequiredException
     * @throws LoadingException
     * @throws SDTFileNotFoundException
     */
    public EncryptedPropertiesIF getEncryptedProperties(String dataFileName,
                                                        String keyFileName,
                                                        String sid,
                                                        String key)
    throws SecureStoreException,
    KeyRequiredException,
    LoadingException,
    SDTFileNotFoundException;

    /**
     * Gets EncryptedProperties from the filesystem and wraps them in a representative
     * of type EncryptedPropertiesIF. If a key is required, you have to provide it via "key" parameter. If the key is not required "key" shall be 
     * null.
     * @param dataFileName name of the data file for the property
     * @param keyFileName name of the key file (for storing the encrytpion key). 
     * @param sid SAP System ID for which the property is stored.
     * @param key encryption key (if any). Can be null.
     * @param optionalPath could be null. If not, the configuration at this path is taken as a second part of the configuration
     * @return the encrypted properties
     * @throws SecureStoreException
     * @throws LoadingException
     * @throws SDTFileNotFoundException
     */
    public EncryptedPropertiesIF getEncryptedProperties(String dataFileName,
                                                        String keyFileName,
                                                        String sid,
                                                        String key,
                                                        String optionalPath)
    throws SecureStoreException,
    LoadingException,
    SDTFileNotFoundException;

    /**
     * Creates Encrypted Properties for the DB schema. It is assumed that the configuration files are located at
     * the default getExecutionEnvironment path.
     * @param sid - SAP System ID
     * @param dataFile - file, representing the data
     * @param keyFile - file, representing the key
     * @return - an instance of EncryptedPropertiesIF, containing all necessary data for the DB schema
     * @throws SDTFileNotFoundException
     * @throws ConfigurationManagerException
     * @throws FileIOException
     */
    public EncryptedPropertiesIF getEncryptedDBProperties(String sid, File dataFile, File keyFile) throws SDTFileNotFoundException, ConfigurationManagerException, FileIOException;

    
    /**
     * Loads the secstore.jar into the JVM and uses reflection to instantiate and return an object
     * that implements {@link SecStoreFSIF}
     * @param sid - System ID
     * @return - an instance of type SecStoreFSIF
     * @throws LoadingException
     * @throws SDTFileNotFoundException
     */
    public SecStoreFSIF getSecStoreFS(String sid) throws LoadingException, SDTFileNotFoundException;

    /**
     * Get the complete path for the file . An SDTFileNotFoundException is thrown if the file can't be found.
     * 
     * @param libDir the library directory
     * @return a file object representing the full path
     * @throws SDTFileNotFoundException
     */
    public File[] getSecStoreLibFiles(File libDir) throws SDTFileNotFoundException;

    /**
     * Get all jar files for the secstore, it throws an FileNotFoundException if one file is missing or the library base directory does not exist
     * 
     * @param sid The SID for which SecStore should be used (can be null for Production environment)
     * @return array of SDTFile objects representing the jar files needed for the secstore integration
     * @throws SDTFileNotFoundException if a jar file is missing or the library base directory does not exist.
     */
    public File[] getJarFiles(String sid) throws SDTFileNotFoundException;

}
