package com.sap.sdt.tools.env;

import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;

/**
 * Base reader that takes its variables from the process environment of the running JVM. Subclasses
 * may override any method, for example the executable name.
 */
public abstract class AbstractEnvReader implements EnvReaderIF {
	/**
	 * RCS information. 
	 */	 	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/env/AbstractEnvReader.java#1 $" ;

    /**
     * Name of environment variable which contains information about the dbms type. 
     */	 	
	private static final String ENV_VAR_DBMS_TYPE = "dbms_type";

	/**
     * Name of environment variable which contains information about the system id. 
     */	 	
	private static final String ENV_VAR_SID = "SAPSYSTEMNAME";

	/**
	 * Return name of environment variable which contains information about the system id.
	 * 
	 * @return name of environment variable which contains information about the system id.
	 * 
	 * @see com.sap.sdt.tools.env.EnvReaderIF#getEnvVarSid()
	 */
	public String getEnvVarSid() {
		return ENV_VAR_SID;
	}

	/**
	 * Return name of environment variable which contains information about the database type.
	 * 
	 * @return name of environment variable which contains information about the database type.
	 * 
	 * @see com.sap.sdt.tools.env.EnvReaderIF#getEnvVarDbmsType()
	 */
	public String getEnvVarDbmsType() {
		return ENV_VAR_DBMS_TYPE;
	}

	/**
	 * Return executable name of program java.
	 * 
	 * @return executable name of program java.
	 * 
	 * @see com.sap.sdt.tools.env.EnvReaderIF#getJavaExecutableName()
	 */
	public String getJavaExecutableName() {
		return "java" ;
	}

	/**
	 * Read all environment variables.
	 * 
	 * @see com.sap.sdt.tools.env.EnvReaderIF#getEnvVars()
	 */
	public Properties getEnvVars() throws EnvReadException {
        // The map returned here is unmodifiable, so its entries are copied into a new Properties
        // object. Callers get a snapshot they can change without touching the process environment.
        Map env = System.getenv();
		Properties props = new Properties();
		props.putAll(env);
        return props;
	}

	/**
	 * Read specific environment variable.
	 * 
	 * @see com.sap.sdt.tools.env.EnvReaderIF#getEnvVar(String)
	 */
	public String getEnvVar(String name) throws EnvReadException {
		// Builds a fresh full copy on every call, so the value is current at call time. Returns
		// null when the variable is not set.
		Properties env = getEnvVars();
		return env.getProperty(name);
	}

	/**
	 * Test/display environment variables. 
	 * @param envReader
	 * @throws EnvReadException
	 */
	protected static void testEnvVars(EnvReaderIF envReader) throws EnvReadException{
		Properties envs = envReader.getEnvVars();
		// Keys come out in hash order, not sorted.
		Enumeration ek = envs.keys();
		while(ek.hasMoreElements()){
			String name = (String)ek.nextElement();
			System.out.println(name + "='" + envs.getProperty(name) + "'") ;
		}
	}
}
