/*
 * Applies the same password-based scheme as AbstractCrypter, but as a final class whose byte-level
 * steps are private. The constructor builds the key, parameters and cipher once. Encrypt turns
 * text into bytes, runs them through the cipher and Base64-encodes the result; decrypt runs those
 * steps backwards. The single cipher is re-initialised on each call, so calls on one instance must
 * not overlap. With equal password, algorithm, salt and count, output of either class decrypts
 * with the other.
 */
package com.sap.sdt.util.security;

import com.sap.sdt.util.misc.Base64Codec;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * PBECrypter is a 'PasswordBasedEncryption' implementation of the CrypterIF 
 * interface. 
 * 
 */
public final class PBECrypter implements CrypterIF {
   
    /**
     * Constructor for the crypter using the default salt 
     * and iteration count.
     * @param pwd an array of characters containing the password 
     * @param alg the PBE algorithm
     * @throws CreateException if the given algorithm is not supported
     */
    public PBECrypter(char[] pwd, String alg) throws CreateException {
        // Delegates with the fixed SALT and COUNT below, matching the defaults AbstractCrypter
        // uses.
        this(pwd,alg,SALT,COUNT);
    }
    
    /**
     * Constructor for the crypter.
     * @param pwd an array of characters containing the password 
     * @param alg the PBE algorithm
     * @param salt the salt
     * @param count an iteration count
     * @throws CreateException if the given algorithm is not supported
     */
    public PBECrypter(char[] pwd, String alg, byte[] salt, int count) throws CreateException {
        // An unsupported algorithm or a rejected key spec becomes CreateException, so the caller
        // never gets a crypter with null key or cipher fields.
        try {
            pbeParamSpec = new PBEParameterSpec(salt,count);
            PBEKeySpec  pbeKeySpec = new PBEKeySpec(pwd);
            SecretKeyFactory  keyFac = SecretKeyFactory.getInstance(alg);
            pbeKey = keyFac.generateSecret(pbeKeySpec);
            pbeCipher = Cipher.getInstance(alg);
        }
        catch (GeneralSecurityException gsE) {
            throw new CreateException(gsE);
        }
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.util.security.CrypterIF#encrypt(java.lang.String)
     */
    public final String encrypt (String plainText) throws EncryptException {
        // Data path is default-charset bytes, then the cipher, then Base64 characters, then a
        // String; a null plainText throws NullPointerException before the cipher is touched.
        return new String(Base64Codec.encode(encrypt(plainText.getBytes())));
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.util.security.CrypterIF#decrypt(java.lang.String)
     */
    public final String decrypt (String secretText) throws DecryptException {
        // Reverses encrypt: Base64 characters back to cipher bytes, decrypt, then a String built
        // with the default charset, which must match the one used to encrypt.
        return new String(decrypt(Base64Codec.decode(secretText.toCharArray())));
    }
    
    private byte[] encrypt (byte[] src) throws EncryptException {
        try {
            // Init must precede doFinal on every call so the shared cipher is in encrypt mode
            // regardless of the previous call.
            pbeCipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);
            return pbeCipher.doFinal(src);
        } 
        catch (GeneralSecurityException e) {
            throw new EncryptException(e);
        }
    }  
    
    private byte[] decrypt (byte[] src) throws DecryptException {
        try {
            pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
            // A wrong password, altered ciphertext or bad padding makes doFinal throw, which is
            // rethrown as DecryptException.
            return pbeCipher.doFinal(src);
        } 
        catch (GeneralSecurityException e) {
            throw new DecryptException(e);
        }
    }
            
    private static final byte[] SALT = { (byte)0x01, (byte)0x02, (byte)0x03, (byte)0x04, (byte)0x05, (byte)0x06,
                                         (byte)0x07, (byte)0x08 };
    private static final int COUNT = 20;
    private PBEParameterSpec pbeParamSpec = null;
    private SecretKey pbeKey = null;
    private Cipher pbeCipher = null;
}
