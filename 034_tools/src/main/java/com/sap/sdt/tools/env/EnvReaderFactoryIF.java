/*
 * Declares the factory that supplies the environment reader used by Environment for variable
 * lookups.
 */
package com.sap.sdt.tools.env;

public interface EnvReaderFactoryIF {
	
	/**
	 * RCS information. 
	 */	 	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/env/EnvReaderFactoryIF.java#1 $" ;


	/**
	 * Environment calls this lazily and reuses the returned reader while it is non-null.
	 */
	public EnvReaderIF createEnvReader();


}
