/*
 * Pass-through crypter: both directions return the argument unchanged, even the same reference or
 * null. This lets it be used wherever a CrypterIF is expected without altering the stored text.
 */
package com.sap.sdt.util.security;

/**
 * DummyCrypter leaves the given text unchanged.
 * 
 */
public final class DummyCrypter implements CrypterIF {
    /**
     * Creates a crypter that performs no encryption.
     */
    public DummyCrypter() { }
        
    /* (non-Javadoc)
     * @see com.sap.sdt.util.security.CrypterIF#encrypt(java.lang.String)
     */
    public final String encrypt(String plainText) {
        return plainText;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.util.security.CrypterIF#decrypt(java.lang.String)
     */
    public final String decrypt(String secretText) {
        return secretText;
    }
}
