/*
 * Turns the records of an SDM log into deployment events for a listener and runs as its own
 * thread. The constructor opens a LogReader on the file. run then calls monitor repeatedly, and
 * each pass reads records until the reader returns none, sending one event per record. Records
 * before a line that matches the start marker are reported as unknown. After it, each message is
 * tested against the component and instance patterns in a fixed order, and the first match decides
 * the event. A volatile running flag, cleared by stopMonitor, ends the loop.
 */
package com.sap.sdt.j2ee.tools.sdmprocess;

import com.sap.sdt.j2ee.tools.deploy.LogMonitorException;
import com.sap.sdt.j2ee.tools.deploy.LogMonitorIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentEvent;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentListenerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.reader.LogReader;
import com.sap.sdt.trace.reader.LogReaderException;
import com.sap.sdt.trace.reader.LogReaderRecord;
import com.sap.sdt.util.value.StringPair;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses log files produced by the SDM in order to get information about the
 * deployment progress.
 * 
 */
public class SDMLogMonitor extends Thread implements LogMonitorIF, MsgIdConstants {

	/** Identifies the version of the file in version control. */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sdmprocess/SDMLogMonitor.java#1 $";

	/**
	 * Time in milliseconds to wait between two monitoring passes.
	 */
	private static final long TIME_TO_WAIT = 50L;
	/** Pattern matching the message for the starting deployment. */
	private static final Pattern START_DEPLOYMENT = Pattern.compile(".*-+\\s*Starting\\s*deployment\\s*-+\\s*",
			Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.CANON_EQ);
	/**
	 * matches() is used, so the pattern must cover the whole message. The two quoted values after
	 * "software component" become groups 1 and 2; "Starting: step: Selected software component
	 * 'comp'/'vend'" gives comp and vend.
	 */
	private static final Pattern SCA_COMPONENT_DEPLOYMENT_START_PATTERN = Pattern.compile(
			"Starting:.*:\\sSelected\\ssoftware\\scomponent\\s'([^']*)'/'([^']*)'.*", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.CANON_EQ);
	/**
	 * Same form as the software component pattern, but with four quoted values; the search method
	 * keeps only groups 1 and 2.
	 */
	private static final Pattern SDA_COMPONENT_DEPLOYMENT_START_PATTERN = Pattern.compile(
			"Starting:.*:\\sSelected\\sdevelopment\\scomponent\\s'([^']*)'/'([^']*)'/'([^']*)'/'([^']*)'.*", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.CANON_EQ);

	/**
	 * The success and abort patterns differ in their leading word, so a message can match at most
	 * one of each pair.
	 */
	private static final Pattern SCA_DEPLOYMENT_FINISHED_PATTERN_OK = Pattern.compile(
			"Finished\\ssuccessfully:\\ssoftware\\scomponent\\s'([^']*)'/'([^']*)'.*", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.CANON_EQ);

	private static final Pattern SCA_DEPLOYMENT_FINISHED_PATTERN_ERR = Pattern.compile(
			"Aborted:\\ssoftware\\scomponent\\s'([^']*)'/'([^']*)'.*", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.CANON_EQ);

	private static final Pattern SDA_DEPLOYMENT_FINISHED_PATTERN_OK = Pattern.compile(
			"Finished\\ssuccessfully:\\sdevelopment\\scomponent\\s'([^']*)'/'([^']*)'/'([^']*)'/'([^']*)'.*", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.CANON_EQ);

	private static final Pattern SDA_DEPLOYMENT_FINISHED_PATTERN_ERR = Pattern.compile(
			"Aborted:\\sdevelopment\\scomponent\\s'([^']*)'/'([^']*)'/'([^']*)'/'([^']*)'.*", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.CANON_EQ);

	/**
	 * Has no groups; a match yields the fixed pair Engine/Restart because the message names no
	 * component.
	 */
	private static final Pattern STOPING_INSTANCE = Pattern.compile("Shutting\\sdown\\sthe\\sinstance\\s.*", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.CANON_EQ);

	/**
	 * Either alternative, restoring or starting the instance, counts as the engine coming back up.
	 */
	private static final Pattern STARTING_INSTANCE = Pattern.compile("(Restoring\\sthe\\sstate\\sof\\sthe\\sinstance\\s.*)|(Starting\\sthe\\sinstance\\s.*)",
			Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.CANON_EQ);

	private LogReader logReader;
	private DeploymentListenerIF deploymentListener;
	/**
	 * Set by the first start marker and never cleared, so once deployment has begun, every later
	 * record is classified, across passes too.
	 */
	private boolean bStartDeployment;
	/**
	 * Volatile because stopMonitor is called from a different thread than the one looping in run.
	 */
	private volatile boolean bThreadRunning;
	/**
	 * Stays null until setLogger is called; run uses it to report errors, so set it before
	 * startMonitor.
	 */
	private LoggerIF logger;

	/**
	 * Constructor for SDMLogMonitor.
	 * 
	 * @param fileName
	 *            The file name of the log file
	 * @param deploymentListener
	 *            DeploymentListener for callbacks
	 * @param threadName
	 *            The name of the thread
	 * @throws SDMLogMonitorException
	 */
	public SDMLogMonitor(String fileName, DeploymentListenerIF deploymentListener, String threadName)
			throws SDMLogMonitorException {

		// call Thread constructor with the name of the new thread
		super(threadName);
		
		this.bStartDeployment = false;
		this.bThreadRunning = true;
		this.deploymentListener = deploymentListener;
		
		try {
			// A failure to open the log is wrapped with message id MSDMPROCESS006, so no monitor
			// is built without a reader.
			this.logReader = new LogReader(new File(fileName));
			logReader.setTraceFormatter(true);
		} catch (LogReaderException e) {
			SDMLogMonitorException newEx = new SDMLogMonitorException(MsgIdConstants.MSDMPROCESS006, e);
			throw newEx;
		}
	}

	/**
	 * Drains every record the reader currently yields and returns when it yields null; run calls
	 * it again after each pause. Read failures are rethrown with message id MSDMPROCESS007.
	 */
	public void monitor() throws LogMonitorException {
		try {
			LogReaderRecord rec = null;
			while ((rec = logReader.getNextRecord()) != null) {
				String text = rec.getMessage();
				DeploymentEvent deploymentEvent = null;
				StringPair componentNameVendor = null;
				// find starting signal for deployment only need to search when
				// in this section
				Matcher mat = START_DEPLOYMENT.matcher(text);
				// The marker is tested before classification, so the marker record itself passes
				// the gate; it matches none of the event patterns and is reported as unknown.
				if (mat.matches()) {
					// start of deploy sequence
					bStartDeployment = true;
				}
				if (bStartDeployment) {
					// search for detailed information during the deployment
					// here we search for all event that we handle and map
					// them to deployment events
					// classification: 0 development component, 1 software component, 2 engine restart, 100 unknown
					// event: 0 start, 1 end with error, 2 end ok, 100 unknown
					if ((componentNameVendor = searchForStartOfScaDeployment(text)) != null) {
					    // The checks run in this order, and the first non-null pair wins. For
					    // example, "Finished successfully: software component 'comp'/'vend'" fails
					    // both start patterns, then matches the success pattern, giving comp/vend
					    // with classification 1 and event 2.
					    deploymentEvent = new DeploymentEvent(componentNameVendor, 1, 0);
					} else if ((componentNameVendor = searchForStartOfSdaDeployment(text)) != null) {
						deploymentEvent = new DeploymentEvent(componentNameVendor, 0, 0);
					} else if ((componentNameVendor = searchForEndOfScaDeploymentOk(text)) != null) {
						deploymentEvent = new DeploymentEvent(componentNameVendor, 1, 2);
					} else if ((componentNameVendor = searchForEndOfScaDeploymentFailed(text)) != null) {
						deploymentEvent = new DeploymentEvent(componentNameVendor, 1, 1);
					} else if ((componentNameVendor = searchForEndOfSdaDeploymentOk(text)) != null) {
						deploymentEvent = new DeploymentEvent(componentNameVendor, 0, 2);
					} else if ((componentNameVendor = searchForEndOfSdaDeploymentFail(text)) != null) {
						deploymentEvent = new DeploymentEvent(componentNameVendor, 0, 1);
					} else if ((componentNameVendor = searchForStoppingEngine(text)) != null) {
						deploymentEvent = new DeploymentEvent(componentNameVendor, 2, 0);
					} else if ((componentNameVendor = searchForStartingEngine(text)) != null) {
						deploymentEvent = new DeploymentEvent(componentNameVendor, 2, 2);
					} else {
						// it is something we give back as unknown
						deploymentEvent = new DeploymentEvent(text, 100, 100);
					}
				} else {
					// it is something we give back as unknown
					deploymentEvent = new DeploymentEvent(text, 100, 100);
				}
				if (deploymentEvent != null) {
				    
					// Traced before the listener is called, so the trace shows the event even if
					// the listener throws.
					TracerAdmin.getTracer().debug(this.getClass(), "Firing deployment event {0}", deploymentEvent.toString());
					
					// Runs synchronously on the monitor thread, so a slow listener delays reading
					// of the next record.
					deploymentListener.deploymentActionPerformed(deploymentEvent);
					
				}
			}
		} catch (LogReaderException e) {
			SDMLogMonitorException newEx = new SDMLogMonitorException(MsgIdConstants.MSDMPROCESS007, e);
			throw newEx;
		}
	}

	/**
	 * Each search helper fully matches one pattern and returns groups 1 and 2 as a pair, or null
	 * on no match, which sends the caller on to the next check.
	 */
	private StringPair searchForStartOfScaDeployment(String message) {
		Matcher mat = SCA_COMPONENT_DEPLOYMENT_START_PATTERN.matcher(message);
		if (mat.matches()) {
			return new StringPair(mat.group(1), mat.group(2));
		}
		return null;
	}
	
	/**
	 * Of the four quoted values, only the first two are returned.
	 */
	private StringPair searchForStartOfSdaDeployment(String message) {
		Matcher mat = SDA_COMPONENT_DEPLOYMENT_START_PATTERN.matcher(message);
		if (mat.matches()) {
			return new StringPair(mat.group(1), mat.group(2));
		}
		return null;
	}
	
	private StringPair searchForEndOfScaDeploymentOk(String message) {
		Matcher mat = SCA_DEPLOYMENT_FINISHED_PATTERN_OK.matcher(message);
		if (mat.matches()) {
			return new StringPair(mat.group(1), mat.group(2));
		}
		return null;
	}
	
	private StringPair searchForEndOfScaDeploymentFailed(String message) {
		Matcher mat = SCA_DEPLOYMENT_FINISHED_PATTERN_ERR.matcher(message);
		if (mat.matches()) {
			return new StringPair(mat.group(1), mat.group(2));
		}
		return null;
	}

	private StringPair searchForEndOfSdaDeploymentOk(String message) {
		Matcher mat = SDA_DEPLOYMENT_FINISHED_PATTERN_OK.matcher(message);
		if (mat.matches()) {
			return new StringPair(mat.group(1), mat.group(2));
		}
		return null;
	}

	private StringPair searchForEndOfSdaDeploymentFail(String message) {
		Matcher mat = SDA_DEPLOYMENT_FINISHED_PATTERN_ERR.matcher(message);
		if (mat.matches()) {
			return new StringPair(mat.group(1), mat.group(2));
		}
		return null;
	}

	/**
	 * Both engine helpers return the same pair, so the event code tells them apart: 0 for stopping
	 * and 2 for starting.
	 */
	private StringPair searchForStoppingEngine(String message) {
		Matcher mat = STOPING_INSTANCE.matcher(message);
		if (mat.matches()) {
			return new StringPair("Engine", "Restart");
		}
		return null;
	}
	
	private StringPair searchForStartingEngine(String message) {
		Matcher mat = STARTING_INSTANCE.matcher(message);
		if (mat.matches()) {
			return new StringPair("Engine", "Restart");
		}
		return null;
	}
	
	/**
	 * Only clears the flag, so run exits after its current pass and pause finish, not immediately.
	 */
	public void stopMonitor() {
	    bThreadRunning = false;
	}
	
	@Override
	public void run() {
	    // Each pass reads all pending records, then waits TIME_TO_WAIT, 50 ms, before the next
	    // pass.
	    while (bThreadRunning) {
	        try {
	            monitor();
	            sleep(TIME_TO_WAIT);
	        } catch (LogMonitorException e) {
	            // A failed pass is only logged and the loop continues; the pause is skipped
	            // because it follows monitor, so the next pass starts at once.
	            logger.warning(this.getClass(), e.getMessage());
	        } catch (InterruptedException ex) {
	            // An interrupt during the pause is logged and does not end the loop; only the
	            // running flag does.
	            logger.warning(this.getClass(), ex.getMessage());
	        }
	    }
	}
	/**
	 * Returns the logger for the log monitor.
	 * 
	 * @return The logger
	 */
	public LoggerIF getLogger() {

		return this.logger;
	}

	/**
	 * Sets the logger for the log monitor.
	 * 
	 * @param logger
	 *            The logger
	 */
	public void setLogger(LoggerIF logger) {

		this.logger = logger;
	}

    /**
     * Starts the thread that executes run; as with any Thread, this can be done only once.
     */
    public void startMonitor() {
        start();
    }

}
