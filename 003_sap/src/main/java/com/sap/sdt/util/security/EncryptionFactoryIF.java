package com.sap.sdt.util.security;

/**
 * EncryptionFactoryIF describes an interface in order to
 * encrypt/decrypt textual data as well as binary data.
 *
 */
public interface EncryptionFactoryIF {

    /**
     * Identifies the class version.
     */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/security/EncryptionFactoryIF.java#2 $";

    /**
     * Encrypts the passed text using implementation
     * specific encryption algorithm.
     * 
     * @param value A String to encrypt 
     * @return The encryption of the given  value as String
     * @throws Exception If an error occurs during the encryption
     * @see #decrypt(String value)
     */
    public String encrypt(String value) throws Exception;

   /**
    * Decrypts the passed text using implementation
    * specific decryption algorithm.
    *
    * @param value A String to decrypt assumed to be encrypted with
    * {@link #encrypt(String value) encrypt(String)}.
    * @return The decryption of the given encrypted value as String
    * @throws Exception If an error occurs during the decryption
    * @see #encrypt
    */
    public String decrypt(String value) throws Exception;

    /**
     * Encrypts the passed byte array using implementation
     * specific encryption algorithm.
     * 
     * @param value A binary array to encrypt 
     * @return The encryption of the given  value as byte array
     * @throws Exception If an error occurs during the encryption
     * @see #decrypt(byte[] value)
     */
    public byte[] encrypt(byte[] value) throws Exception;

   /**
    * Decrypts the passed byte array using implementation
    * specific decryption algorithm.
    *
    * @param value A binary array to decrypt assumed to be encrypted with
    * {@link #encrypt(byte[] value) encrypt(byte[])}.
    * @return The decryption of the given encrypted value as byte array
    * @throws Exception If an error occurs during the decryption
    * @see #encrypt(byte[] value)
    */
    public byte[] decrypt(byte[] value) throws Exception;
}
