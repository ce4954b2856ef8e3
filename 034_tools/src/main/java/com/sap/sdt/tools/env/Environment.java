package com.sap.sdt.tools.env;

import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.tools.sysinfo.DetermineOSException;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.misc.Variable;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * This class represents the module for handling environment variables.
 */
public class Environment {
	/**
	 * RCS information. 
	 */	 	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/env/Environment.java#1 $" ;

	/**
	 * One tracer shared by all static methods of this class.
	 */
	private static final TracerIF trc = TracerAdmin.getTracer() ;

	/**
	 * Properties object containing environment variables.
	 */	
	private static Properties env = null ;
	
	/**
	 * Instance of environment reader.
	 */	 
	private static EnvReaderIF envReader = null ;
	
	/**
	 * Construct environment reader - if needed.
	 * 
     * @return environment reader
	 */
	private static EnvReaderIF getEnvReader(){
		// Created on first use and then reused, so every later call goes to the same reader.
		if(envReader == null) {
			envReader = UtilFactoryManager.
							getEnvReaderFactory().createEnvReader() ;
		}
		return envReader ;
	}
	
	/**
	 * Returns properties object from environment reader. Ensures that this will happen only once. 
	 * 
	 * @return properties object from environment reader.
	 * @throws EnvReadException
	 */
	private static Properties getEnv() throws EnvReadException{
		// Only the first call reads the environment. Later calls return the same object, so later
		// changes to the process environment stay unseen until rereadEnvVars.
		if(env == null){
			trc.info(Environment.class, "Reading environment variables...") ;
			env = getEnvReader().getEnvVars() ;
			// Writes every variable with its value at info level, once per read.
			Iterator iter = env.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				trc.info(Environment.class, "{0}={1}", entry.getKey(), entry.getValue());
			}
		}
		return env ;
	}
	
	/**
	 * Return properties object from environment reader. 
	 * 
	 * @return properties object from environment reader.
	 * 
	 * @throws EnvReadException
	 */
	public static Properties getEnvVars() throws EnvReadException{
		return getEnv() ;
	}
	
	/**
	 * Return specific property.
	 * 
	 * @param name String specifying property name
	 * @return corresponding property 
	 * @throws EnvReadException
	 */
	public static String getEnvVar(String name) throws EnvReadException{
		// Null when the name is absent from the cached copy.
		return getEnv().getProperty(name) ;
	}
	
	/**
	 * Re-read environment.
	 * 
     * @return environment variables as a Properties object
	 * 
	 * @throws EnvReadException
	 */
	public static Properties rereadEnvVars() throws EnvReadException{
		// Clearing the cache forces a new read. Objects returned earlier keep their old values.
		env = null ;
		return getEnv() ;
	}
	
	/**
	 * Re-read one environment variable.
	 * 
     * @param name the name of the environment variable to be re-read
     * @return environment variable as a String
	 * 
	 * @throws EnvReadException
	 */
	public static String rereadEnvVar(String name) throws EnvReadException{
		// Asks the reader directly, bypassing the cached copy and leaving it unchanged.
		return getEnvReader().getEnvVar(name) ;
	}

	/**
	 * Returns name of environment variable which contains information about the system id.
	 * 
	 * @return name of environment variable which contains information about the system id.
	 */	
	public static String getEnvVarSid(){
		return getEnvReader().getEnvVarSid();
	}
	
	/**
	 * Returns name of environment variable which contains information about the database type.
	 * 
	 * @return name of environment variable which contains information about the database type.
	 */	
	public static String getEnvVarDbmsType(){
		return getEnvReader().getEnvVarDbmsType();
	}
	
	/**
	 * Private so no instances can be created.
	 */
	private Environment(){
	}

    /**
     * Add library directory to the path environment variable.
     * 
     * @return path environment variable.
     */ 
    public static Variable[] addLibDir(String exeDirPath) {
        ArrayList variables = new ArrayList() ;
        // Null when the operating system could not be determined, in which case an empty array is
        // returned.
        String libraryPathName = getLibraryPathVariable();
        if ( libraryPathName != null ) {
            String libraryPath = null ;
            try {
                libraryPath = getEnvVar(libraryPathName) ;
            } catch ( EnvReadException ere ) {
                // A failed read is logged and treated like an unset variable, so the result is
                // just the given directory.
                trc.error(Environment.class, ere) ;
            }
            String newLibraryPath = exeDirPath ;
            if ( libraryPath != null ) {
                // The new directory goes first in the search order. For example, "/opt/exe" and an
                // existing "/usr/lib" give "/opt/exe:/usr/lib" on Unix.
                newLibraryPath += File.pathSeparator + libraryPath; 
    
            }   
            variables.add(new Variable(libraryPathName,newLibraryPath));
        }
        // The array holds zero or one entry.
        return (Variable[])variables.toArray(new Variable[0]);
    }

    /**
     * Returns the name of the library path variable used in the system. 
     * 
     * @return the name of the library path variable used in the system.
     */ 
    private static String getLibraryPathVariable() {
        try {
            return UtilFactoryManager.getOSInfoFactory().getOSInfo().getLibraryPathEnvVariableName();
        } catch (DetermineOSException dose) {
            // A failure to detect the operating system is swallowed here, and callers treat null
            // as having no library path variable.
            return null;
        } 
    }
}
