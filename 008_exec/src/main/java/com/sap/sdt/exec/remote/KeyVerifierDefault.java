package com.sap.sdt.exec.remote;

/**
 * Standard implementation of a Key verifier
 */
public class KeyVerifierDefault implements KeyVerifierIF {
	private String originKey;

	/**
	 * Constructor. You have to type in a specific key. If a user calls with a
	 * different key the service call is broken by an expecption
	 * 
	 * @param originKey
	 *            the key the user has to type in
	 * 
	 */
	public KeyVerifierDefault(String originKey) {
		this.originKey = originKey;
	}

	/**
	 * @see com.sap.sdt.exec.remote.KeyVerifierIF#checkKey(java.lang.String)
	 */
	public boolean checkKey(String key) {
		// This is an exact, case-sensitive match, and a null key never matches. originKey must be
		// non-null.
		return this.originKey.equals(key);
	}

}
