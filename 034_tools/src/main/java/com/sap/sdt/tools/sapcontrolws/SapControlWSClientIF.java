package com.sap.sdt.tools.sapcontrolws;

import java.util.List;
import java.util.Set;

/**
 * Interface for a client communicating with the SAPControlWS.
 */
public interface SapControlWSClientIF {
	
	/**
	 * Returns the list of system instances.
	 *  
	 * @throws SapControlWsException
	 */
	public List<SapSystemInstanceBase> getSystemInstanceList() throws SapControlWsException;
	
	/**
	 * Returns the profile directory of the system instance.
	 * 
	 * @throws SapControlWsException
	 */
	public String getProfileDir() throws SapControlWsException;
	
	/**
	 * Returns the profile path.
	 * 
	 * @throws SapControlWsException
	 */
	public String getProfilePath() throws SapControlWsException;
	
	/**
	 * Returns the host name of the current system.
	 * 
	 * @throws SapControlWsException
	 */
	public String getSapLocalHost() throws SapControlWsException;

	/**
	 * Returns the process list.
	 * 
	 * @throws SapControlWsException
	 */
	public List<String> getProcessList() throws SapControlWsException;
	
	/**
	 * Returns the start profiles.
	 * 
	 * @throws SapControlWsException
	 */
	public String getStartProfile() throws SapControlWsException;
	
	/**
	 * Returns the host name of the SCS instance.
	 * @throws SapControlWsException
	 */
	public String getSCSHost() throws SapControlWsException;
	
	/**
	 * Returns the instance number of the SCS instance.
	 * @throws SapControlWsException
	 */
	public int getSCSInstanceNR() throws SapControlWsException;
	
	/**
	 * Returns instance name for current SDT instance.
	 * @throws SapControlWsException
	 */
	public String getInstanceName() throws SapControlWsException;
	
	/**
	 * Returns J2EE DB driver location.
	 * @throws SapControlWsException
	 */
	public String getJ2eeDbDriverLocation() throws SapControlWsException;
	
	/**
	 *  Returns instance parameter value 
	 * @param parameterName instance parameter name
	 * @return value
	 * @throws SapControlWsException
	 */
	public String getParameterValue(String parameterName) throws SapControlWsException;
	
	/**
	 * Get the properties list of the system instance
	 * @return instance properties.
	 * @throws SapControlWsException
	 */
	public Set<String> getInstancePropertiesList() throws SapControlWsException;
	
}
