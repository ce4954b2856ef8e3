/*
 * Provides password-based encryption for subclasses. The constructors turn a password and
 * algorithm name into a secret key, a salt-and-count parameter spec and a cipher, all kept in
 * fields. Every encrypt or decrypt call re-initialises that single cipher in the needed mode
 * before doFinal. The String methods go through the Base64 helpers, so ciphertext travels as
 * Base64 text and decrypts only with the same password, algorithm, salt and count. Because the
 * cipher is shared, calls on one instance must not overlap.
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
 * AbstractCrypter is a 'PasswordBasedEncryption' implementation of the CrypterIF 
 * interface. 
 * 
 */
public abstract class AbstractCrypter implements CrypterIF {
   
    /**
     * Constructor for the crypter using the default salt 
     * and iteration count.
     * @param pwd an array of characters containing the password 
     * @param alg the PBE algorithm
     * @throws CreateException if the given algorithm is not supported
     */
    protected AbstractCrypter(char[] pwd, String alg) throws CreateException {
        // Delegates with the fixed SALT and COUNT, so two crypters built this way from the same
        // password and algorithm can read each other's output.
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
    protected AbstractCrypter(char[] pwd, String alg, byte[] salt, int count) throws CreateException {
        // An unknown algorithm name or a key spec the factory rejects surfaces as CreateException
        // wrapping the cause, so no half-built crypter reaches the caller.
        try {
            pbeParamSpec = new PBEParameterSpec(salt,count);
            PBEKeySpec  pbeKeySpec = new PBEKeySpec(pwd);
            SecretKeyFactory  keyFac = SecretKeyFactory.getInstance(alg);
            pbeKey = keyFac.generateSecret(pbeKeySpec);
            // The cipher uses the same algorithm name as the key factory, so key and cipher match;
            // it stays uninitialised until the first encrypt or decrypt call.
            pbeCipher = Cipher.getInstance(alg);
        }
        catch (GeneralSecurityException gsE) {
            throw new CreateException(gsE);
        }
    }
    /**
     * Encrypts the given text using BASE64 encoding for the encrypted bytes.
     */
    public final String encrypt (String plainText) throws EncryptException {
        // The text is turned into bytes with the default charset, and decrypt turns bytes back the
        // same way, so both ends need the same default charset; a null plainText throws
        // NullPointerException before any encryption.
        return new String(encrypt64(plainText.getBytes()));
    }

    /**
     * Decrypts the given text using BASE64 encoding for the encrypted bytes.
     */
    public final String decrypt (String secretText) throws DecryptException {
        return new String(decrypt64(secretText.toCharArray()));
    }
    /**
     * Encrypts the given data.
     * @param src - the data.
     * @return the encrypted data.
     * @throws EncryptException
     */
    protected final byte[]  encrypt (byte[] src) throws EncryptException {
        try {
            // Re-initialising on every call sets encrypt mode with the stored key and parameters,
            // so a preceding decrypt cannot leave the shared cipher in the wrong mode.
            pbeCipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);
            return pbeCipher.doFinal(src);
        } 
        catch (GeneralSecurityException e) {
            throw new EncryptException(e);
        }
    }
    /**
     * Encrypts the given data and returns it with BASE64 encoding.
     * @param src - the data.
     * @return the encrypted data.
     * @throws EncryptException
     */
    protected final char[]  encrypt64 (byte[] src) throws EncryptException {
            return Base64Codec.encode(encrypt(src));
    }
    /**
     * Decrypts the given data.
     * @param src - the data.
     * @return the decrypted data.
     * @throws DecryptException
     */    
    protected final byte[]  decrypt (byte[] src) throws DecryptException {
        try {
            // Mirrors the encrypt step; a wrong password or altered ciphertext shows up as a
            // GeneralSecurityException from doFinal and is rethrown as DecryptException.
            pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
            return pbeCipher.doFinal(src);
        } 
        catch (GeneralSecurityException e) {
            throw new DecryptException(e);
        }
    }
    
    /**
     * Decrypts the given data which is assumed to have BASE64 encoding.
     * @param src - the data.
     * @return the decrypted data.
     * @throws DecryptException
     */
    protected final byte[] decrypt64(char[] src) throws DecryptException {
            // Undoes encrypt64: the Base64 characters are decoded back to cipher bytes first, then
            // decrypted.
            return decrypt(Base64Codec.decode(src));
    }
            
    private static final byte[] SALT = { (byte)0x01, (byte)0x02, (byte)0x03, (byte)0x04, (byte)0x05, (byte)0x06,
                                         (byte)0x07, (byte)0x08 };
    /**
     * Iteration count paired with SALT by the short constructor; both ends must use the same value
     * for decryption to succeed.
     */
    private static final int COUNT = 20;
    private PBEParameterSpec pbeParamSpec = null;
    private SecretKey pbeKey = null;
    private Cipher pbeCipher = null;
}
