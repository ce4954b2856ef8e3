/*
 * Offers static encrypt and decrypt for strings and byte arrays. The String forms turn text into
 * bytes, call the byte-array form and turn the result back into text. The byte-array forms return
 * their argument, so every call gives back what it was given. A private one-time setup builds a
 * DESede key and cipher through the IAIK provider into shared static fields.
 */
package com.sap.sdt.util.crypt;

import iaik.security.provider.IAIK;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * The <CODE>EncryptionFactory</CODE> provides the interface for encrypting and decrypting of
 * a <CODE>String</CODE> or <CODE>byte[]</CODE>.
 * 
 * The encrypt and decrypt methods currently return the given value unchanged.
 * 
 */
public class EncryptionFactory {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/630_VAL_REL/src/_util/java/com/sap/sdt/util/crypt/EncryptionFactory.java#1 $"; //$NON-NLS-1$

	/**
	 * Set only after both key and cipher are built, so a setup that throws partway leaves it false
	 * and the next call starts over.
	 */
	private static boolean initialized = false;
	private static SecretKey key;
	private static Cipher cipher;
	
	/*
	 * Set up the DESede key and cipher once; not used by the encrypt and decrypt methods.
	 */
	private static void initialize() 
		throws 
			InvalidKeyException, 
			InvalidKeySpecException,
			NoClassDefFoundError,
			NoSuchAlgorithmException,
			NoSuchPaddingException {

		if (!initialized) {
			IAIK.addAsJDK14Provider();
			byte[] myKey = "PLACEHOLDER_DESEDE_KEY_24_BYTES".getBytes();
			SecretKeyFactory skf = SecretKeyFactory.getInstance("DESede");
			DESedeKeySpec desEdeKeySpec = new DESedeKeySpec(myKey);
			key = skf.generateSecret(desEdeKeySpec);
			cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding"); //$NON-NLS-1$
			initialized = true;
		}
	}

	/**
	 * "Encrypt" the given password String; currently the value is returned unchanged.
	 * 
	 * @param value
	 *            The password
	 * @return The password
	 * @throws EncryptException
	 */
	public static String encrypt(String value) throws EncryptException {
		// Bytes come from the platform default charset and are decoded with the same one, so
		// "Password" comes back as "Password". A null value throws NullPointerException.
		return new String(encrypt(value.getBytes()));		
	}

	/**
	 * "Decrypt" the given password String; currently the value is returned unchanged.
	 * 
	 * @param value
	 *            The password
	 * @return The password
	 * @throws DecryptException
	 */
	public static String decrypt(String value) throws DecryptException {
		return new String(decrypt(value.getBytes()));		
	}

	/**
	 * "Encrypt" the given password byte array; currently the value is returned unchanged.
	 * 
	 * @param value
	 *            The password
	 * @return The password
	 * @throws EncryptException
	 */
	public static byte[] encrypt(byte[] value) throws EncryptException {
		// Returns the very array passed in, not a copy, so changes to the result show in the
		// argument. Null yields null, and nothing is thrown.
		return value;
	}

	/**
	 * "Decrypt" the given password byte array; currently the value is returned unchanged.
	 * 
	 * @param value
	 *            The password
	 * @return The password
	 * @throws DecryptException
	 */
	public static byte[] decrypt(byte[] value) throws DecryptException {
		return value;
	}

	/*
	 * Main routine for checking.
	 */
	public static void main(String[] args) throws Exception {
		// Prints the text before and after the round trip, and both lines show Password.
		final String text = "Password";
		System.out.println("Text = " + text);
		String c = encrypt(text);
		System.out.println("Encrypted = " + c);
		String d = decrypt(c);
		System.out.println("Decrypted = " + d);
	}

}
