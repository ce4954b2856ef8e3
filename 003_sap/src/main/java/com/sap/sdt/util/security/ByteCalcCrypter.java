/*
 * Encrypts text by combining a ByteCalc of it with a ByteCalc of the password through multiply and
 * encode, and decrypts by decode and then divide by that same key. The password is fixed at
 * construction, so decrypt needs a crypter built from the same password.
 */
package com.sap.sdt.util.security;

import com.sap.sdt.util.misc.ByteCalc;

/**
 * ByteCalcCrypter is a ByteCalc based implementation of the CrypterIF 
 * interface. 
 * 
 */
public final class ByteCalcCrypter implements CrypterIF {
   
    /**
     * Constructor for the crypter.
     * @param pwd an array of characters containing the password 
     */
    public ByteCalcCrypter(char[] pwd){
    	key = new ByteCalc(new String(pwd));
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.util.security.CrypterIF#encrypt(String)
     */
    public String encrypt(final String plainText) {
       return(new ByteCalc(plainText).multiply(key).encode());
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.util.security.CrypterIF#decrypt(String)
     */
    public String decrypt(final String secretText) {
       return(ByteCalc.decode(secretText).divide(key).toString());
    }
    
    private final ByteCalc key;
    
}
