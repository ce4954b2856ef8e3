/*
 * Contract shared by the crypters: decrypt returns the text given to encrypt on an instance set up
 * the same way, and failures surface as EncryptException or DecryptException.
 */
package com.sap.sdt.util.security;

public interface CrypterIF {
    
    /**
     * Encrypt the given string.
     * @param plainText - the unencrypted text.
     * @return the encrypted text.
     * @throws EncryptException
     */
    public String encrypt (String plainText) throws EncryptException;
    
    /**
     * Decrypt the given string.
     * @param secretText - the encrypted text.
     * @return the decrypted text.
     * @throws DecryptException
     */
    public String decrypt (String secretText) throws DecryptException;
    
    
}
