/*
 * Differs from AbstractEnvReader only in returning the Java executable with its ".exe" name, and
 * in a main that prints the variables read.
 */
package com.sap.sdt.tools.env;

/**
 * Environment reader for Windows. The java program is the executable "java.exe".
 */
public class WinEnvReader extends AbstractEnvReader {

	/**
	 * Return executable name of program java.
	 * 
	 * @return "java.exe"
	 * 
	 * @see com.sap.sdt.tools.env.EnvReaderIF#getJavaExecutableName()
	 */
	public String getJavaExecutableName() {
		return "java.exe" ;
	}

	/**
	 * Test/display environment variables.
	 */
	public static void main(String[] args) throws EnvReadException {
		testEnvVars(new WinEnvReader());
	}
}
