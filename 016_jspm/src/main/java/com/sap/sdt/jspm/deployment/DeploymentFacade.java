/*
 * Gives callers one object for the whole deployment workflow. Most methods forward their call
 * unchanged to one of five collaborators: the deployment manager, the queue preparator, the queue
 * manager, the scenario queue manager or the usage controller. initialize must be called first,
 * because it copies these collaborators from a DeploymentFacadeProperties object. Before that, the
 * delegate fields are null and nearly every method would throw a NullPointerException;
 * cleanupFiles is the only method that checks. The facade keeps no queue state of its own, so
 * queue lifecycle rules belong to the delegates.
 */
package com.sap.sdt.jspm.deployment;

import com.sap.sdt.j2ee.model.NWDISystemRole;
import com.sap.sdt.j2ee.model.PPMSInstanceIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalElementIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.SDTFunctionalElementsPossessorIF;
import com.sap.sdt.j2ee.tools.compdetector.ComponentDetectorException;
import com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.AuthenticationException;
import com.sap.sdt.j2ee.tools.deploymentmgr.ConnectionException;
import com.sap.sdt.jspm.JSPMEventListenerIF;
import com.sap.sdt.jspm.JspmCoreApiFactory;
import com.sap.sdt.jspm.deployment.deploy.DeployProcessProperties;
import com.sap.sdt.jspm.deployment.deploy.DeploymentManagerException;
import com.sap.sdt.jspm.deployment.deploy.DeploymentManagerIF;
import com.sap.sdt.jspm.deployment.deploy.JSPMDeploymentListenerIF;
import com.sap.sdt.jspm.deployment.preparator.ModifiedComponentsRule;
import com.sap.sdt.jspm.deployment.preparator.QueuePreparatorException;
import com.sap.sdt.jspm.deployment.preparator.QueuePreparatorIF;
import com.sap.sdt.jspm.deployment.preparator.ValidationResult;
import com.sap.sdt.jspm.deployment.queuemanager.DVDCreateQueueOptions;
import com.sap.sdt.jspm.deployment.queuemanager.InboxCreateQueueOptions;
import com.sap.sdt.jspm.deployment.queuemanager.ListOfSCAsCreateQueueOptions;
import com.sap.sdt.jspm.deployment.queuemanager.QueueManagerException;
import com.sap.sdt.jspm.deployment.queuemanager.QueueManagerIF;
import com.sap.sdt.jspm.deployment.queuemanager.QueueProperties;
import com.sap.sdt.jspm.deployment.queuemanager.ScenarioQueueManagerIF;
import com.sap.sdt.jspm.deployment.queuemanager.StackCreateQueueOptions;
import com.sap.sdt.jspm.deployment.usages.UsageControllerException;
import com.sap.sdt.jspm.deployment.usages.UsageControllerIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;

import java.io.File;
import java.util.List;

public class DeploymentFacade implements DeploymentFacadeIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/DeploymentFacade.java#1 $";

	/**
	 * Only initialize sets this to true, and no method here sets it back to false.
	 */
	private boolean initialized = false;
	
	private DeploymentManagerIF deploymentManager;
	
	private QueuePreparatorIF queuePreparator;
	
	private QueueManagerIF queueManager;
	
	private LoggerIF logger;
	/**
	 * Set when the object is constructed, so a tracer exists even before initialize; setTracer can
	 * replace it.
	 */
	private TracerIF tracer = TracerAdmin.getTracer();
	private UsageControllerIF usageController;
	private ScenarioQueueManagerIF scenarioQueueManager;

	/**
	 * The logger is the only property this method checks. Any collaborator left null in props is
	 * stored as null, and the methods that forward to it fail later instead of here.
	 */
	public void initialize(DeploymentFacadeProperties props) {
		// This check runs before any field is assigned, so a missing logger is reported before the
		// facade takes on any collaborators.
		SDT.check(props.getLogger() != null, "logger != null");

		setLogger(props.getLogger());
		
		this.usageController = props.getUsageController();
		this.deploymentManager = props.getDeploymentManager();
		this.queuePreparator = props.getQueuePreparator();
		this.queueManager = props.getQueueManager();
		this.scenarioQueueManager = props.getScenarioQueueManager();
		
		// The flag is set last, after every collaborator field has been assigned.
		this.initialized = true;
	}
	
	/**
	 * @return Returns the logger.
	 */
	public LoggerIF getLogger() {
		return logger;
	}

	/**
	 * @param logger The logger to set.
	 */
	public void setLogger(LoggerIF logger) {
		// Unlike initialize, this setter does not check for null.
		this.logger = logger;
	}

	public void setTracer(TracerIF tracer) {
		this.tracer = tracer;
	}

	/**
	 * deployQueue, commitQueue and rollbackQueue all forward to the deployment manager. The facade
	 * imposes no order among them, so any sequence rules belong to that manager.
	 */
	public void deployQueue(DeploymentQueueIF queue)
			throws DeploymentManagerException {
		deploymentManager.deployQueue(queue);
	}

	public void commitQueue(DeploymentQueueIF queue)
			throws DeploymentManagerException {
		deploymentManager.commitQueue(queue);
	}

	public void rollbackQueue(DeploymentQueueIF queue)
			throws DeploymentManagerException {
		deploymentManager.rollbackQueue(queue);
	}

	/**
	 * Deployment listeners are registered on the deployment manager, while the check-event
	 * listeners below are registered on the queue preparator, so the two sets are separate.
	 */
	public void addDeploymentListener(JSPMDeploymentListenerIF listener) {
		deploymentManager.addDeploymentListener(listener);
	}

	public void removeDeploymentListener(JSPMDeploymentListenerIF listener) {
		deploymentManager.removeDeploymentListener(listener);
	}

	public void addJSPMCheckEventListener(JSPMEventListenerIF listener) {
		queuePreparator.addJSPMCheckEventListener(listener);
	}

	public void removeJSPMCheckEventListenerIF(JSPMEventListenerIF listener) {
		queuePreparator.removeJSPMCheckEventListenerIF(listener);
	}

	/**
	 * Both prepareQueue and checkQueue forward to the queue preparator, and each returns that
	 * preparator's ValidationResult unchanged.
	 */
	public ValidationResult prepareQueue(DeploymentQueueIF queue)
			throws QueuePreparatorException {
		return queuePreparator.prepareQueue(queue);
	}

	public ValidationResult checkQueue(DeploymentQueueIF queue)
			throws QueuePreparatorException {
		return queuePreparator.checkQueue(queue);
	}

	/**
	 * The package list and the properties are passed to the queue manager unchanged, and the
	 * facade does no validation of its own.
	 */
	public DeploymentQueueIF createQueue(List deploymentPackages, QueueProperties queueProperties) throws QueueManagerException {
		return queueManager.createQueue(deploymentPackages, queueProperties);
	}

	public void dismissQueue(DeploymentQueueIF queue)
			throws QueueManagerException {
		queueManager.dismissQueue(queue);
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.jspm.deployment.queuemanager.QueueManagerIF#findQueue(java.lang.String)
	 */
	public DeploymentQueueIF findQueue(String queueName) {
		return queueManager.findQueue(queueName);
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.jspm.deployment.queuemanager.QueueManagerIF#findLastQueue()
	 */
	public DeploymentQueueIF findLastQueue() {
		return queueManager.findLastQueue();
	}

	public void save() throws QueueManagerException {
		queueManager.save();
	}

	public void dismissAll() throws QueueManagerException {
		queueManager.dismissAll();
	}

	/**
	 * Each of the three overloads forwards to the queue manager overload with the same parameters.
	 * Defaults for an omitted queueId or approval flag are therefore chosen by the queue manager.
	 */
	public DeploymentQueueIF createQueueForFunctionalElementsInstallation(
			FunctionalElementIF[] functionalElements,
			SDTFunctionalElementsPossessorIF stackProductModel,
			List           deploymentItems) throws QueueManagerException
   {
	   return queueManager.createQueueForFunctionalElementsInstallation(functionalElements, stackProductModel, deploymentItems);
   }


	public DeploymentQueueIF createQueueForFunctionalElementsInstallation(
		   FunctionalElementIF[] functionalElements,
		   SDTFunctionalElementsPossessorIF stackProductModel,
		   List           deploymentItems,
		   String         queueId) throws QueueManagerException
	{
	   return queueManager.createQueueForFunctionalElementsInstallation(functionalElements, stackProductModel, deploymentItems, queueId);
	}


	public DeploymentQueueIF createQueueForFunctionalElementsInstallation(
			FunctionalElementIF[] functionalElements,
			SDTFunctionalElementsPossessorIF stackProductModel,
			List           deploymentItems,
			String         queueId,
			boolean		   isApprovalRequired) throws QueueManagerException
   {
	   return queueManager.createQueueForFunctionalElementsInstallation(functionalElements, stackProductModel, deploymentItems, queueId, isApprovalRequired);
   }

	/**
	 * Both engine-state methods ask the deployment manager on every call, and the facade caches
	 * neither answer.
	 */
	public boolean isJ2EEEngineRunning() {
		return deploymentManager.isJ2EEEngineRunning();
	}

	public boolean isJ2EEEngineStartFailed() {
	   return deploymentManager.isJ2EEEngineStartFailed();
	}

	public DeployProcessProperties getDeployProcessProperties(
			DeploymentQueueIF queue) {
		return deploymentManager.getDeployProcessProperties(queue);
	}

	public boolean isInitialized() {
		return initialized;
	}
	
	   /**
	    * Forwards to the usage controller, which returns the activated usages for the given
	    * components provider and queue.
	    */
	   public UsageIF[] activateUsages(ComponentsProviderIF    componentsProvider,
               DeploymentQueueIF       queue) throws UsageControllerException {
return usageController.activateUsages(componentsProvider, queue);
}

public void setPPMSData(ProductIF[] newProducts,
               PPMSInstanceIF[] ppsmInstancies) throws UsageControllerException {
usageController.setPPMSData(newProducts, ppsmInstancies);
}

   /**
    * The three methods for modified components all act on the queue preparator, so whatever they
    * select or replace is held there, not in this facade.
    */
   public List findModifiedComponentSuccessors(List deploymentItems) throws QueuePreparatorException {
		return queuePreparator.findModifiedComponentSuccessors(deploymentItems);
   }

   public void selectModifiedComponentSuccessors(List deploymentItems, ModifiedComponentsRule rule) throws QueuePreparatorException {
		queuePreparator.selectModifiedComponentSuccessors(deploymentItems, rule);
   }

   public void replaceModifiedComponents(List modifiedComponentInfos) {
	   queuePreparator.replaceModifiedComponents(modifiedComponentInfos);
   }

   /**
    * Logs in to two places in turn: first the deployment manager, then the component detector
    * reached through the JspmCoreApiFactory singleton. If the first login throws, the second is
    * never attempted. If the second throws, the deployment manager stays logged in, because
    * nothing here undoes it.
    */
   public void login(String user, String password) throws ConnectionException, AuthenticationException, com.sap.sdt.j2ee.tools.deploy.DeploymentException, ComponentDetectorException
   {
	   deploymentManager.login(user, password);
	   JspmCoreApiFactory.getInstance().getDeployedComponentsProvider().getComponentDetector().login(user, password);
   }

	public void cleanupFiles() {
		// This null check lets cleanupFiles run before initialize or without a queue manager, in
		// which case it does nothing.
		if (queueManager != null) {
			queueManager.cleanupFiles();	
		}
	}

	/**
	 * The four scenario methods that create queues from an SCA list, stack file, inbox or DVDs all
	 * forward to the scenario queue manager with their arguments unchanged.
	 */
	public DeploymentQueueIF createQueueFromSCAList(File[] archives,
			ListOfSCAsCreateQueueOptions queueOptions)
			throws QueuePreparatorException, QueueManagerException {
		return scenarioQueueManager.createQueueFromSCAList(archives, queueOptions);
	}

	public DeploymentQueueIF createQueueFromStacks(File stackFile, boolean isPatchesIncluded, NWDISystemRole nwdiRole, StackCreateQueueOptions queueOptions) throws QueueManagerException, DiagException {
		return scenarioQueueManager.createQueueFromStacks(stackFile, isPatchesIncluded, nwdiRole, queueOptions);
	}

	public DeploymentQueueIF createQueueFromInbox(File inbox, InboxCreateQueueOptions createQueueOptions) throws DiagException {
		return scenarioQueueManager.createQueueFromInbox(inbox, createQueueOptions);
	}

	public DeploymentQueueIF createQueueFromDVD(File javaDVD, File kernelDVD, boolean isUsageUpdate, boolean isContentInjectionEnabled, DVDCreateQueueOptions createQueueOptions) throws QueueManagerException, DiagException {
		return scenarioQueueManager.createQueueFromDVD(javaDVD, kernelDVD, isUsageUpdate, isContentInjectionEnabled, createQueueOptions);
	}
}
