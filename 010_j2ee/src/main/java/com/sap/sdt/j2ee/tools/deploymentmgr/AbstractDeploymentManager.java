package com.sap.sdt.j2ee.tools.deploymentmgr;

import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.tools.deployinfo.ProgressBarDeploymentListener;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.io.SFile;
import com.sap.sdt.util.value.StringPair;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base implementation of a Deployment Manager.
 * <p>
 * Many methods in this class have a default behavior and may be overridden by subclasses.
 * 
 */
public abstract class AbstractDeploymentManager implements DeploymentManagerIF, MsgIdConstants, DeploymentManagerTraceIF {
	public static final String	RCSINFO							= "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/deploymentmgr/AbstractDeploymentManager.java#1 $";
	
	// SDM XML element and attribute names
	private static final String SDM_UNDEPLOYED_ATTRIBUTE_NAME = "name";
	private static final String SDM_UNDEPLOYED_ATTRIBUTE_VENDOR = "vendor";
	private static final String SDM_VARIABLES_ELEMENT_CONTAINER = "ParamContainer";
	private static final String SDM_VARIABLES_ATTRIBUTE_NAME = "name";
	private static final String SDM_VARIABLES_ATTRIBUTE_DISPLAY_NAME = "displayName";
	private static final String SDM_VARIABLES_ATTRIBUTE_TYPE = "type";
    private static final String SDM_VARIABLES_ATTRIBUTE_SHALL_BE_HIDDEN = "hide";
    	
	/** The Deployment Manager properties */
	private DeploymentManagerProperties deploymentManagerProps;
	
	/** The logger used for messages */
	private LoggerIF	log;
	
	/** The logger id used for messages */
	private String logId;
	
	/** A list containing the external logs recorded by the Deployment Manager */
	private List externalLogs = new ArrayList();
	
	
	private TracerIF trc = null;
	

	/**
	 * A list of registered listeners
	 */
	private List<DeploymentListenerIF> listeners = new ArrayList<DeploymentListenerIF>();
	
    /**
     * Constructor: Creates a new Deployment Manager. Used to set the Deployment Manager properties and initialize the logger.
     *  
     * @param deploymentManagerProps the Deployment Manager properties
     */
    protected AbstractDeploymentManager(
		final DeploymentManagerProperties deploymentManagerProps)
	throws DeploymentManagerCreationException
    {
    	super();
    	// The tracer is set first, so it exists even when the constructor throws below.
    	this.trc = TracerAdmin.getTracer();
    	// the properties or their logger are missing
    	if ((deploymentManagerProps == null) || (deploymentManagerProps.getLogger() == null)) {
			// problem while trying to create the Deployment Manager
			throw new DeploymentManagerCreationException(
				"msg.tools.deploymentmgr.001", // Could not create the Deployment Manager, the Deployment Manager or both the
										// Deployment Manager properties and logger are missing.
				(String[]) null);
    	} else {
    		// The properties are stored only after the check, so a built manager always has
    		// non-null properties and a logger. getDeployWorkflow relies on this.
    		this.deploymentManagerProps = deploymentManagerProps;
    		setLogger(deploymentManagerProps.getLogger());
    	}
    	
    }

	
	/**
	 *  Register a new listener to receive the events posted
	 */
	public void addDeploymentListener( DeploymentListenerIF listener ) {
		// Equal listeners are registered once; adding one again is ignored without a trace.
		if(!listeners.contains(listener)){
			listeners.add( listener );
			trc.debug(getClass(), "Added listener {0}", listener);
		}		
	}
	
	/**
	 *  Removes a listener 
	 */
	public void removeDeploymentListener ( DeploymentListenerIF listener ) {
		// The trace is written only when the listener was actually registered.
		if(listeners.remove(listener)){
			trc.debug(getClass(), "Removed listener {0}", listener);
		}
	} 


	/**
	 * Gets the logger used for messages.
	 * 
	 * @return the logger used for messages
	 */
	public LoggerIF getLogger() {
	    // The fallback applies only after setLogger(null), since the constructor sets a logger. It
	    // traces an info line on every such call.
	    if(this.log == null && this.getDeploymentManagerProperties() != null) {
	   		this.getTracer().info(getClass(), "Using logger from Deployment Manager properties.");
	       return this.getDeploymentManagerProperties()	.getLogger();
	    }
		return this.log;
	}

	/**
	 * Sets the logger used for messages.
	 * 
	 * @param logger the logger used for messages
	 */
	public void setLogger(final LoggerIF logger) {
		this.log = logger;
	}
	

	/**
	 * Gets the logger id used for messages.
	 * @return the logger id used for messages
	 */
	public String getLogId() {
		return this.logId;
	}

	/**
	 * Sets the logger id used for messages.
	 * @param logId the logger id used for messages
	 */
	public void setLogId(final String logId) {
		this.logId = logId;
	}

	
	/**
	 * @return the deploymentManagerProps
	 */
	protected DeploymentManagerProperties getDeploymentManagerProperties() {
		return this.deploymentManagerProps;
	}
	
	protected TracerIF getTracer() {
		return this.trc;
	}

	
	/**
	 * Passes the number of items to deploy to all listeners that are monitoring deployment progress
	 */
	protected void initialiseDeployNumber(int deployItems) {
		for (int i = 0; i < this.listeners.size(); i++) {
			DeploymentListenerIF deployListener = this.listeners.get( i );

			// Only progress-bar listeners get the item count; other listeners just receive events.
			if(deployListener instanceof ProgressBarDeploymentListener){
				((ProgressBarDeploymentListener) deployListener).setNumberDeployItems(deployItems);
			}			
		}
		
	
		
	}
	/**
	 * Post an event to all listeners
	 */
	protected void fireDeploymentEvent(DeploymentEvent event){
        // A snapshot is iterated, so a listener may add or remove listeners inside its callback
        // without disturbing this loop.
        DeploymentListenerIF[] listenersCopy = getListenersCopy();
        if (null != listenersCopy) {
            for (int i = 0; i < listenersCopy.length; i++) {
                final DeploymentListenerIF listener = listenersCopy[i];
                listener.deploymentActionPerformed(event);
            }
        }
	}
	
    /**
     * Return array containing all registered listeners. 
     *
     * @return array containing all registered listeners
     *
     */
    private synchronized DeploymentListenerIF[] getListenersCopy() {
    	DeploymentListenerIF[] depList = this.listeners.toArray(new DeploymentListenerIF[]{});
    	return depList;
    }

    
	/** 
	 * Deploys the J2EE archive at the specified location.
	 * 
	 * @param archiveLocation The absolute path of the J2EE archive to be deployed
	 * 
	 * @exception DeploymentManagerDeploymentException
	 * 	If there are errors while deploying the  J2EE archive.
	 */
	@Override
	public void deployArchive(String archiveLocation) throws DeploymentManagerDeploymentException {
		// A single archive goes through the same list path as many.
		String[] archiveLocations = { archiveLocation };
		deployList(archiveLocations);
	}

	/**
	 * Deploys all the J2EE archives listed in the file located at 
	 * the given location.
	 * <p>
	 * The format of the file containing the listing of the J2EE archives is 
	 * one line for each archive path. Empty lines are ignored.
	 * 
	 * @param listLocation The absolute path of the file containing the listing of the J2EE archive to be deployed
	 * 
	 * @exception DeploymentManagerDeploymentException
	 * 	If the file cannot be read or there are errors while deploying the J2EE archives.
	 */
	@Override
	public void deployList(String listLocation) throws DeploymentManagerDeploymentException
	{
		String[] archiveLocations = null;
		try {
			archiveLocations = readLines(listLocation);
		} catch (IOException e) {
			// The list file path is passed as the message parameter, with the IOException as
			// cause.
			throw new DeploymentManagerDeploymentException("msg.tools.deploymentmgr.002", new String[] { listLocation }, e);
		}
		// An empty or blank-only file deploys nothing and only logs an info message.
		if ((archiveLocations != null) && (archiveLocations.length > 0)){
			deployList(archiveLocations);
		}else{
			this.getLogger().info(getClass(), "msg.tools.deploymentmgr.0021");
		}
	}
	
	/**
	 * Deploys the j2ee archives of the given delivery units.
	 * 
	 * @param deliveryUnits the delivery units of the external development components which are to be deployed
	 *  
	 * @see SDTDeliveryUnitIF
	 * @throws DeploymentManagerDeploymentException if there are errors while deploying the given delivery units
	 */
	@Override
	public void deployDeploymentUnits(SDTDeliveryUnitIF[] deliveryUnits) throws DeploymentManagerDeploymentException{
		// A null delivery unit array becomes an empty location array here, not an exception.
		String[] archiveLocations = getArchiveLocations(deliveryUnits);
		deployList(archiveLocations);
	}
	
	/**
	 * Deploys the j2ee archives of the given delivery units as a rolling update.
	 * 
	 * @param oldDeliveryUnits A set of delivery units which are already deployed on the system
	 * @param newDeliveryUnits A set of delivery units which should be deployed on the system
	 * 
	 * @see SDTDeliveryUnitIF
	 * @throws DeploymentManagerDeploymentException if there are errors while deploying the given delivery units
	 */
	@Override
	public void deployDeploymentUnitsWithRollingUpdare(SDTDeliveryUnitIF[] oldDeliveryUnits, SDTDeliveryUnitIF[] newDeliveryUnits) throws DeploymentManagerDeploymentException {
		String[] oldArchiveLocations = getArchiveLocations(oldDeliveryUnits);
		String[] newArchiveLocations = getArchiveLocations(newDeliveryUnits);		
		
		// Both sets are converted in the same way. The default rolling update then ignores the old
		// locations.
		deployListWithRollingUpdare(oldArchiveLocations, newArchiveLocations);
	}
	
	/**
	 * Deploys the j2ee archives of the given list as a rolling update.
	 * By default only the new archives are deployed.
 	 *
	 * @param oldArchiveLocations A set of urls which are already deployed on the system
	 * @param newArchiveLocations A set of urls which should be deployed on the system
	 * 
	 * @throws DeploymentManagerDeploymentException if there are errors while deploying the given archives
	 */
	@Override
	public void deployListWithRollingUpdare(String[] oldArchiveLocations, String[] newArchiveLocations) throws DeploymentManagerDeploymentException {
		// just do normal deployment
		deployList(newArchiveLocations);
	}
	
	/**
	 * Commits a rolling update for the given delivery units.
	 * 
	 * @param transactionId the transaction id
	 * @param oldDeliveryUnits A set of delivery units to commit
	 * @throws DeploymentManagerDeploymentException
	 */
	@Override
	public void commit(String transactionId, SDTDeliveryUnitIF[] oldDeliveryUnits) throws DeploymentManagerDeploymentException {
		// The default string-array commit does nothing; subclasses that support rolling updates
		// override it.
		String[] oldArchiveLocations = getArchiveLocations(oldDeliveryUnits);
		commit(transactionId, oldArchiveLocations);
	}
	
	/**
	 * Commits a rolling update for the given archives. Does nothing by default.
	 * 
	 * @param transactionId the transaction id
	 * @param oldArchiveLocations A set of urls to commit
	 * @throws DeploymentManagerDeploymentException
	 */
	@Override
	public void commit(String transactionId, String[] oldArchiveLocations) throws DeploymentManagerDeploymentException {
		// nothing to do ..
	}

	/**
	 * Rolls back a rolling update for the given delivery units.
	 * 
	 * @param transactionId the transaction id
	 * @param oldDeliveryUnits A set of delivery units to roll back
	 * @throws DeploymentManagerDeploymentException
	 */
	@Override
	public void rollback(String transactionId, SDTDeliveryUnitIF[] oldDeliveryUnits) throws DeploymentManagerDeploymentException {
		// The default string-array rollback does nothing; subclasses that support rolling updates
		// override it.
		String[] oldArchiveLocations = getArchiveLocations(oldDeliveryUnits);
		rollback(transactionId, oldArchiveLocations);
	}

	/**
	 * Rolls back a rolling update for the given archives. Does nothing by default.
	 * 
	 * @param transactionId the transaction id
	 * @param oldArchiveLocations A set of URLs to roll back
	 * @throws DeploymentManagerDeploymentException
	 */
	@Override
	public void rollback(String transactionId, String[] oldArchiveLocations) throws DeploymentManagerDeploymentException {
		// nothing to do ..
	}
	
	/**
	 * validates a set of delivery units which should be deployed
	 * 
	 * @param deliveryUnits A set of delivery units which should be validated for deployment
	 * @see SDTDeliveryUnitIF
	 * @throws DeploymentManagerValidationException if there are errors while validated the given delivery units.
	 * @return The result of the validation. 
	 */
	@Override
	public DeploymentManagerValidationResult validateDeploymentUnits(SDTDeliveryUnitIF[] deliveryUnits) throws DeploymentManagerValidationException {
	    // Unlike getArchiveLocations, this requires a non-null array; locations keep the delivery
	    // unit order.
	    String[]                            archiveLocations = new String[deliveryUnits.length];
	    
	    for (int i = 0, l = deliveryUnits.length; i < l; i++) {
	        archiveLocations[i] = deliveryUnits[i].getArchiveLocation();
	    }
	    
	    return validateList(archiveLocations);
	}
	
	 /**
	  * The default reports no validation results. isFeatureSupported returns false for
	  * BATCH_VALIDATION, so callers can tell that.
	  */
	 @Override
	public DeploymentManagerValidationResultList validateDeploymentActions(
			DeployManagerActionList actionList)
			throws DeploymentManagerValidationException {
		//Abstract implementation returns empty Validation List
		return new DeploymentManagerValidationResultList();
	}
	
	 /** 
	  * Undeploys an archive. 
	  * <p>
	  *	It uses the name of the archive and the string identifying the vendor
	  * to identify the J2EE archive to be undeployed. This is different from
	  * <code>undeployList()</code> which uses the path of a file containing a
	  * list of such identifiers.
	  * 
	  * @param componentName The name of the component
	  * @param componentVendor The vendor of the component
	  * 
	  * @exception DeploymentManagerUndeploymentException
	  */
	 @Override
	public void undeployArchive(String componentName, String componentVendor) throws DeploymentManagerUndeploymentException
	 {
		// A single component goes through the same list path as a file of many.
		StringPair[] componentNameVendors = new StringPair[1];
		componentNameVendors[0] = new StringPair(componentName, componentVendor);
		undeployList(componentNameVendors);
	 }
	
	/**
	 * Undeploys all the J2EE archive components found in the file located
	 * at the given location.
	 * <p>
	 * The file describing the J2EE archive components to be undeployed is of 
	 * XML type containing as children of the root element one identifier
	 * element for each J2EE archive (having the attributes <code>name</code>
	 * for the archive name and <code>vendor</code> for the vendor name) that
	 * has to be undeployed. 
	 * 
	 * @param listLocation The absolute path of the file containing a list of 
	 * 	identifier elements for each of the J2EE archives that have to be 
	 *  undeployed
	 * 
	 * @exception DeploymentManagerUndeploymentException
	 * If the file cannot be read or there are errors while undeploying the components
	 */
	@Override
	public void undeployList(String listLocation) throws DeploymentManagerUndeploymentException
	{
		StringPair[] componentNameVendors = null;
		try {
			componentNameVendors = readComponents(listLocation);
		} catch (XMLException e) {
			// The XML error is attached as a child diagnostic, with the list path as message
			// parameter.
			DeploymentManagerUndeploymentException newEx = 
				new DeploymentManagerUndeploymentException(
					"msg.tools.deploymentmgr.003",
					new String[] { listLocation });
			newEx.addChild(e);
			throw newEx;
		}
		// A file with no component elements undeploys nothing and only logs an info message.
		if ((componentNameVendors != null) 
			&& (componentNameVendors.length > 0))
		{
			undeployList(componentNameVendors);
		}else{
			this.getLogger().info(getClass(), "msg.tools.deploymentmgr.0031");
		}
	}
	
	
	/**
	 * Undeploys the given components.
	 *
	 * @param components the components which should get undeployed
	 */
	@Override
	public void undeployDeploymentUnits(ManagedComponentIF[] components) throws DeploymentManagerUndeploymentException {
		// Requires a non-null array. The pairs are name then vendor, in component order.
		StringPair[]	undeploymentComnponents = new StringPair[components.length];
		
		for (int i = 0, l = components.length; i < l; i++) {
			undeploymentComnponents[i] = new StringPair(components[i].getName(), components[i].getVendor());
		}
		
		undeployList(undeploymentComnponents);
	}
	
	
	/** 
	  * Adds a set of substitution variables read from the XML file located 
	  * at the given path. 
	  * <p>
	  * The file contains a <code>ParamContainer</code> element whose children
	  * describe one variable each: the attributes <code>name</code>,
	  * <code>displayName</code>, <code>type</code> and <code>hide</code>, and
	  * the trimmed element content as value.
	  * <p>
	  * The variables read are passed to <code>addSubstVars(SubstitutionVariable[])</code>.
	  * 
	  * @param substVarsFile The absolute path of the file containing a list of 
	  * substitution variables
	  * 
	  * @exception DeploymentManagerSubstitutionVariablesException
	  *  If there are errors while adding the substitution variables
	  */
	@Override
	public void addSubstVars(String substVarsFile) throws DeploymentManagerSubstitutionVariablesException {
		SubstitutionVariable[] variables = null;
		try {
			variables = readVariables(substVarsFile);
		} catch (XMLException e) {
			DeploymentManagerSubstitutionVariablesException newEx = 
				new DeploymentManagerSubstitutionVariablesException("msg.tools.deploymentmgr.004",
					new String[] { substVarsFile });
			newEx.addChild(e);
			throw newEx;
		}
		// Unlike deployList and undeployList, an empty variable file is passed over without a log
		// entry.
		if ((variables != null) 
			&& (variables.length > 0))
		{
			addSubstVars(variables);
		}
	}
		
	/** 
	 * Gets the external logs recorded by the Deployment Manager. 
	 * 
	 * @return The absolute path of the external logs. If there are no external 
	 * 	logs available, an empty array is returned.
	 */
	@Override
	public String[] getExternalLogs() {
		// Returns a new array, so changing it leaves the recorded logs untouched.
		return (String[]) this.externalLogs.toArray(new String[0]);
	}

	/** 
	 * Clears the cache for external logs.
	 * Subsequent call to <code>getExternalLogs()</code> will return an empty 
	 * array, until a new external log is recorded.
	 */
	@Override
	public void clearExternalLogsCache() {
		// Clears the same list as clearExternalLogs; both are kept for their separate callers.
		if(this.externalLogs != null)
			this.externalLogs.clear();
	}
	
	/** 
	 * Adds a new external log. 
	 * 
	 * @param logPath The absolute path of the external log
	 */
	protected void addExternalLog(final String logPath) {
		// A path is recorded once; adding it again keeps the first position.
		if(!this.externalLogs.contains(logPath))
			this.externalLogs.add(logPath);
	}

	/** 
	 * Removes the external log having the specified path. 
	 * 
	 * @param logPath The absolute path of the external log
	 */
	protected void removeExternalLog(final String logPath) {
		this.externalLogs.remove(logPath);
	}

	/** 
	 * Removes all external logs. 
	 */
	protected void clearExternalLogs() {
		this.externalLogs.clear();
	}

	/**
	 * Reads a list of components from the given XML file.
	 * 
	 * @param inputFileName the absolute path of the XML file to read from
	 * 
	 * @return The array of identifier information for the components read from the file.
	 *
	 * @exception XMLException
	 *                 If there are errors while reading the XML file with the list
	 * 				   of components
	 */
	private StringPair[] readComponents(String inputFileName) throws XMLException {
		// Resolves to a canonical path before opening, so relative or dotted paths name the same
		// file.
		String canonPath2IF = SFile.getCanonicalPath(inputFileName);
		SdtFile inputFile = new SdtFile(canonPath2IF);
		inputFile.setLogger(getLogger());
		ArrayList components = new ArrayList();
		XMLElementIF componentsElement = XMLAdmin.createXMLElement(inputFile);
		// Every direct child of the root counts as one component, whatever its element name.
		Iterator dcIterator = componentsElement.getSubElements();
		while (dcIterator.hasNext()) {
			XMLElementIF currentDC = (XMLElementIF) dcIterator.next();
			String name = currentDC.getAttrString(SDM_UNDEPLOYED_ATTRIBUTE_NAME);
			String vendor = currentDC.getAttrString(SDM_UNDEPLOYED_ATTRIBUTE_VENDOR);
			StringPair component = new StringPair(name, vendor);
			components.add(component);			
		}
		
		return (StringPair[]) components.toArray(new StringPair[0]);
	}

	/**
	 * Reads a list of substitution variables from the given XML file.
	 * 
	 * @param inputFileName the absolute path of the XML file to read from
	 * 
	 * @return The array of substitution variables read from the file.
	 *
	 * @exception XMLException
	 *                 If there are errors while reading the XML file with the list
	 * 				   of substitution variables
	 */
	private SubstitutionVariable[] readVariables(String inputFileName) throws XMLException {
		String canonPath2IF = SFile.getCanonicalPath(inputFileName);
		SdtFile inputFile = new SdtFile(canonPath2IF);
		inputFile.setLogger(getLogger());
		ArrayList params = new ArrayList();
		XMLElementIF substVarsElement = XMLAdmin.createXMLElement(inputFile);		
		// read parameters from the containment element
		XMLElementIF paramsContainerElement = 
			substVarsElement.getElement(SDM_VARIABLES_ELEMENT_CONTAINER);
		Iterator paramsIterator = paramsContainerElement.getSubElements();
		while (paramsIterator.hasNext()) {
			XMLElementIF currentParam = (XMLElementIF) paramsIterator.next();
			SubstitutionVariable param = new SubstitutionVariable();
			param.setName(currentParam.getAttrString(SDM_VARIABLES_ATTRIBUTE_NAME));
			param.setDisplayName(currentParam.getAttrString(SDM_VARIABLES_ATTRIBUTE_DISPLAY_NAME));
			param.setType(currentParam.getAttrString(SDM_VARIABLES_ATTRIBUTE_TYPE));
			// The value is the trimmed element text, not an attribute.
			param.setValue(currentParam.getContentTrimmed());
			String paramShallBeHidden = currentParam.getAttrString(SDM_VARIABLES_ATTRIBUTE_SHALL_BE_HIDDEN);
			// Only "true", in any case, hides a variable. A missing attribute or any other text
			// gives false.
			param.setShallBeHidden(Boolean.valueOf(paramShallBeHidden));
			params.add(param);			
		}
		
		return (SubstitutionVariable[]) params.toArray(new SubstitutionVariable[0]);
	}

	/**
	 * Reads a list of lines from the given file.
	 * 
	 * @param inputFileName the absolute path to the file to read the lines from 
	 * 
	 * @return The lines that have bean read from the given file
	 *
	 * @exception IOException
	 *                 If there are errors while reading the file
	 * @exception FileNotFoundException
	 *                 If there are no files whose name is matching the specified one
	 */
	private String[] readLines(String inputFileName) throws IOException, FileNotFoundException {
		String canonPath2IF = SFile.getCanonicalPath(inputFileName);
		SdtFile inputFile = new SdtFile(canonPath2IF);
		inputFile.setLogger(getLogger());
		// FileReader decodes with the platform default charset.
		BufferedReader reader = new BufferedReader(new FileReader(inputFile));
		ArrayList lines = new ArrayList();
		String line = null;
		while ((line = reader.readLine()) != null) {
			// ignore empty lines
			line = line.trim();
			if (line.length() > 0)
				lines.add(line);
		}
		reader.close();
		
		return (String[]) lines.toArray(new String[0]);
	}
	
	 /** 
	  * Gets the deloy workflow.
	  * 
	  * @return         the deloy workflow.	  
	 */
	@Override
	public int getDeployWorkflow() {
		// The workflow is stored in the properties, so it is shared with anything else holding the
		// same properties object.
		return getDeploymentManagerProperties().getDeployWorkflow();
	}
	
	 /** 
	  * Sets the deloy workflow.
	  * 
	  * @param workflow         the deloy workflow.
	 */		
	@Override
	public void setDeployWorkflow(int workflow) {
		getDeploymentManagerProperties().setDeployWorkflow(workflow);
	}
	
	/**
	 * Returns the archive locations of the given delivery units
	 * 
	 * @param deliveryUnits the delivery units
	 * 
	 * @see{@link #deployDeploymentUnits(SDTDeliveryUnitIF[])}.
	 */
	private String[] getArchiveLocations(SDTDeliveryUnitIF[] deliveryUnits){
		// Null input yields an empty array. Two units yield their two locations, in the same
		// order.
		String[] archiveLocations = new String[deliveryUnits!=null ? deliveryUnits.length : 0];
		
		for (int i = 0, l = deliveryUnits != null ? deliveryUnits.length : 0; i < l; i++) {
			archiveLocations[i] = deliveryUnits[i].getArchiveLocation();
		}
		
		return archiveLocations;
	}
    
 
    @Override
	 public boolean isFeatureSupported(DeployManagerFeature feature) throws
	        DeploymentManagerValidationException
	 {
	        // By default no optional feature is supported; subclasses override this to claim one.
	        return false;
	 }
    
    /**
     * The default ignores the credentials.
     */
    @Override
	public void setAdminUserCredentials (String userName, String password) {}
}
