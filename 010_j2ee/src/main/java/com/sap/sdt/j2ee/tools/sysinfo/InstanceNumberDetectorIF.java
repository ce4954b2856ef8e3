package com.sap.sdt.j2ee.tools.sysinfo;

import java.util.Set;

/**
 * The interface for detecting instances.
 */
public interface InstanceNumberDetectorIF {
	/** Version info **/
	String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/InstanceNumberDetectorIF.java#1 $";
	
	/**
	 * Detects and returns a set of busy instance numbers.
	 */
	Set determineAllBusyInstanceNumbers() throws InfoControllerException;
	
	/**
	 * Sets the working directory.
	 * @param workDirectory The working directory
	 */
	void setWorkDirectory(String workDirectory);
	
	/**
	 * Sets the executable directory.
	 * @param executeDirectory The executable directory.
	 */
	void setExecuteDirectory(String executeDirectory);
	
	/**
	 * Sets the server host.
	 * @param serverHost The server host
	 */
	void setServerHost(String serverHost);
}
