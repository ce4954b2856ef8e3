package com.sap.sdt.exec.remote;

/**
 * An interface for connections storages
 */
public interface ConnectionStorageIF {
	/**
	 * Put something in the connection storage.
	 * 
	 * @param key
	 *            the key for the value
	 * @param value
	 *            the value you want to store
	 */
	void putValue(Object key, Object value);

	/**
	 * Get something from the connection storge
	 * 
	 * @param key
	 *            the key for the value you want to receive.
	 * 
	 * @return the value you wanted.
	 */
	Object getValue(Object key);
}
