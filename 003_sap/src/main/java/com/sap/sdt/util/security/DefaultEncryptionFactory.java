package com.sap.sdt.util.security;

/**
 * DefaultEncryption implements an encryption/decryption interface.
 * It gives back the same value.
 * 
 */
public class DefaultEncryptionFactory implements EncryptionFactoryIF {

    /**
     * Identifies the class version.
     */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/security/DefaultEncryptionFactory.java#2 $";

    /**
     * Returns the value passed as parameter (no encryption).
     * 
     * @param value A String to encrypt 
     * @return The encryption of the given  value as String
     * @throws Exception If an error occurs during the encryption
     * @see #decrypt(String value)
     */
    public String encrypt(String value) throws Exception {
        // The same reference is returned, so encrypt and decrypt round-trip trivially. A null
        // input yields null, and no exception is actually thrown.
        return value;
    }

   /**
    * Returns the value passed as parameter (no decryption).
    *
    * @param value A String to decrypt assumed to be encrypted with
    * {@link #encrypt(String text) encrypt(String)}.
    * @return The decryption of the given encrypted value as String
    * @throws Exception If an error occurs during the decryption
    * @see #encrypt
    */
    public String decrypt(String value) throws Exception {
        return value;
    }

    /**
     * Returns the value passed as parameter (no encryption).
     * 
     * @param value A byte array to encrypt
     * @return The encryption of the given value as byte array
     * @throws Exception If an error occurs during the encryption
     * @see #decrypt(byte[] value)
     */
    public byte[] encrypt(byte[] value) throws Exception {
        // The same array instance is returned, not a copy. Changing the result changes the
        // caller's input array.
        return value;
    }

   /**
    * Returns the value passed as parameter (no decryption).
    *
    * @param value A byte array to decrypt assumed to be encrypted with
    * {@link #encrypt(byte[] value) encrypt(byte[])}.
    * @return The decryption of the given encrypted value as byte array
    * @throws Exception If an error occurs during the decryption
    * @see EncryptionFactoryIF#encrypt(byte[] value)
    */
    public byte[] decrypt(byte[] value) throws Exception {
        // Same array instance back, so decrypt(encrypt(b)) is b itself.
        return value;
    }
}
