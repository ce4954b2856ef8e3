package com.sap.sdt.jspm.model;

import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.PPMSInstanceIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalElementIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalElementKeyIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderWhenType;
import com.sap.sdt.jspm.deployment.preparator.ValidationResult;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.MessageText;

import java.util.List;
import java.util.Map;

/**
 * The interface providing access to queue.
 */
public interface DeploymentQueueIF extends DeployableObjectIF, LoggingEnabledIF {
	
    /** RCS Info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/model/DeploymentQueueIF.java#1 $";

    /** The deployment start time key */
    public static final String START_DEPLOYMENT_TIME = "StartDeploymentTime";
    /** The deployment end time key */
    public static final String END_DEPLOYMENT_TIME = "EndDeploymentTime";

    /** The deployment item sequence key */
    public static final String ITEM_SEQUENCE = "ItemSequence";
    
    /** Used in SPS query mode */
    public static final String STACK_SEQUENCE = "StackSequence";

    /** The queue name key */
    public static final String QUEUE_NAME = "QueueName";

    /** The queue overall deployment message key */
    public static final String QUEUE_DEPLOYMENT_MESSAGE = "OverallDeploymentMsg";
    /** The queue overall valdiation message key */
    public static final String QUEUE_VALIDATION_MESSAGE = "OverallValidationMsg";
    /** The queue deployment restart flag key */
    public static final String IS_DEPLOYMENT_RESTART_NEEDED = "deploymentRestartNeeded";
    /** The queue deployment suspend status key */
    public static final String DEPLOYMENT_SUSPEND_STATUS = "DeploymentSuspendStatus";
    
    /**
     * Specifies the items in the deployment queue that should be returned to client's queue in case of Primer-NonPrimer deployment.
     */
    public static final String NOTDEPLOYABLE_ITEM_SEQUENCE = "NotDeployableItemSequence";

    /** Is the engine need to save application settings. */
    public static final String IS_APP_SETTINGS_SAVE_NEEDED = "AppSettingsSaveNeeded";
    /** Is the engine need to restore application settings. */
    public static final String IS_APP_SETTINGS_RESTORE_NEEDED = "AppSettingsRestoreNeeded";
    /** Is implicit restart either NW or SAP was requested. */
    public static final String IS_IMPLICIT_RESTART_REQUESTED = "ImplicitRestartRequested";
    /** The engine allowed system restarts. */
    public static final String JSPM_INITIATED_SYSTEM_RESTARTS = "JspmInitiatedSystemRestarts";
    /** The engine is allowed restart the server. */
    public static final String SERVER_RESTART_ALLOWED = "ServerRestartAllowed";
    /** The flag indicating whether deployment of offline components have been scheduled by user or not. */
    public static final String OFFLINE_SCHEDULED = "OfflineScheduled";
    /** The running instances list **/
    public static final String RUNNING_INSTANCES = "RunningInstances";
    /** the approval status **/
    public static final String DEPLOYMENT_APPROVAL_STATUS = "ApprovalStatus";
    
    /**
     * Property key for the deployment transaction ID, the value behind getDeploymentTransactionID
     * and setDeploymentTransactionID. The key is the string value, not the constant name, so
     * renaming the constant is harmless but changing the string means values stored under the old
     * key are no longer matched.
     */
    public static final String DEPLOYMENT_TRANSACTION_ID = "DeploymentTransactionID";
    
    /**
     * Property key for the flag read by isForceEngineBootstrap. When the flag is false, the queue
     * is uploaded to all servers without bootstrapping the engine. When it is true, the engine
     * bootstraps itself, but only the phases listed in
     * 'deployment.engine.force.bootstrap.for.phase' are executed.
     */
    public static final String FORCE_ENGINE_BOOTSTRAP = "ForceEngineBootstrap";
    
    /**
     * Property key for the functional element keys that the framework registers services for
     * during doActivate. Both setFunctionalElementKeysForInstallation overloads write this value,
     * and the getter always returns keys, never full functional elements.
     */
    public static final String FUNCTIONAL_ELEMENT_KEYS_FOR_INSTALL = "FEKeysForInstall";
    /**
     * Property key for the PPMS products of a stack queue. Unlike most keys in this interface it
     * starts in lower case, and it must be matched exactly as written.
     */
    public static final String STACK_PPMS_PRODUCTS = "stackPPMSProducts";
    /**
     * Property key for the PPMS instances of a stack queue. Like STACK_PPMS_PRODUCTS it starts in
     * lower case and must be matched exactly as written.
     */
    public static final String STACK_PPMS_INSTANCES = "stackPPMSInstances";
    
    /**
     * Property key for the flag meaning the deployment engine was stopped because a restart was
     * requested. The flag is read by the engine interruption check when queues of a restarted
     * engine are reused, so it has to survive that restart together with the queue.
     */
    public static final String IS_ENGINE_STOPPED = "EngineStopped";
    /**
     * Property key for the client name returned by getClientName.
     */
    public static final String CLIENT_NAME = "ClientName";
    /**
     * Property key for the queue creation date. The value is a DateIF, not a String like the start
     * and end deployment times.
     */
    public static final String CREATION_DATE = "CreationDate";
    
    /**
     * Property key for the flag that skips Support Package migrations of the queue's delivery
     * units. Its getter is getSkipSPMigrations, not an is-prefixed method.
     */
    public static final String SKIP_SP_MIGRATIONS = "SkipSPMigrations";
    /**
     * Property key for the usages to activate. A non-null value restricts which items of the queue
     * are activated; null leaves the queue unrestricted.
     */
    public static final String USAGES_TO_ACTIVATE = "UsagesToActivate";
    
    /**
     * Returns the queue name of the deployment queue.
     * @return The queue name
     */
    public String getQueueName();

    /**
     * Sets the queue name of the deployment queue.
     * @param queueName The queue name
     */
    public void setQueueName(String queueName);
    
    /**
     * Returns the client name of the deployment queue.
     * @return clientName
     */
    public String getClientName();
    
    /**
     * Sets the creation date of this queue.
     */
    public void setCreationDate(DateIF creationTime);
    
    /**
     * Returns the creation date of this queue.
     * @return The creation date
     */
    public DateIF getCreationDate();
        
    /**
     * Sets the client name of the deployment queue.
     * @param clientName The client name
     */
    public void setClientName(String clientName);
	
	/**
     * Return the deployment items
     * @return a copy of the deployable item list or an empty array if there are no deployable items
     */
    public DeploymentItemIF[] getDeploymentItemSequence();
    
    /**
     * The method will search for Deployments items that are not yet deployed
     * and return them. An empty list is returned if all the itmes are deployed.
     * @return an array of not deployed deployment items
     */
    public DeploymentItemIF[] getNonDeployedDeploymentItems();

    /**
     * The method will search for Deployments items that are deployed
     * and return them. An empty list is returned if none of the itmes are deployed.
     * @return an array of deployed deployment items
     */
	public DeploymentItemIF[] getDeployedDeploymentItems();
	/**
     * Get array of delivery units that are not yet deployed on all the CEs.
     *
     * @return an array of not deployed SDTDeliveryUnit.
     */
    public SDTDeliveryUnitIF[] getNonDeployedDeliveryUnits();
    
    /**
     * Return dev comp objects for all delivery units that the item contains.
     * Should not be used for deployment. Use getNonDeployedDeliveryUnits() instead.
     * For SP Stack deployment, the methods should be used to get all DC objects that are implicitly
     * used in the queue - as a result of their presence in delivery units.
     * @return array of DevComps for all delivery units.
     */
    public DevCompPatchIF[] getDCfromDeliveryUnits();
    
    /**
     * Gets all deployment items including undeployed ones and raw deployment items.
     * @return all deployment items
     */
    public DeploymentItemIF[] getAllDeploymentItems();

    /**
     * Gets all managed components included in this queue. The undeployed item components can be included or not.
     * @param includeUndeployedItems true to include managed components from undeployed queue items,
     *     otherwise false
     * @return the managed components array
     */
    public ManagedComponentIF[] getDeploymentManagedComponents(boolean includeUndeployedItems);
	
	/**
     * Gets the DeploymentItem that contains specified SDT DeliveryUnit.
     * NOTE: Not intended to be used if DeploymentItem is resolved using SPS Universe
     * @param unit
     *      the deployment unit to look for
     * @return
     *      the deployment item containing provided SDT deployment unit
     *      or null if deployment item is not found
     */
    public DeploymentItemIF getDeploymentItemWithDeliveryUnit(SDTDeliveryUnitIF unit);

    /**
     * Sets the items of this deployment queue.
     * @param deploymentItems an array of deployments items or in other words, an array with the
     *     items to be deployed from this queue
     */
    public void setDeploymentItemSequence(DeploymentItemIF[] deploymentItems);

    /**
     * Add single deployment item to this queue.
     * @param di is the appropriate model object
     */
    public void addDeploymentItem(DeploymentItemIF di);

    /**
     * Returns the time when a deployment was last activated on this queue.
     * @return The last activation time
     */
    public String getStartDeploymentTime();

    /**
     * Sets the time when a deployment was last activated on this queue.
     */
    public void markStartDeploymentTime();

   /**
     * Returns the time when a deployment was last deactivated for this queue.
     * @return The last deactivation time
     */
    public String getEndDeploymentTime();

    /**
     * Sets the time when a deployment was last deactivated for this queue.
     *
     * @param ds is deployment status for this queue
     */
    public void markEndDeploymentTime( DeploymentStatus ds );

    /**
     * Set deployment status on this deployment queue.
     *
     * @param status is deployment status.
     */
    public void setDeploymentStatus( DeploymentStatus status );

    /**
     * * Updates deployment status on this deployment queue
     *
     * @param toUpdate
     *      the deployment status to update to (overriding) if that one is of higher precedence
     */
    public void updateDeploymentStatus( DeploymentStatus toUpdate );

    /**
     * Return deployment messages from the queue after doDeployment method has been called.
     * Note: Called as part of initialization of engine task.
     * @return an array with done status
     */
    public String[] getDeploymentMessages();

    /**
     * Add single deployment message to this deployment queue.
     * Includes all info about what has been deployed. Status is store internally
     * and called within doDeployment method.
     *
     * @param deploymentMessage an array of deployed items messages
     */
    public void addDeploymentMessage(String deploymentMessage);

    /**
     * Set validation status on this deployment queue.
     *
     * @param status is validation status.
     */
    public void setValidationStatus( ValidationStatus status );
    
    /**
     * Updated the validation status on this queue
     *
     * @param toUpdate
     *      the validation status to update to (override) if it is of higher precedence than current one
     */
    public void updateValidationStatus( ValidationStatus toUpdate );

    /**
     * Return validation messages from the queue after doValidation method has been called.
     * Note: Called as part of initialization of engine task.
     * @return an array with validation status
     */
    public String[] getValidationMessages();

    /**
     * Add single validation message to this deployment queue.
     * Includes all info about what has been validated. Is stored internally
     * and called within doValidation method.
     *
     * @param deploymentMessage is array of validation messages;
     * each array element starts with item name, adds messages from deployment item preparator
     * and adds messages from each every validator on this item
     */
    public void addValidationMessage(String deploymentMessage);

    /**
     * Add deployment messages to this deployment queue.
     * Includes all info about what has been deployed. Status is store internally
     * and called within doDeployment method.
     *
     * @param deploymentMessages an array of deployed items messages
     */
    public void addDeploymentMessages(String[] deploymentMessages);

    /**
     * Add a message to the beginning of the deployment queue's deployment messages.
     * @param deploymentMessage message to be added
     */
    public void addFirstDeploymentMessage(String deploymentMessage);

    /**
     * Add validation messages to this deployment queue.
     * Includes all info about what has been validated. Is stored internally
     * and called within doValidation method.
     *
     * @param deploymentMessages is array of validation messages;
     * each array element starts with item name, adds messages from deployment item preparator
     * and adds messages from each every validator on this item
     */
    public void addValidationMessages(String[] deploymentMessages);

    /**
     * Add deployment messages to this deployment queue.
     * Includes all info about what has been deployed. Status is store internally
     * and called within doDeployment method.
     *
     * @param deploymentMessages an array of deployed items messages
     */
    public void addDeploymentMessages(MessageText[] deploymentMessages);

    /**
     * Add validation messages to this deployment queue.
     * Includes all info about what has been validated. Is stored internally
     * and called within doValidation method.
     *
     * @param validationMessages is array of validation messages;
     * each array element starts with item name, adds messages from deployment item preparator
     * and adds messages from each every validator on this item
     */
    public void addValidationMessages(MessageText[] validationMessages);
    
    /**
     * Sets the validation messages
     *
     * @param validationMessages 
     */
    public void setValidationMessages(String[] validationMessages);
    
    /**
     * Sets the deployment messages
     *
     * @param deployMessages 
     */
    public void setDeploymentMessages(String[] deployMessages);

    /**
     * Set the restart flag.
     * 
     * @param isRestartNeeded
     */
    public void setDeploymentRestartNeeded (boolean isRestartNeeded);

    /**
     * Return whether restart is needed or not
     * @return yes if restart is needed
     */
    public boolean isDeploymentRestartNeeded ();

    /**
     * Checks whether some of the components have not been deployed because of
     * not having all needed components for the deployment definition of the
     * deployment item.
     * 
     * @return true when components have not been deployed because of missing
     *         components in the definition or false when all components have
     *         been deployed.
     */
    public boolean hasUndeployedComponents();
    
    /**
     * Return the deployment suspend status from the queue after doDeployment method has been called.
     * If the method is called before doDeployment but after deploymentQueueUploaded notification,
     * the result is the same as returned by the last successful execution of doDeployment.
     * Note: Called as part of initialization of engine task.
     * @return deployment engine suspend status
     */
    public DeploymentSuspendStatus getDeploymentSuspendStatus();

    /**
     * Set the deployment suspend status.
     * 
     * @param status
     */
    public void setDeploymentSuspendStatus( DeploymentSuspendStatus status );

    
    /**
     * Used in SPS query mode.
     * @return array containing uploaded SPStacks.
     */
    public SupportPackageStackIF[] getDeploymentStacksSequence();
    
    /**
     * Used in SPS query mode. Replaces the whole stack sequence returned by
     * getDeploymentStacksSequence, whereas addDeploymentStack adds a single stack.
     */
    public void setDeploymentStacksSequence( SupportPackageStackIF[] sps );
    
    /**
     * Used in SPS query mode.
     * @param sps
     */
    public void addDeploymentStack(SupportPackageStackIF sps);
    
    /**
     * Checks whether save application settings step has been triggered.
     * @return true if the step should be performed and false otherwise.
     */
    public boolean isAppSettingsSaveNeeded();

    /**
     * Sets whether save application settings step should be performed before restart.
     * @param isAppSettingsSaveNeeded the flag indicating whether the step should be executed.
     */
    public void setAppSettingsSaveNeeded(boolean isAppSettingsSaveNeeded);

    /**
     * Checks whether restore application settings step has been triggered.
     * @return true if the step should be performed and false otherwise.
     */
    public boolean isAppSettingsRestoreNeeded();

    /**
     * Sets whether restore application settings step should be performed after restart.
     * @param isAppSettingsRestoreNeeded the flag indicating whether the step should be executed.
     */
    public void setAppSettingsRestoreNeeded(boolean isAppSettingsRestoreNeeded);

    /**
     * Sets flag indicating the implicit restart of NW either SAP has been requested.
     * @param isImplicitRestartRequested true if implicit restart is requested and false otherwise.
     */
    public void setImplicitRestartRequested( boolean isImplicitRestartRequested );

    /**
     * Returns true if implicit restart of NW either SAP has been requested.
     * In this case the framework will not perform any configured restarts.
     * @return true if implicit restart is requested and false otherwise.
     */
    public boolean isImplicitRestartRequested();

    /**
     * Gets configured information related to system restarts.
     * @return information related to system restarts.
     */
    public SystemRestartsIF getSystemRestartsInfo();

    /**
     * Returns value indicating whether JSPM is allowed to restart the NW either SAP server if needed.
     * @return true if JSPM is allowed to restart <b>and</b> user does not prevent the restart and false otherwise.
     */
    public boolean isServerRestartAllowed();

    /**
     * Sets value indicating whether JSPM is allowed to restart the NW either SAP server if needed.
     * @param allowed true if JSPM is allowed to restart <b>and</b> user does not prevent the restart and false otherwise.
     */
    public void setServerRestartAllowed( boolean allowed );

    /**
     * Get the DiagException stored to the queue.
     * Used when we want to store the cause of unsuccessful deployment.
     * 
     * @return 
     *      DiagException will contain the cause of failure
     */
    public DiagException getQueueException();

    /**
     * Set the DiagException to the queue.
     * Used when we want to store the cause of unsuccessful deployment.
     * 
     * @param exception 
     *      the cause of failure
     */
    public void setQueueException(DiagException exception);
    
    /**
     * Retrieves if offline deployment has been scheduled by user.
     * @return whether the deployment of offline components from within this queue has been scheduled by user
     */
    public Boolean isOfflineScheduled();

    /**
     * Marks the deployment of the offline components from within this queue to have been scheduled by user.
     * @param isOfflineScheduled whether the deployment of offline components within from queue has been scheduled by user
     * @see #isOfflineScheduled()
     */
    public void setOfflineScheduled( Boolean isOfflineScheduled);
    
    /**
     * Returns the running instances in the cluster as reported by framework-extension if supported.
     * This information is used to decide if a proper handling of initiating the NW restart is needed or could/should be skipped
     * @return The running instances.
     */
    public ClusterInstanceIF[] getRunningInstances();

    /**
     * Sets the running instances.
     * @param runningInstances The running instances as reported by framework-extension if supported.
     */
    public void setRunningInstances(ClusterInstanceIF[] runningInstances);
    
    /**
     * Returns the message reporting the state of the deploying components, also including migration status information.
     * The application should summarize their own status message to this object before returning control to the framework.
     * @return the status message reporting the state of the deploying components.
     */
    public String getMigrationStatusMessage();
    
    /**
     * Sets the message reporting the state of the deploying components.
     * @param message the status message reporting the state of the deploying components.
     */
    public void setMigrationStatusMessage(String message);
    
    /**
     * Returns whether the deployment engine should bootstrap itself in order to perform the upload of the deployment queue within this deploy request.
     * If the result is false the engine will make sure that the deployment queue contained in this request is uploaded on all servers
     * without explicitly bootstrapping the engine. Typically this is avoided in order to not re-initialize the deployment engine on servers that
     * do not contain deployment items in the deployment queue.
     * This can be enforced by user to request additional configuration parameters for that server, but only 'phases' specified in
     * 'deployment.engine.force.bootstrap.for.phase' are executed.  
     * 
	 * @return the forceEngineBootstrap
	 */
	public boolean isForceEngineBootstrap();

	/**
	 * Sets whether the deployment engine should bootstrap itself in order to perform the upload of the deployment queue within this deploy request.
	 * This can be enforced by utility request additional configuration parameters for that server, but only 'phases' specified in
     * 'deployment.engine.force.bootstrap.for.phase' are executed.  
     * 
	 * @param forceEngineBootstrap the forceEngineBootstrap to set
	 */
	public void setForceEngineBootstrap(boolean forceEngineBootstrap);
	
	/**
	 * Returns the approval status stored under DEPLOYMENT_APPROVAL_STATUS.
	 * isDeploymentApprovalProcessTriggered and isDeploymentApprovalRequired are defined in terms
	 * of this value: the first is true for any status other than NO, the second only for ACTIVE.
	 */
	public DeploymentApprovalStatus getDeploymentApprovalStatus();

	/**
	 * Setting the status also changes the results of isDeploymentApprovalProcessTriggered and
	 * isDeploymentApprovalRequired, because both are derived from it.
	 */
	public void setDeploymentApprovalStatus(
			DeploymentApprovalStatus deploymentApprovalStatus);
	/**
	 * @return true if approval status of a queue is not NO
	 */
	public boolean isDeploymentApprovalProcessTriggered(); 
	/**
	 * @return true if approval status of a queue is ACTIVE
	 */
	public boolean isDeploymentApprovalRequired();
	
	/**
	 * Return deploy transaction Id for a queue
	 * @return transactionId
	 */
	public String getDeploymentTransactionID();

	/**
	 * @param transactionID the deployment transaction id to set
	 */
	public void setDeploymentTransactionID(String transactionID);
	
	/**
	 * Return components that are not deployed and have WHEN EXECUTE BEFORE DEPLOYMENT deployment order type
	 * @return
	 */
	public ManagedComponentIF[] getPreDeploymentUndeployedComponents();
	
	/**
	 * Return components that are not deployed and have WHEN EXECUTE AFTER DEPLOYMENT deployment order type
	 * @return
	 */
	public ManagedComponentIF[] getPostDeploymentUndeployedComponents();
	
	/**
	 * Register undeployed components for a deliveryUnit 
	 * @param undeployComponents list of undeployed components
	 * @param deliveryUnit context DeliveryUnit
	 * @param orderWhen when the user want's to deploy these components DeploymentOrder#BEFORE_DEPLOYMENT or DeploymentOrder#AFTER_DEPLOYMENT 
	 */
	public void setUndeployComponents(ManagedComponentIF[] undeployComponents, SDTDeliveryUnitIF deliveryUnit, DeploymentOrderWhenType orderWhen);
	
	/**
	 * Returns the registered undeployed components mapped to their deployment items
	 * @return map of undeployed components to deployment items
	 */
	public Map<String, DeploymentItemIF> getUndeployedComponentToDeployItemMap();
	
	/**
	 * Returns flag indicating whether the a deployment item containing undeployed custom
	 * Service/Library SDA module are being updated by the queue. 
	 * @return
	 */
	public boolean hasSlSdas();
	
	/**
	 * Returns list of deployment items that have sps, containing data from
	 * functional elements model.
	 * @return
	 */
	public DeploymentItemIF[] getDeploymentItemsWithFunctionalModel();
	
	/**
	 * @return list of supported support packages in this queue that have data from functional
	 *    elements model. They are currently only contained in the limited list of SAR deliveries.
	 *    The list might be empty (not null) if none are found.
     */
	public SupportPackageIF[] getSupportPackagesWithFunctionalModel();
	
	/**
     * Get HTML-style presentation of LogAnalyzer results.
     * @return
     *      a String containing filename of the HTML report file
     */
    public String getLogAnalyzerHTMLPresentationFile();

    /**
     * Sets the content of HTML-style presentation of LogAnalyzer results.
     * @param html
     *      a String containing HTML to be used as report
     */
    public void setLogAnalyzerHTMLPresentationFile(String html);
    
    /**
     * Returns true if the queue contains deployment item with specified dev component/version.
     * @param dcName name of dev comp
     * @param dcVersion version of dev comp
     * @param partialVersion - if true compares against $highMajor.$highMinor, if false against $highMajor.$highMinor.$highPatchLevel 
     * @return true if deployment item with specified dev component/version is found, false otherwise
     */
    public boolean containsComponent(String dcName, String dcVersion, boolean partialVersion);
    
    /**
     * Clears the messages related to the current deployment queue deployment and validation
     */
    public void clearDeploymentQueueMessages();

    /**
     * Get PPMS Products related to this queue.
	 * @return PPMS Products related to this queue.
	 */
	public ProductIF[] getStackPPMSProducts();

	/**
	 * Sets PPMS Products related to this queue.
	 * @param ppmsProducts to be set as related to this stack queue.
	 */
	public void setStackPPMSProducts(ProductIF[] ppmsProducts);

	/**
	 * Get PPMS Instances related to this queue.
	 * @return PPMS Instances related to this queue.
	 */
	public PPMSInstanceIF[] getStackPPMSInstances();

	/**
	 * Sets PPMS Instances related to this queue.
	 * @param ppmsInstances to be set as related to this stack queue.
	 */
	public void setStackPPMSInstances(PPMSInstanceIF[] ppmsInstances);

	/**
	 * Returns whether the Deployment engine was stopped because restart has been requested.
	 * Used for Engine Interruption check when reusing of deployment queues of restarted engine is done.
	 * @return
	 */
	public boolean isEngineStopped();

	/**
	 * Sets whether the Deployment engine was stopped because restart has been requested.
	 * Used for Engine Interruption check when reusing of deployment queues of restarted engine is done.
	 * @param engineStopped
	 */
	public void setEngineStopped(boolean engineStopped);

	/**
	 * Sets Functional Element Keys for which framework needs to register some services during doActivate
	 * @param fes array holding functional elements
	 */
	public void setFunctionalElementKeysForInstallation(FunctionalElementIF[] fes);
	
	/**
	 * Overload that takes the keys directly; the overload above takes functional elements. Either
	 * way, getFunctionalElementKeysForInstallation hands back keys.
	 */
	public void setFunctionalElementKeysForInstallation(FunctionalElementKeyIF[] feKeys);

	/**
	 * Returns Functional Element Keys currently installed
	 * @return array holding functional element keys currently installed
	 */
	public FunctionalElementKeyIF[] getFunctionalElementKeysForInstallation();
	
	/**
	 * Add deployment items that does not need to be deployed in primer-nonPrimer approach collected by
	 * getDeploymentItemsBasedOnPrimerNonPrimerApproach
	 * 
	 * @param deploymentItem
	 */
	public void addNotDeployableItem(DeploymentItemIF deploymentItem);
	
	/**
	 * Set deployment items that does not need to be deployed in primer-nonPrimer approach collected by
	 * getDeploymentItemsBasedOnPrimerNonPrimerApproach
	 * 
	 * @param deploymentItems
	 */
	public void setNotDeployableItems(DeploymentItemIF[] deploymentItems);
	
	/**
	 * Returns all items that does not need to be deployed in primer-nonPrimer approach collected by 
	 * getDeploymentItemsBasedOnPrimerNonPrimerApproach
	 * 
	 * @return
	 */
	public DeploymentItemIF[] getNotDeployableItems();
	
	/**
	 * Returns whether we have to perform validation steps for deployment items in this queue.
	 * It is possible for component deployment to be blocked if component version status is RED
	 * and in that case we will return false
	 * 
	 * @return - true if we have to perform validation steps (default), false if deployment should not be blocked
	 */
	public boolean shouldPerformValidation();

	/**
	 * Maps Validation status to Validation Result
	 * 
	 * @return ValidationResult
	 */
	public ValidationResult mapValidationStatusToResult();
	
	/**
	 * Validation status of each of deployment items is set to GREEN, indicating that everything is OK
	 */
	public void initializeComponentsValidationStatus();
	
	/**
	 * Provide the combined list of validation messages, also including metadata.
	 * @return The collection of validation messages and all other associated messages of the deployment engine and participating components.
	 */
	public List<String> getFormatedValidationMessages();
	
	/**
	 * Do or don't perform Support Package migrations of delivery units in the queue
	 * @param skipSPMigrations
	 */
	public void setSkipSPMigrations(boolean skipSPMigrations);
	
	/**
	 * Returns whether Support Package migrations of delivery units in the queue are skipped
	 * @return
	 */
	public boolean getSkipSPMigrations();
	
	/**
	 * Constrain original queue to contain only items with usages that are explicitly requested to be activated
	 * 
	 * @param usages UsagesIF object - set of JSPM Usages that are needed for activation. The metadata might contain useful info about the usage
	 */
	public void setUsagesToActivate(UsagesIF usages);
	
	/**
	 * Returns the modifications made to the usages database of the deploying delivery units. If the result is not null this restricts
	 * the items that are to be activated.
	 * @return
	 */
	public UsagesIF getUsagesToActivate();
}
