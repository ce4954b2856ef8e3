/*
 * Returns a new WinEnvReader on every call; the factory itself keeps no state.
 */
package com.sap.sdt.tools.env;

/**
 * Environment reader factory for Windows, named in utilWIN.properties of the
 * UtilFactoryManager (key env.factory).
 */
public class WinEnvReaderFactory implements EnvReaderFactoryIF {

	public EnvReaderIF createEnvReader() {
		return new WinEnvReader();
	}
}
