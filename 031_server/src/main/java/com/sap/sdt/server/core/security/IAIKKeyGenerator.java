package com.sap.sdt.server.core.security;

import com.sap.sdt.server.core.admin.InitException;

import java.io.FileOutputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;

/**
 * Helper class intended for key generation using the IAIK key generator.
 **/
class IAIKKeyGenerator extends AbstractKeyGenerator {

	/*
	 * methods
	 * **************************************************************************
	 * ********
	 */

	/**
	 * Constructor for the key generator given the general descriptions for the
	 * certificate (alias, passwd, issuer, keyStorePath)
	 * 
	 * @param alias
	 *            Alias for the stored key and certificate in the keystore.
	 * @param keyStorePath
	 *            Fully qualified name for the keystore file.
	 * @param passwd
	 *            Password for the keystore.
	 * @param keyAlg
	 *            Algorithm to be used for key generation.
	 * @param sigAlg
	 *            Algorithm to be used for signature.
	 **/
	IAIKKeyGenerator(String alias, String keyStorePath, Password passwd,
			String keyAlg, String sigAlg) {
		// All settings are kept; generateKey produces no key.
		super(alias, keyStorePath, passwd, keyAlg, sigAlg);
	}

	/**
	 * Key generation is not implemented by this generator; this method does
	 * nothing.
	 * 
	 * @exception InitException
	 **/
	public void generateKey() throws InitException {
	}

	/*
	 * private methods
	 * *******************************************************************
	 * ***********
	 */

	/**
	 * Write the resulting key information to the target file.
	 * 
	 * @param privateKey
	 *            the private key
	 * @param cert
	 *            the resulting certificate.
	 * @exception Exception
	 **/
	private void writeKeyStore(PrivateKey privateKey, Certificate cert)
			throws Exception {
		// prepare for key file generation
		KeyStore keyStore = KeyStore.getInstance(storeType);
		char[] pwd = passwd.toCharArray();

		// Loading from null creates an empty keystore of storeType instead of reading an existing
		// file.
		keyStore.load(null, passwd.toCharArray());
		keyStore.setKeyEntry(alias, privateKey, pwd, new Certificate[] { cert });
		// Writes a keystore holding only this entry, replacing any existing file at keyStorePath.
		// The same password protects the store and the key.
		keyStore.store(new FileOutputStream(keyStorePath), pwd);
	}

	/**
	 * Return signature algorithm with protector algorithm.
	 * 
	 * @return string with signature algorithm
	 **/
	private String getSigAlg() {
		// Joins with "/" (e.g. "SHA1/RSA"), unlike the "With" form built by GenericKeyGenerator.
		return sigAlg + "/" + keyAlg;
	}
}
