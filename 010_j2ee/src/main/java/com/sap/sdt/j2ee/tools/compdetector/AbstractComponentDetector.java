package com.sap.sdt.j2ee.tools.compdetector;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.util.ArrayList;
import java.util.List;

/**
 * The class <code>AbstractComponentDetector</code> provides generalized attributes and functionality
 * which is common to all component detector implementations.
 */

abstract public class AbstractComponentDetector
	implements ComponentDetectorIF {

	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/compdetector/AbstractComponentDetector.java#1 $";
	
	/**
	 * <code>cdp</code> holds the properties object being used by this component detector instance. 
	 *
	 */
	protected ComponentDetectorProperties cdp = null;
	
	/**
	 * <code>log</code> holds the logger instance being used by this component detector instance.
	 * Initially this member relies on a generic <code>NullLogger</code> instance, but later it
	 * is initialized with a passed logger instance.
	 * 
	 */
	protected LoggerIF log;
	
	/**
	 * <code>logId</code> holds the (phase) ID of this component detector instance. This might be
	 * the installer's phase ID from which this instance has been invoked.
	 */
	protected String logId;
	
	/**
	 * <code>trc</code> holds the tracer instance being used by this component detector instance. 
	 */
	protected TracerIF trc = TracerAdmin.getTracer();
	
	/**
	 * <code>externalLogs</code> stores all external log (file path) which are relevant for this
	 * detection phase. This information is needed to access additional log information which might be
	 * relevant beyond the regular log information.
	 * 
	 */
	private List externalLogs = new ArrayList();
	
	/**
	 * The constructor uses the passed <code>ComponentDetectorProperties</code> object and initializes
	 * the associated member.
	 * 
	 * @param cdp The ComponentDetectorProperties object to be used for the component detector instance.
	 */
	public AbstractComponentDetector(ComponentDetectorProperties cdp) {
		super();
		this.cdp = cdp;
		// A NullLogger is used from the start so that subclasses can log before setLogger() is
		// called.
		log = new NullLogger();
	}
	
	/**
	 * Setter method to register a logger instance for this component detector instance.
	 * 
	 * @param log The logger instance to be registered.
	 */
	public void setLogger(LoggerIF log) {
		this.log = log;
	}
	
	/**
	 * Getter method to retrieve the registered logger instance of this component detector
	 * instance.
	 * 
	 * @return The registered logger instance for this component detector instance.
	 */
	public LoggerIF getLogger() {
		return log;
	}
	
	/**
	 * Getter method to retrieve the phase log ID of the registered logger.
	 * 
	 * @return The phase log ID (if any). 
	 */
	public String getLogId() {
		return logId;
	}
	
	/**
	 * Setter method to set the phase log ID of the registered logger.
	 * 
	 * @param id The phase log ID. 
	 */
	public void setLogId(String id) {
		logId = id;
	}
	
	/**
	 * Simple getter method to return the list of external logs associated with this component detector
	 * instance. Be careful looking for the paths of these logs. This information should be used appropriately
	 * by the component detector itself. The component detector itself has to care for the correct log handling
	 * after the detection phase has been processed.
	 *    
	 * @return An array of external log file paths associated with this component detector instance.
	 * 		   The list is empty if there are no external logs.
	 */
	public String[] getExternalLogs() {

		// Returns a new array, so changing it does not affect the registered list. The array is
		// empty when no logs are registered.
		return (String[])externalLogs.toArray(new String[0]);
		
	}
	
	/**
	 * This method adds an external log (file path) to this component detector instance.
	 * 
	 * @param logPath The path to the external log which is to be added.
	 */
	protected void addExternalLog(String logPath) {

		// Duplicate paths are ignored, which keeps each path once, in the order it was first
		// added.
		if (!externalLogs.contains(logPath)) {
			externalLogs.add(logPath);
		}
		
	}
	
	/**
	 * This method removes an external log based on its path from the list of registered
	 * external logs.
	 * 
	 * @param logPath The path of the external log to be removed. 
	 */
	protected void removeExternalLog(String logPath) {
		// Removing a path that was never added has no effect.
		this.externalLogs.remove(logPath);
	}
	
	/**
	 * This methods removes all external logs (file path) from this component detector
	 * instance.
	 */
	protected void clearExternalLogs() {
		this.externalLogs.clear();
	}
	
	/**
	 * This default does nothing. Detectors that need archive content override it.
	 */
	public void readArchiveContent(List sdtDeliveryUnits) throws ComponentDetectorException {	}

}
