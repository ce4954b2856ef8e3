package com.sap.sdt.jspm.action;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.ucp.pce.build.ActionIF;

/**
 * High level interface of actions.
 * Provides action execution functionality and access to the log.
 */
public interface JSPMActionIF extends ActionIF, LoggingEnabledIF {

	/**
	 * Main JSPM action execution method.
	 * @throws JSPMActionExecutionException
	 */
	public void execute() throws JSPMActionExecutionException ;

	/**
	 * Adds an action status listener.
	 *
	 */
	public void setActionStatusListener(JSPMActionStatusListenerIF listener);

	
    /**
     * Sets the logger of the JSPM action.
     * @param logger Logger-Object
     */
    public void setLogger(LoggerIF logger);
	
}
