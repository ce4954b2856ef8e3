package com.sap.sdt.j2ee.tools.compdetector;

import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.AuthenticationException;
import com.sap.sdt.j2ee.tools.deploymentmgr.ConnectionException;
import com.sap.sdt.trace.PhaseLoggingEnabledIF;

import java.util.List;

/**
 * <p>
 * The interface <code>ComponentDetectorIF</code> defines the methods offered by any implementer of this interface to
 * detect the appropriate set of deployed components.
 * </p>
 */
public interface ComponentDetectorIF extends PhaseLoggingEnabledIF {

	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/compdetector/ComponentDetectorIF.java#1 $";
	
	/**
	 * <p>
	 * This method takes the perviously initialized underlying properties and the specified Possessor for detecting the
	 * deployed archives given in this Possessor.
	 * </p>
	 * <p>
	 * This method is usually invoked by the installer (i.d. the toolset). After the operation has been invoked
	 * successfully, the components detected are reported back to installer for further processing.
	 * </p>
	 * 
	 * @param poss
	 *            The set of deployed archives.
	 * @throws ComponentDetectorException
	 *             This type of exception is thrown to report all kind of detection problems.
	 * @throws AuthenticationException
	 *             This type of exception is thrown in case of issues when authenticating to the target system.
	 * @throws ConnectionException
	 *             This type of exception is thrown in case of connection issues.
	 */
	public void detectComponents(SDTSoftwareComponentPossessorIF poss) throws ComponentDetectorException, ConnectionException,
			AuthenticationException;
	
	/**
	 * Simple getter method to return the list of external logs associated with this component detector
	 * instance. Be careful looking for the paths of these logs. This information should be used appropriately
	 * by the component detector itself. The component detector itself has to care for the correct log handling
	 * after the detection phase has been processed.
	 * 
	 * @return An array of external log file paths associated with this component detector instance.
	 * 		   The list is empty if there are no external logs.
	 */
	public String[] getExternalLogs();

	/**
	 * Declares the same exception types as detectComponents, so callers can tell an authentication
	 * failure apart from a connection failure.
	 */
	public void login(String user, String password)
			throws ConnectionException, AuthenticationException, ComponentDetectorException;
	
	/**
	 * AbstractComponentDetector provides an empty default, so subclasses only override this when
	 * they need archive content.
	 */
	public void readArchiveContent(List sdtDeliveryUnits) throws ComponentDetectorException;;
}
