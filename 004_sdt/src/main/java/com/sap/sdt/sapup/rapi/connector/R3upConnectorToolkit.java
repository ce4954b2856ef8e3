/*
 * Hands out message handles from one static counter, so every SAPup reply gets its own handle.
 */
package com.sap.sdt.sapup.rapi.connector;

/**
 * Commonly used static functions of the SAPup connector.
 */
public class R3upConnectorToolkit {

	/**
	 * Shared by all replies; starts at 1, and each call hands out the next value.
	 */
	private static int handleCounter = 1;

	private R3upConnectorToolkit() {
	}

	/**
	 * Returns a new message handle. Synchronized so that callers on different threads never
	 * receive the same handle.
	 * @return the next handle
	 */
	public static synchronized int getHandle() {
		// Post-increment returns the current value: the first call gives 1 and the second gives 2.
		return handleCounter++;
	}
}
