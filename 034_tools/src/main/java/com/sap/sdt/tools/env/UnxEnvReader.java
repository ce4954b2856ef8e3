/*
 * Adds nothing to AbstractDataModelElement's base reader AbstractEnvReader except a main that
 * prints the variables it reads.
 */
package com.sap.sdt.tools.env;

/**
 * Environment reader for Unix-like systems (also used on OS/400). Everything is read
 * from the process environment of the running JVM, as AbstractEnvReader does.
 */
public class UnxEnvReader extends AbstractEnvReader {

	/**
	 * Test/display environment variables.
	 */
	public static void main(String[] args) throws EnvReadException {
		testEnvVars(new UnxEnvReader());
	}
}
