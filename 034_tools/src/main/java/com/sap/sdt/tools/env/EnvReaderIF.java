package com.sap.sdt.tools.env;

import java.util.Properties;

/**
 * Abstraction over how the process environment is read, so a platform-specific reader can be
 * supplied by a factory.
 */
public interface EnvReaderIF {
	/**
	 * RCS information. 
	 */	 	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/env/EnvReaderIF.java#1 $" ;

	/**
	 * System property key that yields the operating system name.
	 */
	public static final String OS_PROPERY_STR = "os.name";

	/**
	 * Read all environment variables.
	 * 
	 * @return environment variables in a Properties object
	 * @throws EnvReadException
	 */ 
	public Properties getEnvVars() throws EnvReadException ;

	/**
	 * Read one specific environment variable.
	 * 
	 * @param name String specifying variable. May be null. 
	 * @return property corresponding to name. Will be null, if this property doesn't exist. 
	 * @throws EnvReadException
	 */ 
	public String getEnvVar(String name) throws EnvReadException ;
	
	/**
	 * Return name of environment variable which contains information about the system id.
	 * 
	 * @return String containing information about the system id.
	 */
	public String getEnvVarSid();

	/**
	 * Return name of environment variable which contains information about the database type.
	 * 
	 * @return String containing information about the database type.
	 */
	public String getEnvVarDbmsType();

	/**
	 * Return executable name of program java. 
	 * 
	 * @return String containing executable name of program java. 
	 */
	public String getJavaExecutableName();
}
