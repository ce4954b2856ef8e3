package com.sap.sdt.j2ee.tools.sdmprocess;

import com.sap.sdt.j2ee.tools.deploy.DeployIF;

/**
 * Interface for a SDM process, that provides a number of functionalities available on SDM application side.
 */

public interface SDMProcessCallIF extends DeployIF {

    /** Identifies the version of the file in version control. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sdmprocess/SDMProcessCallIF.java#1 $";

    /**
     * Runs the SDM auto installation.
     * @param installPath absolute path to sdm folder
     * @param profile SAP profile
     * @param instance SDM instance
     * @throws SDMProcessException 
     */
    public abstract void autoInstall(String installPath, String profile, String instance) throws SDMProcessException;

    /**
     * Runs the SDM autoUpdate.
     * @throws SDMProcessException 
     */
    public abstract void autoUpdate() throws SDMProcessException;

    /**
     * Sets the integrated control mode
     * @throws SDMProcessException 
     */
    public abstract void setIntegratedMode() throws SDMProcessException ;
    
    /**
     * Counterpart to setIntegratedMode; switches the SDM to standalone control mode.
     */
    public abstract void setStandaloneMode() throws SDMProcessException;

    /**
     * Registers for a JStartup
     * @param sid system id
     * @param instanceNumber instance number
     * @throws SDMProcessException 
     */
    public abstract void registerForJStartup(String sid, String instanceNumber) throws SDMProcessException;

    /**
     * Starts the SDM
     * @throws SDMProcessException 
     */
    public abstract void startSdm() throws SDMProcessException;

    /**
     * Shuts down the SDM.
     * @param force whether the SDM process is to be forced down
     * @throws SDMProcessException 
     */
    public abstract void stopSdm(String force) throws SDMProcessException;

    /**
     * Gets the target configuration
     * @param targetConfig target config
     * @throws SDMProcessException 
     */
    public abstract void getTargetConfig(String targetConfig) throws SDMProcessException;
     
    /**
     * Saves target config
     * @param targetConfig target config
     * @throws SDMProcessException 
     */
    public abstract void saveTargetConfig(String targetConfig) throws SDMProcessException;

    /**
     * Registers secure store for SDM
     * @param secureStorePassword secure store password
     * @param sidUserPassword SID user password
     * @param masterPassword master password
     * @param restoreMasterPassword restore master password
     * @throws SDMProcessException 
     */
    public abstract void registerSecureStore(String secureStorePassword, String sidUserPassword, String masterPassword, String restoreMasterPassword) throws SDMProcessException;

    /**
     * Registers target 
     * @param targetHost target host
     * @param targetInstance target instance
     * @throws SDMProcessException 
     */
    public abstract void registerTarget(String targetHost, String targetInstance) throws SDMProcessException;

    /**
     * Executes the system component state
     * @param action the action to execute, e.g. "sync"
     * @throws SDMProcessException 
     */
    public abstract void systemComponentState(String action) throws SDMProcessException;

    /**
     * Executes engine start/stop
     * @param action the action to execute
     * @throws SDMProcessException 
     */
    public abstract void engineStartStop(String action) throws SDMProcessException;
    
    /**
     * Requests information for the given sduId; failures are reported as SDMProcessException.
     */
    public abstract void getSduInfo(String sduId) throws SDMProcessException;

    /**
     * Sets the absolute path of the log file. It is the only call here that declares no
     * SDMProcessException.
     */
    public abstract void setLogFile(String absolutePath);
    
    /**
     * Runs the getSubstVars call with the given argument; failures are reported as
     * SDMProcessException.
     */
    public abstract void getSubstVars(String substVars) throws SDMProcessException;
    
    /**
     * Pings the SDM on the given host; failures are reported as SDMProcessException.
     */
    public abstract void pingSdm(String host) throws SDMProcessException;
    
    /**
     * Changes the SDM timeout to the given value; failures are reported as SDMProcessException.
     */
    public abstract void updateSdmTimeout(int timeout) throws SDMProcessException;
}
