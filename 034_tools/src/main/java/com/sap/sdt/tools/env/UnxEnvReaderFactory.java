/*
 * Returns a new UnxEnvReader on every call; the factory itself keeps no state.
 */
package com.sap.sdt.tools.env;

/**
 * Environment reader factory for Unix-like systems, named in the util*.properties files
 * of the UtilFactoryManager (key env.factory).
 */
public class UnxEnvReaderFactory implements EnvReaderFactoryIF {

	public EnvReaderIF createEnvReader() {
		return new UnxEnvReader();
	}
}
