package com.sap.sdt.util.secstore;

import com.sap.sdt.util.dyn.WrapperException;

import java.util.Properties;

/**
 * This interface defines the public methods of the strings part
 * of the secure storage segregation Wrapper. It provides a way to
 * invoke these methods on an object instance that belongs to the
 * secure storage class loaded by a separate classloader and not
 * directly visible from the caller's classloader.
 */
public interface SecStoreFSIF
{
    /** Revision control on load */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/secstore/SecStoreFSIF.java#1 $";

    /**
     * Initialize a secure storage object for the given file names. This will neither create the
     * secure store on the disk nor open it. If keyFileName is null, initialization
     * will only succeed if the secure store requires a key that is derivable from static
     * information (e.g. machine identification), but no key dialog in case of encryption.
     * In any case, either method void createStoreWithEncryption() or void createStoreWithoutEncryption()
     * must be called before invoking other methods. If the given file names specify an existing secure store,
     * it can be opened by calling void openExistingStore(). Furthermore key changes are allowed
     * to be done with the store.
     * 
     *
     * @throws WrapperException  Thrown if not properly initialized
     */
    public void newInstance()
    throws WrapperException;

    /**
     * Initialize the secure storage object for the given file names.
     * If keyFileName is null, initialization
     * will only succeed if the secure store requires a key that is derivable from static
     * information (e.g. machine identification), but no key dialog in case of encryption.
     * In any case, either method void createStoreWithEncryption() or void createStoreWithoutEncryption()
     * must be called before invoking other methods. If the given file names specify an existing secure store,
     * it is opened automatically.
     *
     * @param dataFileName  Name of the secure store's data file in the file system
     * @param keyFileName  Name of the secure store's key file in the file system, may be null
     *
     * @throws WrapperException  Thrown if not properly initialized
     */
    public void setFilenames(String dataFileName, String keyFileName)
    throws WrapperException;

    /**
     * Sets the System Identifier
     *
     * @param sid  SID
     *
     * @throws WrapperException  Thrown if filenames are already set
     */
    public void setSID(String sid)
    throws WrapperException;

    /**
     * Retrieve flag which indicates whether a key dialog, if encryption is required, must be
     * performed on the current instance of the secure storage object. This means
     * that the method void createStoreWithEncryption() must not be called. This is the case
     * if the secure storage object is newly initialized with filenames, the given key file is either
     * null or non-existing, and the secure store requires a key that is not derivable from static
     * information (e.g. machine identification).
     *
     * @return  Flag whether a key dialog in case of encryption is required
     *
     * @throws WrapperException  Thrown if not properly initialized
     */
    public boolean isKeyDialogRequiredForThisInstance()
    throws WrapperException;

    /**
     * Open an existing secure store for the current instance of this class, that is,
     * for the file names given with newInstance method.
     *
     * @throws WrapperException  Thrown if not properly initialized
     */
    public void openExistingStore()
    throws WrapperException;

    /**
     * If no filenames were set, open an existing secure store by the given file name and
     * use the file name only for further data and optional key files using the standard
     * naming convention of the given file name extended by {@link SecStoreFile#DATA_FILENAME_EXTENSION}
     * and {@link SecStoreFile#KEY_FILENAME_EXTENSION}, respectively. If a data file
     * name was set before and a key file name exists and is accessible, open the secure store for
     * the given filenames. This allows to take over secure stores that were written first
     * without any key file or encryption and change this later.
     *
     * @param dataFileName  Name of the secure store's data file in the file system without any extension
     *
     * @throws WrapperException  Thrown if not properly initialized
     */
    public void openExistingStore(String dataFileName)
    throws WrapperException;

    /**
     * Query whether the secure store that is opened with this class requires a key given initialization
     * as argument of the loadStoreProperties method. This status can be determined without a store
     * opened. If no store is opened, a false is returned. In the latter case, one of the opening
     * methods, either openExistingStore or loadStoreProperties, must be called before this method
     * can query the status of the key requirement.
     *
     * @return  False if no store is currently opened or if the open store does not need a key
     * 
     * @throws WrapperException  Thrown if not properly initialized
     */
    public boolean isKeyRequired()
    throws WrapperException;

    /**
     * Query whether the secure store that is prepared to be created can be encrypted. This is evaluated
     * without a store opened. If a store or another kind of exception is opened, a false is returned.
     * In the latter case, the method setFilenames must be called before this method
     * can query whether encryption is possible.
     *
     * @return  False if encryption is not possible
     *
     * @throws WrapperException  Thrown if not properly initialized
     */
    public boolean isEncryptionPossible()
    throws WrapperException;

    /**
     * Create a secure store with the filenames specified at initialization and optional
     * key information passed with this method. Depending on the flag keyRequired, the key
     * will be included into the store. This method may require user input depending on
     * the flag isKeyDialogRequiredForThisInstance (see this method). This method assumes
     * that it can be decided as soon as during the create command whether encryption
     * is required and key information is not needed in this case (e.g. if it can
     * be generated automatically decided from static information like the machine serial number).
     * If this is not possible, either a preceeding dialog can take the decision and use
     * the information from this dialog or the variant of this method without encryption
     * can create the store without encryption and the encryption can be turned on later
     * with the store's change method. In the latter case, the method isEncryptionPossible
     * must be used to make sure that the read method has been provided with enough information
     * to allow encryption. If this was the case, this method will not need additional
     * encryption information.
     *
     * @param keyValue  Value of the secure store's key to be used, may be null if isKeyDialogRequiredForThisInstance returned false already
     * @param keyRequired  If true, encryption will take place
     *
     * @throws WrapperException  Thrown if not properly initialized
     */
    public void createStoreWithEncryption(String keyValue, boolean keyRequired)
    throws WrapperException;

    /**
     * Create a secure store with the filenames specified at initialization without any encryption.
     * Later such a store can be encrypted by the change method of this class which requires
     * a new instance of secure store and a key file name. To do this, the method getKeyFileName
     * can be used to get the key file name to be used for encryption.
     *
     * @throws WrapperException  Thrown if not properly initialized
     */
    public void createStoreWithoutEncryption()
    throws WrapperException;

    /**
     * Create a secure store without using a separate key file and without using a key.
     *
     * @throws WrapperException  Thrown if not properly initialized
     */
    public void createStoreWithEncryption()
    throws WrapperException;

    /**
     * Get name/value pairs of the secure store
     *
     * @return  Strings values and their names
     *
     * @throws WrapperException  Thrown if not properly initialized
     */
    public Properties getStringPairs()
    throws WrapperException;

    /**
     * Get value of a string in the store.
     *
     * @param name  Name of the string to retrieve
     * @return  Value of the found string
     *
     * @throws WrapperException  Thrown if not properly initialized
     * @throws NoSuchPropertyException  Thrown when no entry with the name was found in the store
     */
    public String getStringValue(String name)
    throws WrapperException, NoSuchPropertyException;

    /**
     * Insert an entry into the secure store.
     *
     * @param newName  Name of the new string entry
     * @param newValue  Value of the new string entry
     *
     * @throws WrapperException  Thrown if not properly initialized
     * @throws PropertyExistsAlreadyException  Thrown if a string with the given name exists already
     */
    public void insertPair(String newName, String newValue)
    throws WrapperException, PropertyExistsAlreadyException;

    /**
     * Delete an entry from the secure store.
     *
     * @param name  Name of the string to delete
     *
     * @throws WrapperException  Thrown if not properly initialized
     * @throws NoSuchPropertyException  Thrown if no entry with the given name exists
     */
    public void deletePair(String name)
    throws WrapperException, NoSuchPropertyException;

    /**
     * Update an existing name/value-pair in the secure store.
     *
     * @param name  Name of the name/value to be updated
     * @param newValue  New value for the name/value pair
     *
     * @throws WrapperException  Thrown if not properly initialized
     * @throws NoSuchPropertyException  Thrown if no entry with the name exists
     */
    public void updatePair(String name, String newValue)
    throws WrapperException, NoSuchPropertyException;
}
