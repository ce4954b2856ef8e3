package com.sap.sdt.j2ee.tools.ccmsr;

import java.io.File;

/**
 * Interface that holds instance specific data.
 */
public interface CcmsrInstancePropertiesIF {

	/**
	 * 
	 * @return The directory with the executables (scs or server executables).
	 */
	File getExeDir();
	
	/**
	 * 
	 * @return The path to the instance profile.
	 */
	String getInstanceProfilePath();
	
	/**
	 * Returns the id added to all messages (sdt.msg ids).
	 * @return A String impacting the sdt.msg ids.
	 */
	String getLogId();
	
	/**
	 * 
	 * @return The instance's number
	 */
	String getInstanceNumber();

    /**
     * 
     * @return Instance name
     */
    String getInstanceName();

	/**
	 * 
	 * @return the id used for the execution status.
	 */
	String getStatusId();
	
    /**
     * Set whether the SAPCCMSR was stopped to avoid starting it when it's not configured.
     * @param runningSapCCMsr
     */
    void setConfiguredSapCCMsrAgent(boolean runningSapCCMsr);

    /**
     * Checks whether the SAPCCMSR was stopped and needs to be started.
     * @return Boolean indicating whether the SAPCCMSR should be started.
     */
    boolean hasConfiguredSapCCMsrAgent();
    
    /**
     * 
     * @return the sid of the instance.
     */
    String getSid();

    /**
     * @return the absolute path of the CCMS directory.
     */
    String getCcmsrRoot();
 
    /**
     * 
     * @return The <ctrun> base directory of the instance.
     */
    File getCtRunDir();
    
}
