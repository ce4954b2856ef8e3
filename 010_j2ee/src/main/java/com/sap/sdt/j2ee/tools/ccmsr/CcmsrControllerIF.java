package com.sap.sdt.j2ee.tools.ccmsr;

import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * Interface of the controllers that allow the CT to control the SAPCCMSR process.
 */
public interface CcmsrControllerIF extends LoggingEnabledIF {
	
	/**
	 * Action names passed to the process adapter to pick the command; status only probes whether
	 * the agent runs.
	 */
	public static final String ACTION_START = "start";
	
    public static final String ACTION_STOP = "stop";
    
    public static final String ACTION_STATUS = "status";
    
	/**
	 * Stops sapccmsr
	 */
	void stopSapCcmsrAgent() throws SapCCMsrControllerException;
	
    /**
     * Starts sapccmsr 
     */
    void startSapCcmsrAgent() throws SapCCMsrControllerException;
}
