package com.sap.sdt.util.proc;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * An Environment is a group of variables associated with the OS running the program.
 * System environment and additional self-defined environment variables can be used.
 * 
 *
 */
public class Environment {

	/** Environment variables */
	private Map<String, String> envVariables = new HashMap<String, String>();

	
	/**
	 * Creates instance and initializes from system environment.
	 *
	 */
	public Environment() {
		// Starts as a copy of the system environment; changes here never alter the JVM's own
		// environment.
		initialize();		
	}
	
	
	/**
	 * Initialized environment variables with variables from system environment.
	 */
	private void initialize() {
		Map<String, String> systemMap = System.getenv();
		Set <Map.Entry<String, String>> entries = systemMap.entrySet();
		Iterator <Map.Entry<String, String>> iter = entries.iterator();
		
		int i = 0;
		while(iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			envVariables.put(entry.getKey(), entry.getValue());
			i++;
		}		
	}
	
	/**
	 * Sets variable with name name to the value value.
	 * If a variable with name name exists it is overwritten.
	 * @param name  the name of the variable
	 * @param value the value
	 */
	public void setVariable(String name, String value) {
		envVariables.put(name, value);
	}
	
	/**
	 *  Returns the value of the environment variable with name name. 
	 *  @param name the name of the variable
	 *  @return the value
	 */
	public String getVariable(String name) {
		// Returns null for a name that is not set.
		return envVariables.get(name);
	}
	
	/**
	 * Clears the environment.
	 */
	public void clear() {
		// After clear(), a process started with this environment gets an empty environment, not
		// the inherited one.
		envVariables.clear();
	}
	
	/**
	 * Gets all environment variables in a String array where each entry
	 * contains name=value.
	 * 
	 * @return the array containing environment variables.
	 */
	public String[] get() {
		// Output is in the "name=value" form Runtime.exec expects for its envp argument; the order
		// follows the HashMap and is unspecified.
		String[] result = new String[envVariables.size()];
		Set entries = envVariables.entrySet();
		Iterator iter = entries.iterator();
		
		// The array is sized to the map, so the iterator yields exactly result.length entries.
		for(int i = 0; i < result.length; i++) {
			Map.Entry entry = (Map.Entry) iter.next();
			result[i] = entry.getKey() + "=" + entry.getValue();
		}
		
		return result;
	}
	
	
	/**
	 * Gets a complete description of the environment in a String.
	 * A short summary and all environment variables are listed.
	 */
	public String toString() {
		// Lines are separated by CRLF on every platform.
		String s = "Environment " + "\r\n" + "=================================" + "\r\n";
		String[] res = get();
		for(int i = 0; i < res.length; i++) {
			s += res[i] + "\r\n";
		}
		
		return s;
	}
}
