/*
 * Checks a deployment queue before deployment and records the outcome on the queue and on each of
 * its items. The constructor copies collaborators and flags from a properties object.
 * validateQueue records the components each archive asks to undeploy, then either marks every unit
 * VALID with a skip message or hands off to the subclass's doValidate while extra file logging is
 * active. updateResults merges validationResult (only read in this class) with a component
 * validation result into queue and item statuses, and createOverallResult sorts the queue and
 * records offline scheduling. Status codes are 1 ok, 2 warning, 3 error, and 0 for no result.
 */
package com.sap.sdt.jspm.deployment.preparator;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentResult;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentsValidationResult;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerFactoryIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerItemResultIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerValidationException;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerValidationResultIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerCreationException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerFactoryIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerProcessingException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerProperties;
import com.sap.sdt.jspm.deployedsdu.DeployedComponentsProviderIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderProviderIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderSubSetIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderWhenType;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.model.JspmDataModelIF;
import com.sap.sdt.jspm.model.ValidationStatus;
import com.sap.sdt.jspm.tools.slsdasupporthelper.CoreEngineSlSdaSupportIF;
import com.sap.sdt.jspm.trace.JspmExtLoggingManagerIF;
import com.sap.sdt.jspm.trace.JspmExtLoggingProps;
import com.sap.sdt.jspm.trace.LogManager;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.StringPair;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is the abstract class that provides base validation functionality
 *
 */
public abstract class AbstractQueueValidator implements QueueValidatorIF, MsgIdConstants, LoggingEnabledIF {

	/**
	 * Used for diagnostic trace lines; logger, by contrast, can be replaced through setLogger,
	 * which also hands the new logger to the collaborators.
	 */
	protected TracerIF tracer = null;
    protected LoggerIF logger = null;

    protected DeploymentOrderProviderIF provider = null;
    /**
     * Chosen over provider by getSuitableDeploymentOrderProvider when an SL SDA helper exists, SL
     * SDAs are not supported and the queue contains SL SDAs.
     */
    protected DeploymentOrderProviderIF providerForFutureSupportedDCs = null;
    
    protected DeploymentManagerIF deploymentTool = null;
    protected JspmDataModelIF dataModel = null;
    
    /**
     * Comes straight from the properties; the combined flag below also covers the case where
     * unsupported SL SDAs force the skip.
     */
    protected boolean dcDependencyCheckExplicitlySkipped = false;
	/**
	 * Set only inside validateQueue and read by updateItemResults, so updateResults gives the
	 * intended item statuses only after validateQueue has run on this same instance; before that
	 * it stays false.
	 */
	protected boolean dcDependencyCheckExplicitlyOrImplicitlySkipped = false;
	
	/**
	 * Holds the inverse of isUndeploymentAllowed; when true, validateQueue never looks for
	 * components to undeploy.
	 */
	protected boolean skipUndeployment = false;
	
    protected DeploymentManagerFactoryIF deploymentManagerFactory = null;    
    
    /**
     * When null, updateResults leaves the queue status untouched, the result mappings are empty
     * and createOverallResult returns an empty result.
     */
    protected DeploymentManagerValidationResultIF validationResult = null;

	protected CoreEngineSlSdaSupportIF slSdaSupportHelper;
	protected DeployedComponentsProviderIF componentsProvider = null;
	
	/**
	 * When true, updateItemResults treats both component upgrade and dependency statuses as ok (1)
	 * and ignores missing component results.
	 */
	protected boolean cvlCheckSkipped;

	/**
	 * Every collaborator and flag is read once here and kept in fields; later validation works
	 * only with these stored values.
	 */
	public AbstractQueueValidator(QueuePreparatorPropertiesIF props){

		tracer = props.getTracer();
		
		this.logger = props.getLogger();
		
		this.provider = props.getDeploymentOrderProvider();
		this.providerForFutureSupportedDCs = props.getDeploymentOrderProviderForFutureSupportedDCs();
		
		this.deploymentTool = props.getDeploymentTool();
		
		this.dcDependencyCheckExplicitlySkipped = props.isDcDependencyCheckSkipped();
		this.cvlCheckSkipped = props.isCvlCheckSkipped();
		
		this.dataModel = props.getDataModel();
		
		this.deploymentManagerFactory = props.getDeploymentManagerFactory();
    	
    	// Negated so the rest of the class can ask whether to skip undeployment rather than
    	// whether it is allowed.
    	this.skipUndeployment = ! props.isUndeploymentAllowed();
    	this.slSdaSupportHelper = props.getSlSdaSupportHelper();
	this.componentsProvider = props.getDeployedComponentsProvider();
	
	}

    /** 
     * @see com.sap.sdt.jspm.deployment.preparator.QueueValidatorIF#validateQueue(DeploymentQueueIF, List)
     */
    public void validateQueue(final DeploymentQueueIF queue, final List<SDTDeliveryUnitIF> deployableUnits) throws DeploymentManagerValidationException, SDUAnalyzerCreationException, SDUAnalyzerProcessingException {

        // Missing tool or empty unit list only logs a warning; no queue or item status is set, and
        // nothing else in validateQueue runs.
        if (deploymentTool == null || deployableUnits == null || deployableUnits.size() == 0)
            logger.warning(this.getClass(), "msg.jspm.deployment.preparator.035" );
        else
		{
    		// The undeployment check runs before any dependency check, so the queue already holds
    		// its PRE and POST undeploy components when doValidate sees it.
    		if (skipUndeployment)
    	    	tracer.info(this.getClass(), "Checking for undeployment components will be skipped, because undeployment in " +
    	    			"JSPM is not allowed.");
    	    else
    	  	    checkForUndeployComponents(queue, deployableUnits);

    		// Example: explicit skip false, helper present, SL SDAs not supported, queue has SL
    		// SDAs gives true here and takes the second branch below.
    		dcDependencyCheckExplicitlyOrImplicitlySkipped =
    			dcDependencyCheckExplicitlySkipped || (slSdaSupportHelper != null && ! slSdaSupportHelper.isSlSdaSupported() && queue.hasSlSdas());
		    // An explicit skip wins, so its message is used even when the SL SDA condition also
		    // holds.
		    if (dcDependencyCheckExplicitlySkipped)
				markSkippedDependencyCheck(queue, deployableUnits);
		    else if (slSdaSupportHelper != null && ! slSdaSupportHelper.isSlSdaSupported() && queue.hasSlSdas()) {
		        // Marks every unit VALID with the SL SDA message instead of running doValidate.
		        markSkippedDependencyCheckBecauseSLSdaTypeNotSupported(queue, deployableUnits);
			} 
		    else {
				// The logging manager is built around this object, which implements
				// LoggingEnabledIF, with a target named VALIDATION_RESULTS.LOG.
				JspmExtLoggingManagerIF logMgr = LogManager.getInstance().getJspmExtLoggingFactory().createJspmExtLoggingManager( 
						new JspmExtLoggingProps(this, logger, "VALIDATION_RESULTS.LOG") );
				try {
					//Start file-only logging
					getLogger().info(this.getClass(), "msg.jspm.deployment.preparator.064");
					// Extra logging starts before getLogger is read, so the queue receives
					// whatever logger this object holds once it has begun.
					logMgr.beginExtLogging();
					queue.setLogger(this.getLogger());
					
	    			// doValidate runs only in this branch, so subclasses never see a queue whose
	    			// dependency check was skipped.
	    			doValidate(queue, deployableUnits);
	    			
				} finally {
					//End file-only logging  
					logMgr.endExtLogging();
                    // Re-read after endExtLogging in the finally block, so the queue gets the
                    // logger in effect afterwards even when doValidate throws.
                    queue.setLogger(this.getLogger());
					getLogger().info(this.getClass(), "msg.jspm.deployment.preparator.065");
				}
    		}
		}
    }
    
    /**
     * Uses the same SL SDA test as validateQueue, so createOverallResult sorts with the provider
     * matching the branch validation took.
     */
    protected DeploymentOrderProviderIF getSuitableDeploymentOrderProvider(DeploymentQueueIF queue) {
		if (slSdaSupportHelper != null &&
				! slSdaSupportHelper.isSlSdaSupported() &&
				queue.hasSlSdas())
			return providerForFutureSupportedDCs;
		return provider;
	}
    
    /**
	 * subclass must implement this method in order to do the actual validation
	 * @param queue
	 * @throws DeploymentManagerValidationException
	 */
	protected abstract void doValidate(final DeploymentQueueIF queue, final List<SDTDeliveryUnitIF> deployableUnits) throws DeploymentManagerValidationException;

	/**
	 * get deployment/undeployment result for given item
	 * @param deployableUnit
	 * @param deploymentResultMapping
	 * @param undeploymentResultMapping
	 * @return the deployment/undeployment result for the item
	 */
	protected abstract DeploymentManagerItemResultIF getItemResult(SDTDeliveryUnitIF deployableUnit,
			Map<String, DeploymentManagerItemResultIF> deploymentResultMapping,
			Map<String, DeploymentManagerItemResultIF> undeploymentResultMapping);
	
	private SDUAnalyzerIF createSDUAnalyzer() throws SDUAnalyzerCreationException {
    	
    	// The analyzer factory is picked by the version of the standard system in the data model.
    	SDUAnalyzerFactoryIF analyzerFactory = J2eeFactoryManager.getSDUAnalyzerFactory(
    			dataModel.getRootJ2EEElement().getStandardSystem().getVersion());
        
    	// The analyzer gets the tool's tmp and lib directories plus the current logger.
    	SDUAnalyzerProperties analyzerProps = 
    		new SDUAnalyzerProperties(dataModel.getJspmRootNode().getJspmFileSystem().getTmpDir(),  
    				dataModel.getJspmRootNode().getJspmFileSystem().getLibDir(), logger);
    	
    	return analyzerFactory.createSDUAnalyzer(analyzerProps);
    	
    }
	
	/**
	 * One analyzer serves the whole list; a creation failure propagates out of validateQueue,
	 * while a processing failure for one archive marks only that item FAILED and the loop goes on.
	 */
	private void checkForUndeployComponents(final DeploymentQueueIF queue, final List<SDTDeliveryUnitIF> deliveryUnits) throws SDUAnalyzerCreationException {
        
        SDUAnalyzerIF sduAnalizer = createSDUAnalyzer();
        
        for (int i = 0; i < deliveryUnits.size(); i++)
        {

            SDTDeliveryUnitIF deliveryUnit = deliveryUnits.get(i);
		// Units that are not SupportPackageIF are traced as errors and skipped, so no undeploy
		// components are recorded for them.
		if (!(deliveryUnit instanceof SupportPackageIF)){
			tracer.error(this.getClass(),"Invalid type for deployment item {0}",deliveryUnit.getClass().getName());
			continue;
		}
           
		SupportPackageIF validationItem = (SupportPackageIF)deliveryUnit;
		// Non-deployable packages are skipped without any status change.
		if (!validationItem.isDeployable())
		    continue;
                
		try {
		    
		    // The archive path is made absolute before being handed to the analyzer and written to
		    // the logs.
		    File archive = new File(validationItem.getArchiveLocation());
            
		    tracer.info(this.getClass(), "Checking for components to undeploy in archive {0}.", archive.getAbsolutePath());
		    // 1: components to delete before deployment
		    ManagedComponentIF[] preComponentsForUndeploy = 
		    		sduAnalizer.getComponentsToDelete(archive.getAbsolutePath(), 1);
		    // Components the analyzer lists but that are not found as deployed are dropped before
		    // they reach the queue.
		    preComponentsForUndeploy = filterNonDeployedComponents(preComponentsForUndeploy);
		    if (preComponentsForUndeploy.length > 0) {
		        logger.info(this.getClass(), 
		                "msg.jspm.deployment.preparator.070", new String[]{ archive.getAbsolutePath(), listComponents(preComponentsForUndeploy, ", ") });
		        logger.info(this.getClass(), "msg.jspm.deployment.preparator.028", String.valueOf(preComponentsForUndeploy.length), archive.getAbsolutePath() );
		    }
		    // Called even for an empty array, so the queue gets a PRE entry for every analysed
		    // package.
		    queue.setUndeployComponents(preComponentsForUndeploy, validationItem, DeploymentOrderWhenType.PRE);		    
		    
		    // 2: components to delete after deployment
		    ManagedComponentIF[] postComponentsForUndeploy = 
	    		sduAnalizer.getComponentsToDelete(archive.getAbsolutePath(), 2);
		    // Same filtering as for the PRE list, applied to the components to remove after
		    // deployment.
		    postComponentsForUndeploy = filterNonDeployedComponents(postComponentsForUndeploy);
		    if (postComponentsForUndeploy.length > 0) {
		        logger.info(this.getClass(), 
		                "msg.jspm.deployment.preparator.071", new String[]{ archive.getAbsolutePath(), listComponents(postComponentsForUndeploy, ", ") });
		        logger.info(this.getClass(), "msg.jspm.deployment.preparator.036", String.valueOf(postComponentsForUndeploy.length), archive.getAbsolutePath() );
		    }
		    // Likewise always called, so every analysed package also gets a POST entry.
		    queue.setUndeployComponents(postComponentsForUndeploy, validationItem, DeploymentOrderWhenType.POST);
		    
		} catch (SDUAnalyzerProcessingException e) {
		    logger.error(this.getClass(), e);
		    // The failing item is looked up by its delivery unit; its status becomes FAILED and
		    // the exception message is added.
		    DeploymentItemIF deplItem = queue.getDeploymentItemWithDeliveryUnit(deliveryUnit);            
		    deplItem.updateValidationStatus(ValidationStatus.FAILED);
		    deplItem.addValidationMessage(e.getMessage());
		    
		}
        
        } 
        
    }

    /**
     * Keeps the requested component object, not the deployed one returned by the provider. Null or
     * empty input gives an empty array, never null; componentsProvider must be set whenever there
     * is at least one component.
     */
    private ManagedComponentIF[] filterNonDeployedComponents(
			ManagedComponentIF[] components) {

    	List<ManagedComponentIF> deployedComponents = new ArrayList<ManagedComponentIF>();
    	
    	if(components!=null && components.length>0){
    		
    		for(int i=0; i<components.length; i++){
    			
    			ManagedComponentIF component = components[i];
    			ManagedComponentIF deployedComponent = componentsProvider.findComponent(component);
    			
    			if(deployedComponent!=null){
        			deployedComponents.add(component);
    			}else{
    				tracer.info(this.getClass(), "msg.jspm.deployment.preparator.037", component.getFullComponentName());
    			}	
    		}
    		
    	}
    	
		// Example: three components of which one is found as deployed gives a one-element array,
		// and the other two are each traced.
		return deployedComponents.toArray(new ManagedComponentIF[]{});
	}

	/**
     * Next logic should be performed on this step:
     * <ul>
     * <li>For each delivery item in the queue get its deployment result and update queue</li>
     * <li>For each delivery item in the queue get its components validation result update queue</li>
     * </ul>
     * @param queue queue itself
     * @param compValidationResult components validation result given by components validator
     * @param validationException possible validation exception
     * @param externalRestarts number of external restarts
     */
    public void updateResults(final DeploymentQueueIF queue, final List<SDTDeliveryUnitIF> deployableUnits, final ComponentsValidationResult compValidationResult, final DiagException validationException, final int externalRestarts)
    {
        
        // Example: manager status 1 and component status 2 give WARNING; manager 2 and component 3
        // give FAILED; manager 0 and component 1 give WARNING.
        if (validationResult != null)
        {
            // eval total status (1 = ok, 3 = error)
            int mgrValidationStatus = validationResult.getStatus();
            // A missing component validation result counts as ok, so the manager status alone
            // decides.
            int compValidationStatus = compValidationResult == null ? 1 : compValidationResult.getStatus();
            if (mgrValidationStatus == 1 && 
                    compValidationStatus == 1) // ok
                queue.setValidationStatus(ValidationStatus.VALID);
            else if (mgrValidationStatus == 3 ||
                    compValidationStatus == 3)
                queue.setValidationStatus(ValidationStatus.FAILED);
            else
                queue.setValidationStatus(ValidationStatus.WARNING);
        }
                    
        // Item statuses are evaluated even when validationResult is null; the empty mappings then
        // give items no deployment result.
        updateItemResults(queue, deployableUnits, compValidationResult == null ? null : compValidationResult.getComponentResults());
        
        // Runs after the item updates, so a forbidden restart fails the queue whatever status was
        // set above.
        if (!queue.isServerRestartAllowed() && ( (validationResult != null && validationResult.isOfflineScheduled()) || externalRestarts > 0) ) {
        	tracer.error(this.getClass(), "It is not allowed to restart the server but there are either offline deployment "+
        			"or external restarts ({0})", externalRestarts);
            queue.updateValidationStatus(ValidationStatus.FAILED);
            queue.addValidationMessage(MessageProvider.getMessage("msg.jspm.deployment.preparator.018"));
        }

        // Manager messages are added only for a non-ok status, keeping a valid queue free of
        // informational text.
        if (validationResult != null &&
        		validationResult.getMessages() != null && 
                validationResult.getStatus() != 1)
        	queue.addValidationMessages(validationResult.getMessages());
        
        if (compValidationResult != null && 
        		compValidationResult.getMessages() != null && 
                compValidationResult.getStatus() != 1)
        	queue.addValidationMessages(compValidationResult.getMessages());
                    
        // Handled last, so a validation exception always leaves the queue FAILED regardless of the
        // statuses set before.
        if (validationException != null)
        {
            queue.addValidationMessage(validationException.getMessage());
            queue.setValidationStatus(ValidationStatus.FAILED);
        }
        
    }
    
    /**
     * Joins messages with a newline between entries and none at the end; null or empty input gives
     * an empty string. Example: {"a", "b"} gives "a\nb".
     */
    protected String getValidationMessagesAsString(final String[] messages)
    {
        
        StringBuffer validationMessage = new StringBuffer();
        
        if (messages != null)
            for (int i = 0; i < messages.length; i++)
            {
            
                if (validationMessage.length() > 0)
                    validationMessage.append('\n');
                validationMessage.append(messages[i]);
                
            }
        
        return validationMessage.toString();
        
    }
    
    /**
     * Without a manager validation result the queue is neither sorted nor flagged and an empty
     * result comes back.
     */
    public ValidationResult createOverallResult(final DeploymentQueueIF queue){
        
        ValidationResult result = new ValidationResult();
        
        if (validationResult != null){
        	
        	List<DeploymentOrderSubSetIF> deploymentOrderSubsets = getSuitableDeploymentOrderProvider(queue).getDeploymentOrderSet(queue).getDeploymentOrderSubSets();
            // Sorting uses the tool's item results and the subsets from the suitable provider,
            // while the plain provider is passed as the last argument.
            QueueDeploymentOrderSorter.sort(queue, 
                    validationResult.getItemResults(), 							// from deployment tool
                    deploymentOrderSubsets,

                    provider);
            
            // The flag is copied whether true or false, so a previous value on the queue is
            // overwritten.
            queue.setOfflineScheduled(validationResult.isOfflineScheduled());
            // A scheduled offline phase is recorded on the result and also marks the queue as
            // requesting an implicit restart.
            if (validationResult.isOfflineScheduled()) {
				result.addScheduledOfflinePhase();
				// implicitly set queue.isImplicitRestartRequested determines if it's a scheduled-offline-queue 
				queue.setImplicitRestartRequested(true);
			}
        }
        
        return result;
        
    }

    /**
     * An empty map instead of null lets getItemResult look items up without a null check.
     */
    protected Map<String, DeploymentManagerItemResultIF> getDeploymentResultMapping()
    {
        if (validationResult == null)
            return new HashMap<String, DeploymentManagerItemResultIF>();
        
        return validationResult.getDeploymentResultMapping(logger);

    }

    /**
     * Same empty-map rule as for the deployment mapping.
     */
    protected Map<String, DeploymentManagerItemResultIF> getUndeploymentResultMapping()
    {

        if (validationResult == null)
            return new HashMap<String, DeploymentManagerItemResultIF>();
        
        return validationResult.getUndeploymentResultMapping(logger);
    }
    
    /**
     * Keys are (name, vendor) pairs; null results and results missing either part are skipped, and
     * for duplicate keys the later result replaces the earlier one.
     */
    protected Map<StringPair, ComponentResult> getComponentToComResultMapping(final ComponentResult[] componentItemResults)
    {
        
        Map<StringPair, ComponentResult> componentToComResultMapping = new HashMap<StringPair, ComponentResult>();
        int l = componentItemResults != null ? componentItemResults.length : 0;
        for (int i = 0; i < l; i++)
        {
            
            if (componentItemResults[i] == null)
                continue;
            
            if (componentItemResults[i].getComponentName() == null || componentItemResults[i].getComponentVendor() == null) {
                // skip results without name or vendor
                continue;
            }
            
            componentToComResultMapping.put(
                    new StringPair(componentItemResults[i].getComponentName(), componentItemResults[i].getComponentVendor()),
                    componentItemResults[i]);
            
        }

        return componentToComResultMapping;
        
    }
    
    /**
     * Evaluates each given unit from three statuses through an ordered if-chain, then adds a
     * message to every queue item left UNKNOWN without messages.
     */
    protected void updateItemResults(final DeploymentQueueIF queue, final List<SDTDeliveryUnitIF> deployableUnits, final ComponentResult[] componentItemResults)
    {
        
            // deploy and undeploy tool results
            Map<String, DeploymentManagerItemResultIF> deploymentResultMapping = getDeploymentResultMapping();
            // Both mappings are built once and shared by every getItemResult call in the loop.
            Map<String, DeploymentManagerItemResultIF> undeploymentResultMapping = getUndeploymentResultMapping();
            
            // component validation results
            Map<StringPair, ComponentResult> componentToComResultMapping = getComponentToComResultMapping(componentItemResults); 
            
            tracer.debug(this.getClass(), "updateItemResults: dcDependencyCheckExplicitlyOrImplicitlySkipped = {0}", dcDependencyCheckExplicitlyOrImplicitlySkipped);
            tracer.debug(this.getClass(), "updateItemResults: cvlCheckSkipped = {0}", cvlCheckSkipped);
            // loop through original delivery items
            for (int i = 0; i < deployableUnits.size(); i++){
                
            	SDTDeliveryUnitIF deployableUnit = deployableUnits.get(i);
            	tracer.debug(this.getClass(), "updateItemResults: processing results for {0} ...", deployableUnit.getFullComponentName());
            	// Looked up by the unit's name and vendor, matching the keys built in
            	// getComponentToComResultMapping.
            	ComponentResult compResult = componentToComResultMapping.get(new StringPair(deployableUnit.getName(), deployableUnit.getVendor()));
            	tracer.debug(this.getClass(), "compResult = {0}", compResult);

                DeploymentManagerItemResultIF itemDeploymentResult = getItemResult(deployableUnit, deploymentResultMapping, undeploymentResultMapping);            
                tracer.debug(this.getClass(), "itemDeploymentResult = {0}", itemDeploymentResult);
                
                // status values: 0 = no result, 1 = ok, 2 = warning, 3 = error
            	int itemDeploymentStatus = 1;
            	// When the dependency check was skipped, the deployment status stays 1 whatever
            	// the tool reported.
            	if ( ! dcDependencyCheckExplicitlyOrImplicitlySkipped )
                    itemDeploymentStatus = itemDeploymentResult == null ? 0 : itemDeploymentResult.getStatus();

            	int compUpgradeStatus = 1;
            	int compDependencyStatus = 1;
            	// With the check active, a missing component result sets both statuses to 0, which
            	// none of the branches below treats as failure.
            	if ( ! cvlCheckSkipped ) {
                    if (compResult == null) {
	            		compUpgradeStatus = 0;
	            		compDependencyStatus = 0;
	            	} else {
	            		compUpgradeStatus = compResult.getUpgradeStatus();
	            		compDependencyStatus = compResult.getDependencyStatus();
	            	}
            	}

            	tracer.debug(this.getClass(), "itemDeploymentStatus = {0}", itemDeploymentStatus);
            	tracer.debug(this.getClass(), "compUpgradeStatus = {0}", compUpgradeStatus);
            	tracer.debug(this.getClass(), "compDependencyStatus = {0}", compDependencyStatus);
                
                DeploymentItemIF deployItem = queue.getDeploymentItemWithDeliveryUnit(deployableUnit);
                
                // Branch order matters: error beats warning. Example: deployment 1 with no
                // component result reaches the second branch and is VALID; deployment 0 with both
                // component statuses 1 matches no branch and keeps its status.
                if ((itemDeploymentStatus == 1 &&
                        compUpgradeStatus == 1 &&
                        compDependencyStatus == 1))
                {
                    deployItem.updateValidationStatus(ValidationStatus.VALID);
                    if (compResult != null && compResult.getDescriptions() != null)
                        deployItem.addValidationMessages(compResult.getDescriptions());
                    if (itemDeploymentResult != null && itemDeploymentResult.getDescriptions() != null)
                        deployItem.addValidationMessages(itemDeploymentResult.getDescriptions());
                    
                } else if(itemDeploymentStatus == 1 &&
						compResult == null) {
					//it's DC check PASSED and CVL results for this DC are EMPTY
					deployItem.updateValidationStatus(ValidationStatus.VALID);
							
				} else if(itemDeploymentStatus == 3 ||
						compUpgradeStatus == 3 ||
						compDependencyStatus == 3) {
		
					// Messages are added only from the side that actually reported 3, so warnings
					// from the other side do not appear on a failed item.
					deployItem.updateValidationStatus(ValidationStatus.FAILED);
					// add only true-fail messages:
					if (compUpgradeStatus == 3 ||
							compDependencyStatus == 3) {
						if (compResult != null && compResult.getDescriptions() != null) {
							deployItem.addValidationMessages(compResult.getDescriptions());
						}
					}
					
					if (itemDeploymentStatus == 3 &&
							itemDeploymentResult != null && itemDeploymentResult.getDescriptions() != null) {
						deployItem.addValidationMessages(itemDeploymentResult.getDescriptions());
					}
							
				} else if(itemDeploymentStatus == 2 ||
                        compUpgradeStatus == 2 ||
                        compDependencyStatus == 2)
                {
                    // Example: deployment 2 with no component result (statuses 0) lands here,
                    // since only the deployment status is 2.
                    deployItem.updateValidationStatus(ValidationStatus.WARNING);
                    if (compResult != null && compResult.getDescriptions() != null)
                        deployItem.addValidationMessages(compResult.getDescriptions());
                    if (itemDeploymentResult != null && itemDeploymentResult.getDescriptions() != null)
                        deployItem.addValidationMessages(itemDeploymentResult.getDescriptions());
                } 
                
                tracer.debug(this.getClass(), "{0} ValidationStatus {1}", deployableUnit.getFullComponentName(), deployItem.getValidationStatus()); 
                //loop for items
            }
            
            //add an OK message to items with UNKNOWN validation status and an empty validation messages list
            for (DeploymentItemIF deployItem: queue.getAllDeploymentItems()){
            	// Covers all items of the queue, including any not in deployableUnits, and only
            	// those still UNKNOWN with no messages at all.
            	if(deployItem.getValidationStatus() == ValidationStatus.UNKNOWN && deployItem.getValidationMessages().length == 0){
            		deployItem.addValidationMessage(MessageProvider.getMessage("msg.jspm.deployment.preparator.069", new String[]{deployItem.getComponent().getNewUnit().getFullComponentName()}));
            	}
            }
            
    }

	/**
	 * Uses the message for an explicitly skipped dependency check.
	 */
	private void markSkippedDependencyCheck(final DeploymentQueueIF queue, final List<SDTDeliveryUnitIF> deployableUnits) {
		markSkippedCheck(queue, deployableUnits, "msg.jspm.deployment.preparator.016");
    }

	/**
	 * Every unit becomes VALID with the given message filled in with vendor and name; a null list
	 * marks nothing.
	 */
	private void markSkippedCheck(final DeploymentQueueIF queue,
			final List<SDTDeliveryUnitIF> deployableUnits, String messageID) {
		int l = deployableUnits != null ? deployableUnits.size() : 0;
		for (int i = 0; i < l; i++)
		{
		    SDTDeliveryUnitIF unit = deployableUnits.get(i);
		    DeploymentItemIF deploymentItem = queue.getDeploymentItemWithDeliveryUnit(unit);
		    deploymentItem.updateValidationStatus(ValidationStatus.VALID);
		    deploymentItem.addValidationMessage(MessageProvider.getMessage(messageID, new String[] { unit.getVendor(), unit.getName() } ));
		}
	}

    /**
     * Same marking as the explicit skip, but with the message for unsupported SL SDAs.
     */
    private void markSkippedDependencyCheckBecauseSLSdaTypeNotSupported(final DeploymentQueueIF queue, final List<SDTDeliveryUnitIF> deployableUnits) {
        markSkippedCheck(queue, deployableUnits, "msg.jspm.deployment.preparator.040");
    }
    

    /** 
     * @return the logger
     */
    public LoggerIF getLogger() {
    	return this.logger;
    }


    /**
     * @param logger the logger to set
     */
    public void setLogger(LoggerIF logger) {
    	// The null check runs before any field changes, so a rejected logger leaves this object
    	// and its collaborators unchanged.
    	SDT.check(logger != null, "logger!= null");
        this.logger = logger;
        // The new logger is passed on to each non-null collaborator, keeping their output in the
        // same place as this validator's.
        if(this.componentsProvider!=null){
        	this.componentsProvider.setLogger(this.logger);
        }
        if(this.deploymentTool!=null){
        	this.deploymentTool.setLogger(this.logger);
        }
        if(this.provider!=null){
        	this.provider.setLogger(this.logger);
        }
        if(this.providerForFutureSupportedDCs!=null){
        	this.providerForFutureSupportedDCs.setLogger(this.logger);
        }
    }

	/**
	 * Example: components named A, B, C with ", " give "A, B, C"; null or empty input gives an
	 * empty string.
	 */
	private String listComponents(ManagedComponentIF[] components, String delimiter) {
		
		String listStr = "";
		
		if(components==null || components.length==0){
			return listStr;
		}
		
		listStr = components[0].getFullComponentName();
		
	 	for(int z=1; z<components.length; z++){ 
	 		listStr = listStr + delimiter;
	 		listStr = listStr + components[z].getFullComponentName(); 
	 	}
		
	 	return listStr;
	 	
	}
    
}
