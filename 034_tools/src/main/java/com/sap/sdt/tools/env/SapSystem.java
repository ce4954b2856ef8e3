package com.sap.sdt.tools.env;

import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.util.comp.OSCode;

/**
 * Sap system class which can be used to access SAP properties.
 */
public class SapSystem {
	/**
	 * RCS information. 
	 */	 	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/env/SapSystem.java#1 $" ;

	/**
	 * Get SAP property.
	 * 
     * @param key name of SAP property
     * @return SAP property specified by key
	 * @throws SapSystemPropertyException
	 */
	private String getProperty(String key) throws SapSystemPropertyException{
		try {
			// Reads through the cached environment, so values reflect the first read unless it has
			// been re-read. Null when the variable is unset.
			return Environment.getEnvVar(key);
		} catch (EnvReadException ex) {
			// Wraps the read failure so callers only have to handle SapSystemPropertyException.
			throw new SapSystemPropertyException(ex);
		}
	}

	/**
	 * Explicit getter function for system id.
	 * 
	 * @return system id. 
	 * 
	 * @throws SapSystemPropertyException
	 */
	public String getSystemId() throws SapSystemPropertyException{
		// Looks up the value of the variable whose name the reader supplies, which is
		// SAPSYSTEMNAME in AbstractEnvReader.
		return getProperty(Environment.getEnvVarSid());
	}

	/**
	 * Explicit getter function for database system.
	 * 
     * @return database system. 
	 * 
	 * @throws SapSystemPropertyException
	 */
	public String getDbmsType() throws SapSystemPropertyException{
		return getProperty(Environment.getEnvVarDbmsType());
	}
	
	/**
	 * Test function.
	 * 
	 * @param args arguments
	 */
	public static void main(String[] args) {

		ProcessFactory.setWorkDir(".") ;
		SapSystem sys = new SapSystem(); 
		try {
			// the factories of the environment readers are named in util<OS>.properties on the class path
			UtilFactoryManager.getInstance().initialize(SapSystem.class.getClassLoader(), null, OSCode.guessOsCode().toString());
			System.out.println("SID="+sys.getSystemId()) ;
			System.out.println("dbm="+sys.getDbmsType()) ;
		} catch (Exception ex) {
			System.out.println(ex.getMessage()) ;
		}
	}
}
