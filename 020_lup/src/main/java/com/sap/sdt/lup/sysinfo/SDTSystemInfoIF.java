package com.sap.sdt.lup.sysinfo;

import java.io.File;

/**
 * This interface reflects an interface that easies access to all relevant SAP specific system information the LUP can make use of.
 */
public interface SDTSystemInfoIF {
	
	/**
	 * This method returns the SAP system ID (SID).
	 * @return
	 */
	String getSystemId();
	
	/**
	 * This method returns the host name of the SAP system.
	 * @return
	 */
	String getHostname();

	/**
	 * This method returns the instance name of the SAP system.
	 * @return
	 */
	String getInstanceName();
	
	/**
	 * This method returns the instance profile file.
	 * @return
	 */
	File getInstanceProfile();
	
	/**
	 * This method returns the instance number of this SAP system.
	 * @return
	 */
	String getInstance();

	/**
	 * The systems home directory, which is normally equivalent to /usr/sap/&ltSID>
	 * @return
	 */
	File getSystemDir();
	
	/**
	 * This method is to be used to tell the SUM if the sap system is an ABAP system.
	 */
	void setAbap(boolean isAbap);
	
	/**
	 * This method is to be used to say if this is an ABAP or not.
	 * @return true if the SAP system provides ABAP related functionality.
	 */
	boolean hasAbap();
	
	/**
	 * This method is to be used to tell the SUM if the sap system is an Java system.
	 */
	void setJava(boolean isJava);
	
	/**
	 * This method is to be used to say if this is an Java stack or not.
	 * @return true if the SAP system provides Java related functionality.
	 */
	boolean hasJava();

	/**
	 * This method is to be used to ask for the availability of a TREX system.
	 * @return true if a TREX system is available
	 */
	boolean hasTrex();

	/**
	 * This method returns the instance name of the TREX system.
	 * @return
	 */
	String getTrexInstanceName();
	
	/**
	 * This method returns the instance of the TREX system.
	 * @return a TREX instance, if available, null else.
	 */
	Instance getTrexInstance();
	
	/**
	 * This method returns an instance specified by name
	 * @return Instance instance.
	 */
	Instance getInstance(String instanceName);
	
	/**
	 * This method returns the system's instance directory
	 * @return system's instance directory
	 */
	File getInstanceDirectory();

}
