package com.sap.sdt.exec.remote;

/**
 * Interface for a verifier for a key. This key acts as serverpassword or
 * securelevel or something else which acts as server specific security key.
 * 
 */
public interface KeyVerifierIF {

	/**
	 * Checks the valididity of the key.
	 * 
	 * @param key
	 *            the key you want to verify
	 * @return true if the key is valid, false otherwise
	 */
	public boolean checkKey(String key);
}
