package com.sap.sdt.j2ee.tools.ccmsr;

import com.sap.sdt.tools.procx.ConditionException;
import com.sap.sdt.tools.procx.DefaultProcessAdapter;
import com.sap.sdt.tools.procx.OsProcessDetailsIF;
import com.sap.sdt.tools.procx.ProcessAdapterException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.io.File;

/**
 * SAP CCMsr controller.
 * A controller for the SAP CCMSR agent.
 */
public class AbstractCcmsrController extends DefaultProcessAdapter implements CcmsrControllerIF, MsgIdConstants {
	
	private static final TracerIF trc = TracerAdmin.getTracer();
    /**
     * Instance properties for running the ccmsr.
     */
    protected CcmsrInstancePropertiesIF ccmsrProperties = null;

    /**
     * The properties object is held by reference; stop writes the configured flag through it, and
     * start later reads that flag.
     */
    public AbstractCcmsrController(CcmsrInstancePropertiesIF ccmsProps) {
    	this.ccmsrProperties = ccmsProps;
	}
    
	/**
	 * Stops the SAP CCMSR Agent.
	 * @see com.sap.sdt.j2ee.tools.ccmsr.CcmsrControllerIF#stopSapCcmsrAgent()
	 */
	public void stopSapCcmsrAgent() throws SapCCMsrControllerException{
    	trc.entering(getClass(), "stopSapCcmsrAgent()");
		    	
    	// When neither the plain nor the .exe executable is found, stop only logs MS008 and
    	// returns without error.
    	String action = ACTION_STOP;
    	if(!executableExists(action)) {
            logger.info(getClass(), MS008);
            return;
    	}

    	try {
            // The agent is stopped only if the status action reports it running; otherwise MS006
            // is logged and nothing runs.
            if (isRunning()) {
            	// Marks the agent configured before stopping it, so a later start brings it back.
            	// Agents found not running are not marked and stay down.
            	ccmsrProperties.setConfiguredSapCCMsrAgent(true);
            	runOsProcess(ACTION_STOP, ccmsrProperties);
            }
            else {
                logger.info(getClass(), MS006, new String[] {ccmsrProperties.getInstanceNumber()});
            }
        }
        catch(ProcessAdapterException e) {
    		logger.error(getClass(), ME001, new String[]{ACTION_STOP, ccmsrProperties.getInstanceNumber()});
			throw new SapCCMsrControllerException(action, ccmsrProperties.getInstanceNumber(), e);
        }
    }
    
    /**
     * Returns true if the CCMSR Agent is running (with the current instance number), false otherwise.
     * @return true if the CCMSR Agent is running (with the current instance number), false otherwise.
     */
    protected boolean isRunning() throws SapCCMsrControllerException {
    	trc.entering(getClass(), "isRunning()");
    	    	
    	String action = ACTION_STATUS;
    	// The status action is the probe: a normal return means running, ConditionException means
    	// not running, and any other process failure is an error.
    	try{
    		runOsProcess(ACTION_STATUS, ccmsrProperties);
            logger.info(getClass(), MS004, new String[] {ccmsrProperties.getInstanceNumber()});
            return true;
    	}catch(ConditionException e){
    		logger.info(getClass(), MS003, new String[] {ccmsrProperties.getInstanceNumber()});
    		return false;
    	}catch(ProcessAdapterException e){
    		logger.error(getClass(), ME001, new String[]{ACTION_STATUS, ccmsrProperties.getInstanceNumber()});
			throw new SapCCMsrControllerException(action, ccmsrProperties.getInstanceNumber(), e);
    	}
    }
    
    /**
     * Starts the SAP CCMSR Agent.
     * @see com.sap.sdt.j2ee.tools.ccmsr.CcmsrControllerIF#startSapCcmsrAgent()
     */
    public void startSapCcmsrAgent() throws SapCCMsrControllerException {
    	trc.entering(getClass(), "startSapCcmsrAgent()");
    	
    	String action = ACTION_START;
    	if(!executableExists(action)){
    		trc.info(getClass(), "The executable sapccmsr agent does not exist. Nothing to do.");
    		return;
    	}
    	
    	try {
            // Starts only an agent marked configured (by stop) that is not already running.
            if (ccmsrProperties.hasConfiguredSapCCMsrAgent() && !isRunning()) {
                runOsProcess(ACTION_START, ccmsrProperties);
            } 
        	else {
                logger.info(getClass(), MS005, new String[] {ccmsrProperties.getInstanceNumber()});
            }
        }
        catch(ProcessAdapterException e) {
    		logger.error(getClass(), ME001, new String[]{ACTION_START, ccmsrProperties.getInstanceNumber()});
			throw new SapCCMsrControllerException(action, ccmsrProperties.getInstanceNumber(), e);
        }
    }

    /**
     * Indicates if the executable exists on the file system.
     * @return true if the executable exists, false otherwise.
     */
    public boolean executableExists(String action){
		// getProcessDetails must return an OsProcessDetailsIF for this action, or the cast fails.
		OsProcessDetailsIF details =  (OsProcessDetailsIF)getProcessDetails(action);		
		File parent = details.getProgramPath(action, ccmsrProperties);
		
		if (parent == null || !parent.exists()) {
			return false;
		}
		
		String executable = details.getExecutable(action, ccmsrProperties);
		// Both "name" and "name.exe" are accepted, so the same check works on Windows and on other
		// systems.
		String winExecutable = executable +".exe";
		return (new File(parent, executable).exists()) ||
		       (new File(parent, winExecutable).exists());
    }
    
    /**
     * Logger for messages and results to show on command window
     */
    protected LoggerIF logger = null;
    
    /**
     * @see com.sap.sdt.trace.LoggingEnabledIF#getLogger()
     */
	public LoggerIF getLogger() {
		return logger;
	}

	/**
     * @see com.sap.sdt.trace.LoggingEnabledIF#setLogger(com.sap.sdt.trace.LoggerIF)
     */
	public void setLogger(LoggerIF logger) {
		// logger is null until this is called; stop, start and isRunning log through it unchecked.
		this.logger = logger;
	}
	
}
