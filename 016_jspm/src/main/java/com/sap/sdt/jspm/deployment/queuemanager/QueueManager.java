package com.sap.sdt.jspm.deployment.queuemanager;

import com.sap.sdt.j2ee.model.DeployableItem;
import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.DeployableItemType;
import com.sap.sdt.j2ee.model.MultipleSPStackIF;
import com.sap.sdt.j2ee.model.PPMSInstance;
import com.sap.sdt.j2ee.model.PPMSInstanceIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SoftwareFeatureIF;
import com.sap.sdt.j2ee.model.SoftwareFeatureStackIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalElementIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalElementInstalledStatus;
import com.sap.sdt.j2ee.model.functionalelementsmodel.MetaSoftwareComponentIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.SDTFunctionalElementsPossessorIF;
import com.sap.sdt.j2ee.tools.usages.DetectUsageException;
import com.sap.sdt.j2ee.tools.usages.UsageDetectorIF;
import com.sap.sdt.j2ee.tools.usages.UsagesHelper;
import com.sap.sdt.jspm.model.DateIF;
import com.sap.sdt.jspm.model.DeploymentApprovalStatus;
import com.sap.sdt.jspm.model.DeploymentItem;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.model.DeploymentQueue;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.model.DeploymentStatus;
import com.sap.sdt.jspm.model.JspmDataModelIF;
import com.sap.sdt.jspm.model.PersistentDate;
import com.sap.sdt.jspm.model.ValidationStatus;
import com.sap.sdt.jspm.tools.FileCleaner;
import com.sap.sdt.tools.model.SaveException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.misc.DateTimeHelper;
import com.sap.sdt.util.value.StringPair;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Manager of the deployment queue
 */
public class QueueManager implements QueueManagerIF, MsgIdConstants
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/queuemanager/QueueManager.java#1 $";
    
    /**
     * Only components of these runtime types are matched against the available items, so
     * components of any other runtime type never enter a queue through a functional element.
     */
    private static final MetaSoftwareComponentIF.KnownRuntimeTypes[] supportedSoftwareComponentRuntimeTypes = {
	MetaSoftwareComponentIF.KnownRuntimeTypes.J2EE
    }; 
    
    /**
     * Generated names are this prefix followed by the current time string.
     */
    private static final String QUEUE_NAME_PREFIX = "Queue_";

    private JspmDataModelIF dataModel;
    private LoggerIF logger;
    private TracerIF tracer;
    private UsageDetectorIF usageDetector;

    private FileCleaner fileCleaner;

    /**
     * Constructor using the queue manager properties
     * 
     * @param props
     */
    public QueueManager(QueueManagerPropertiesIF props)
    {
        // The data model, logger and tracer must be non-null. The file cleaner and usage detector
        // may be absent, but cleanupFiles and stack usage activation call them directly.
        initialize(props);
    }

    /**
     * Initialize the Queue Manager.
     * 
     * @param props the properties providing the services
     */
    private void initialize(QueueManagerPropertiesIF props)
    {
        // data model, logger and tracer are mandatory
        SDT.check(props.getDataModel() != null, "dataModel != null");
        SDT.check(props.getLogger() != null, "logger != null");
        SDT.check(props.getTracer() != null, "tracer != null");
        setTracer(props.getTracer());
        setLogger(props.getLogger());
        dataModel = props.getDataModel(); 
        fileCleaner = props.getFileCleaner();
        usageDetector = props.getUsageDetector();
    }
                  

    /**
     *  @return the logger
     */
    public LoggerIF getLogger()
    {
        return logger;
    }

    /**
     * @param the LoggerIF
     */
    public void setLogger(LoggerIF logger)
    {
        // A null logger is stored as well. It is passed on to the file cleaner only when it is
        // non-null and a cleaner is already set.
        this.logger = logger;
        
        if (logger == null) {
            return;
        }

        if (fileCleaner != null) {
                fileCleaner.setLogger(this.logger);
        }
    }



    /**
     *  @return the TracerIF
     */
    public TracerIF getTracer()
    {
        return tracer;
    }

    /**
     * @param the TracerIF
     */
    public void setTracer(TracerIF tracer)
    {
        this.tracer = tracer;
    }
        
    /**
     * It creates and adds new deployment queue to be deployed. The queue
     * structure contains of list of deployment items.
     * 
     * @param deploymentItems items to be deployed
     * @param queueProperties properties of the new queue
     * @return the new queue object
     */
    public DeploymentQueueIF createQueue(List deploymentItems,
	    QueueProperties queueProperties)
	    throws QueueManagerException
    {
	// A null id gives a generated queue name. Message 008 below still logs this id, so the log
	// shows null in that case.
	String queueId = queueProperties.getQueueID();
	tracer.debug(getClass(), "Entering createQueue with queueId={0} deploymentItems={1}", 
		queueId, deploymentItems);
	DeploymentQueue newQueue = new DeploymentQueue();
	DateIF date = new PersistentDate();
	newQueue.setCreationDate(date);
	newQueue.setClientName(queueProperties.getClientName());
	if (queueId == null) {
	    newQueue.setQueueName(createQueueName());
	} else {
	    newQueue.setQueueName(queueId);
	}
	newQueue.setDeploymentStatus(DeploymentStatus.NEW);
	if (deploymentItems != null) {
	    for (Iterator i = deploymentItems.iterator(); i.hasNext();) {
		DeploymentItemIF item = (DeploymentItemIF) i.next();
		// A stack item is expanded into one item per applicable support package. Every other item
		// is cloned and sorted by its deployable flag.
		if (item.getComponent().getType().equals(DeployableItemType.STACK)) {	        // it is a stack support package
                    // support pachage XSAs form the new version of the stack 
                    // (i.e. those which will be deployed, not those which are in the current stack version)
		    final SupportPackageStackIF stack = (SupportPackageStackIF) item.getComponent().getNewUnit();  
		    SupportPackageIF[] packages = stack.getApplicableSupportPackages();
		    // A stack with no applicable packages is not recorded on the queue and gets no PPMS
		    // data or usages.
		    if (packages != null && packages.length > 0) {
			for (int j = 0; j < packages.length; j++) {
                            DeployableItemIF deployableItem = stack.getDeployableItem(packages[j].getName(), packages[j].getVendor());
                            // Every applicable package must have a deployable item in the stack,
                            // otherwise the check fails.
                            SDT.check(deployableItem != null, 
                                    "No deployable item for " + packages[j]);
                            // Cloning gives the queue its own DeployableItem instances, separate
                            // from those held by the stack model.
                            addItemToQueue(newQueue, createDeploymentItem(clone(deployableItem)));                             
			}
			newQueue.addDeploymentStack(stack);
			fillPPMSInfoFromSelectedStack(newQueue, stack);
			// Usage activation runs only for system stacks, and only when the properties request
			// it.
			if (queueProperties.isUseStackForUsageActivation() && stack.isSystemStack()) {
			    try {
				UsagesIF stackUsages = usageDetector.getNewUsages(stack);
				// If the detector has no new usages for the stack, a full detection runs and the
				// standard system's usages are used. If those are still null, creation fails with
				// 030.
				if (stackUsages == null) {
				    usageDetector.detectUsages();
				    stackUsages = dataModel.getRootJ2EEElement().getStandardSystem().getUsages();	
				    if (stackUsages == null) {
					throw new QueueManagerException(MSG_QUEUE_MANAGER_030);
				    }
				}
				UsagesHelper.determineTargetActiveUsages(stackUsages, stack, getLogger());
				newQueue.setUsagesToActivate(stackUsages);
			    } catch (DetectUsageException e) {
				throw new QueueManagerException(MSG_QUEUE_MANAGER_030, e);
			    }
			}

		    }
		} else {
		    addItemToQueue(newQueue, item);
		}
	    }
	}

	newQueue.setLogger(logger);
	boolean isDowntimeAllowed = queueProperties.isDowntimeAllowed();
	tracer.debug(getClass(), "downtimeAllowed = {0}", 
		Boolean.valueOf(isDowntimeAllowed));
	// Downtime not allowed means the queue may not restart the server. The info message is logged
	// only in that case.
	if (!isDowntimeAllowed) {
	    getLogger().info(getClass(),
		    MSG_QUEUE_MANAGER_008, queueId);	
	}
	newQueue.setServerRestartAllowed(isDowntimeAllowed);
	if (queueProperties.isApprovalRequired()) {
	    newQueue.setDeploymentApprovalStatus(DeploymentApprovalStatus.INITIATED);
	}
	tracer.debug(getClass(), "Saving new queue {0} in JSPM data model", 
		newQueue);
	// The root node holds the queue that findLastQueue, findQueue and dismissQueue read. If save
	// fails, it is raised as 002 after the queue has been set here.
	dataModel.getJspmRootNode().setDeploymentQueue(newQueue);
	save();
	tracer.debug(getClass(), "createQueue returning {0}", newQueue);
	return newQueue;
    }
    
    /**
     * The component's deployable flag decides whether the clone goes to the deployable or the
     * not-deployable list.
     */
    private void addItemToQueue(DeploymentQueue newQueue, DeploymentItemIF item) {
        if (item.getComponent().isDeployable()) {
            newQueue.addDeploymentItem(createDeploymentItem(clone(item.getComponent())));
        } else {
            newQueue.addNotDeployableItem(createDeploymentItem(clone(item.getComponent())));
        }
    }

    private DeploymentItem createDeploymentItem(DeployableItemIF deployableItem) {
        return new DeploymentItem(DeploymentStatus.NEW, ValidationStatus.UNKNOWN, deployableItem);
    }
    
    /**
     * The copy is built from the old unit, new unit and type. The deployable flag is read before
     * the reference is reassigned, then set on the copy.
     */
    private DeployableItemIF clone(DeployableItemIF deployableItem) {
        boolean isDeployable = deployableItem.isDeployable(); // to be copied
        deployableItem = new DeployableItem(deployableItem.getOldUnit(), deployableItem.getNewUnit(), deployableItem.getType());
        deployableItem.setDeployable(isDeployable); // copy the isDeployable property
        return deployableItem;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.jspm.deployment.queuemanager.QueueManagerIF#createQueueForFunctionalElementsInstallation(com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalElementIF[], com.sap.sdt.j2ee.model.functionalelementsmodel.SDTFunctionalElementsPossessorIF, java.util.List)
     */
    public DeploymentQueueIF createQueueForFunctionalElementsInstallation(FunctionalElementIF[] functionalElements, SDTFunctionalElementsPossessorIF stackProductModel, List deploymentItems) throws QueueManagerException {
	// Uses a generated queue name and no approval.
	return createQueueForFunctionalElementsInstallation(functionalElements, stackProductModel, deploymentItems, null, false);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.jspm.deployment.queuemanager.QueueManagerIF#createQueueForFunctionalElementsInstallation(com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalElementIF[], com.sap.sdt.j2ee.model.functionalelementsmodel.SDTFunctionalElementsPossessorIF, java.util.List, java.lang.String, boolean)
     */
    public DeploymentQueueIF createQueueForFunctionalElementsInstallation(
	    FunctionalElementIF[] functionalElements,
	    SDTFunctionalElementsPossessorIF stackProductModel, List deploymentItems, String queueId, boolean isApprovalRequired)
	    throws QueueManagerException {
	// Approval status is set on the returned queue after the inner call has already saved the
	// model.
	DeploymentQueueIF queue = createQueueForFunctionalElementsInstallation(functionalElements, stackProductModel, deploymentItems, queueId);
	if (isApprovalRequired) {
	    queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.INITIATED);
	}
	
	return queue;
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.jspm.deployment.queuemanager.QueueManagerIF#createQueueForFunctionalElementsInstallation(com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalElementIF[], com.sap.sdt.j2ee.model.functionalelementsmodel.SDTFunctionalElementsPossessorIF, java.util.List, java.lang.String)
     */
    public DeploymentQueueIF createQueueForFunctionalElementsInstallation(FunctionalElementIF[] functionalElements, SDTFunctionalElementsPossessorIF stackProductModel, List deploymentItems, String queueId) throws QueueManagerException {
	tracer.debug(getClass(), 
		"Entering createQueueForFunctionalElementsInstallation with queueId={0} deploymentItems={1} functionalElements={2}",
		new Object[] {queueId, deploymentItems, functionalElements } 
	    );
	// Unlike createQueue, this sets no creation date, client name, PPMS data or usages.
	DeploymentQueue newQueue = new DeploymentQueue();
	if (queueId == null) {
	    newQueue.setQueueName(createQueueName());
	} else {
	    newQueue.setQueueName(queueId);
	}
	newQueue.setDeploymentStatus(DeploymentStatus.NEW);
	// Holds items that enter the queue only when a functional element needs them, keyed by name
	// and vendor. For a duplicate key, the later item replaces the earlier one.
	Map<StringPair, DeploymentItemIF> availableDeployableItemsWithoutModelScas = new HashMap<StringPair, DeploymentItemIF>();
	// initialize the queue
	if (deploymentItems != null) {
	    for (Iterator i = deploymentItems.iterator(); i.hasNext();) {
		DeploymentItemIF item = (DeploymentItemIF) i.next();
		// Only STACK and SUPPORT_PACKAGE items are considered. Items of any other type never reach
		// this queue.
		if (item.getComponent().getType().equals(DeployableItemType.STACK)) { // it is a stack support package
                    // support pachage XSAs form the new version of the stack 
                    // (i.e. those which will be deployed, not those which are in the current stack version)
		    final SupportPackageStackIF stack = (SupportPackageStackIF) item.getComponent().getNewUnit();  
		    SupportPackageIF[] packages = stack.getApplicableSupportPackages();
		    // A null package array is treated as empty.
		    for (int j = 0; j < (packages != null? packages.length : 0); j++) {
			DeployableItemIF deployableItem = stack.getDeployableItem(packages[j].getName(), packages[j].getVendor());
			if (deployableItem == null) {
			    deployableItem = new DeployableItem(null, packages[j], DeployableItemType.SUPPORT_PACKAGE);
			} else {
			    // we need a new instance of DeployableItem here - we cannot change it's type in situ
			    deployableItem = new DeployableItem(deployableItem.getOldUnit(), packages[j], DeployableItemType.SUPPORT_PACKAGE);
			}
			// Functional model SCAs always go into the queue. All other packages wait in the map.
			if (packages[j].getSoftwareComponent() != null && 
				packages[j].getSoftwareComponent().isFunctionalModel()) {
			    newQueue.addDeploymentItem(new DeploymentItem(DeploymentStatus.NEW, ValidationStatus.UNKNOWN, deployableItem));
			} else {
			    availableDeployableItemsWithoutModelScas.put(new StringPair(packages[j].getName(), packages[j].getVendor()), new DeploymentItem(DeploymentStatus.NEW, ValidationStatus.UNKNOWN, deployableItem));
			}
		    }                    
		    // The stack is recorded only if it contributed at least one package.
		    if (packages != null && packages.length>0) {
			newQueue.addDeploymentStack(stack);
		    }
		} else if (item.getComponent().getType().equals(DeployableItemType.SUPPORT_PACKAGE)) {
		    // Only a functional model SCA for an installed product is queued directly. Every other
		    // support package, including one whose new unit is not a SupportPackageIF, waits in
		    // the map.
		    SDTDeliveryUnitIF newUnit = (item.getComponent() != null ? item.getComponent().getNewUnit() : null);
		    if (newUnit instanceof SupportPackageIF && ((SupportPackageIF)newUnit).getSoftwareComponent() != null && ((SupportPackageIF)newUnit).getSoftwareComponent().isFunctionalModelForInstalledProduct()) {
			// functional model SCA for installed product will be deployed in any case
			newQueue.addDeploymentItem(item);
		    } else {
			String name = item.getComponent().getNewUnit().getName();
			String vendor = item.getComponent().getNewUnit().getVendor();
			availableDeployableItemsWithoutModelScas.put(new StringPair(name, vendor), item);
		    }
		}
	    }
	}   

	// The keys stored are the whole passed array, including elements already installed, even
	// though only the components of uninstalled ones are added here.
	if (functionalElements != null && functionalElements.length > 0) {
	    for (FunctionalElementIF fe: functionalElements) {
		if (!FunctionalElementInstalledStatus.INSTALLED.equals(fe.getInstalledStatus())) {
		    // only add the components of not installed FEs
		    addToQueueSCAsFromAvailableForThisFE(newQueue, availableDeployableItemsWithoutModelScas, fe);
		}
	    }
	    // all FEs with SCAs to be deployed are identified
	    newQueue.setFunctionalElementKeysForInstallation(functionalElements);
	}
	// the components of the installed FEs must be in the queue as well
	FunctionalElementIF[] allFEs = stackProductModel.getAllFunctionalElements();
	// stackProductModel and its element array must be non-null. Map items that no functional
	// element claims are left out of the queue.
	for (FunctionalElementIF fe: allFEs) {
	    if (FunctionalElementInstalledStatus.INSTALLED.equals(fe.getInstalledStatus())) {
		// but only add the components of installed FEs
		addToQueueSCAsFromAvailableForThisFE(newQueue, availableDeployableItemsWithoutModelScas, fe);
	    }
	}

	tracer.debug(getClass(), "Saving new queue {0} in JSPM data model", 
		newQueue);
	dataModel.getJspmRootNode().setDeploymentQueue(newQueue);
	save();
	tracer.debug(getClass(), "createQueue returning {0}", newQueue);
	// The logger is attached only after the queue has been saved.
	newQueue.setLogger(logger);

	return newQueue;
    }

    /**
     * Moves the deployment items of the J2EE components of the given
     * {@link FunctionalElementIF} from the available items into the queue.
     * An item is moved only once, so it is taken out of the available items.
     * 
     * @param newQueue the new queue
     * @param availableDeployableItems Deployable items for the model SCAs not included in the Queue
     * @param fe {@link FunctionalElementIF} for which the components must added
     */
    private void addToQueueSCAsFromAvailableForThisFE(DeploymentQueue newQueue, Map<StringPair, DeploymentItemIF> availableDeployableItems, FunctionalElementIF fe) {
	// Components are matched to map entries by name and vendor only.
	MetaSoftwareComponentIF[] metaSCs = fe.getDirectComponentsOfTypes(supportedSoftwareComponentRuntimeTypes);
	if (metaSCs != null) {
	    for (MetaSoftwareComponentIF metaSC: metaSCs) {
		// Removing rather than reading means a component shared by several elements is added once,
		// for the first element that claims it.
		DeploymentItemIF deploymentItem = availableDeployableItems.remove(new StringPair(metaSC.getName(), metaSC.getVendor()));
		// null if not available or already added for a previous FE
		if (deploymentItem != null) {
		    newQueue.addDeploymentItem(deploymentItem);
		}
	    }
	}
    }

    /**
     * It dismisses the given queue if it is the last queue
     * 
     * @param queue queue to erase
     * @throws QueueManagerException
     *             if the provided queue is null
     */
    public void dismissQueue(DeploymentQueueIF queue)
	    throws QueueManagerException
    {
    	// Null raises 003. A non-matching name or an absent stored queue returns silently and
    	// leaves everything unchanged.
    	if (queue != null) {
    	    DeploymentQueueIF oldQueue = dataModel.getJspmRootNode().getDeploymentQueue();
    	    if (oldQueue != null && oldQueue.getQueueName() != null && oldQueue.getQueueName().equals(queue.getQueueName())) {
    	        // Cleanup must run before removal, because cleanupFiles reads the status of the
    	        // stored queue and would find none afterwards.
    	        cleanupFiles();
    		    dataModel.getJspmRootNode().removeDeploymentQueue();
    		    save();
    		    
    	    }
    	} else {
            throw new QueueManagerException(MSG_QUEUE_MANAGER_003);
    	}
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.jspm.deployment.queuemanager.QueueManagerIF#findQueue(java.lang.String)
     */
    public DeploymentQueueIF findQueue(String queueName) {
	DeploymentQueueIF result = null;
	DeploymentQueueIF lastQueue = findLastQueue();
	// Only the stored queue can be found, and only by exact name. A null name never matches.
	if (lastQueue != null && lastQueue.getQueueName() != null && lastQueue.getQueueName().equals(queueName)) {
	    // this is only allowed if the queue is the last one
	    result = lastQueue;
	}
	return result;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.jspm.deployment.queuemanager.QueueManagerIF#findLastQueue()
     */
    public DeploymentQueueIF findLastQueue() {
	DeploymentQueueIF lastQueue = dataModel.getJspmRootNode().getDeploymentQueue();
	return lastQueue;
    }

    /**
     * This persists the current state of the model.
     * 
     * @throws QueueManagerException
     *             if the dataModel fails to be saved
     */
    public void save() throws QueueManagerException
    {
        try
        {
            dataModel.save();
        } catch (SaveException e)
        {
            // The SaveException is attached as a child, not passed as the cause.
            QueueManagerException ex = new 
                QueueManagerException(MSG_QUEUE_MANAGER_002); 
            ex.addChild(e);
            throw ex;
        }
    }

    /**
     * Erases the last queue
     * 
     * @throws QueueManagerException
     *             if the dataModel fails to be saved
     */
    public void dismissAll() throws QueueManagerException {
		// Same order as dismissQueue. This also runs when no queue is stored, and then only the
		// removal and save take effect.
		cleanupFiles();
	    dataModel.getJspmRootNode().removeDeploymentQueue();
	    save();
    }

    private String createQueueName()
    {
        return createQueueName(QUEUE_NAME_PREFIX);
    }

    private String createQueueName(String prefix)
    {
        return prefix + DateTimeHelper.getAsString(new Date());
    }

    /**
     * @param deployQueue
     */
    protected void fillPPMSInfoFromSelectedStack(
            DeploymentQueueIF deployQueue, SupportPackageStackIF stack) 
            throws QueueManagerException
    {
        List<PPMSInstance> instances = new ArrayList<PPMSInstance>();
        ProductIF[] stackPrdcts;
        // A single stack yields one product. A multiple stack yields one product per contained
        // stack, in the same order, and PPMS instances from all of them.
        if (!(stack instanceof MultipleSPStackIF)) {
            stackPrdcts = new ProductIF[] {stack.getProduct()};
            makePPMSInstance(instances, stack);
        } else {
            SupportPackageStackIF[] spStacks = 
                ((MultipleSPStackIF)stack).getSPStacks();
            stackPrdcts = new ProductIF[spStacks.length];
            for (int i = 0; i < spStacks.length; ++i) {
                stackPrdcts[i] = spStacks[i].getProduct();
                makePPMSInstance(instances, spStacks[i]);
            }
        }
        deployQueue.setStackPPMSProducts(stackPrdcts);
        deployQueue.setStackPPMSInstances(
                instances.toArray(new PPMSInstanceIF[instances.size()]));
    }

    /**
     * @param instances
     * @param stack
     */
    private void makePPMSInstance(List<PPMSInstance> instances,
            SupportPackageStackIF stack)
    {
        // This writes the replaced products onto the stack's product object, which is shared with
        // the model.
        stack.getProduct().setReplacedProducts(stack.getReplacedProducts());
        SoftwareFeatureStackIF[] fstacks = 
            stack.getApplicableSoftwareFeaturesStacks();
        // The array of applicable feature stacks must be non-null.
        for(int j=0; j<fstacks.length; j++) {
            SoftwareFeatureIF softwareFeature = 
                fstacks[j].getSoftwareFeature();
            if (softwareFeature != null) {
                // only features with complete data are taken over
                if (softwareFeature.getElementTypeID() != null && 
                        softwareFeature.getName() != null &&
                        softwareFeature.getVendor() != null &&
                        softwareFeature.getDescription() != null) {
                    PPMSInstance inst = 
                        new PPMSInstance(softwareFeature);
                    // Each instance is tagged with the product of the stack it came from, not with
                    // the outer multiple stack.
                    inst.setPpmsProductName(stack.getProduct().getName());
                    instances.add(inst);
                }
            }
        }
    }

    public void cleanupFiles() {
    	DeploymentQueueIF queue = findLastQueue();
    	if ( queue == null ) {
    	    tracer.debug(getClass(), "No queue.");
    	} else {
    	    tracer.debug(getClass(), "Queue deploy status {0}.", queue.getDeploymentStatus());
    	}
	
    	// Files are cleaned only for a queue with status DEPLOYED or DEPLOYED_WITH_WARNING. In
    	// those cases fileCleaner must be set.
    	if (queue != null && (queue.getDeploymentStatus().equals(DeploymentStatus.DEPLOYED) 
    		|| queue.getDeploymentStatus().equals(DeploymentStatus.DEPLOYED_WITH_WARNING))) {
    	    logger.info(getClass(), MSG_QUEUE_MANAGER_004);
    	    fileCleaner.cleanup();
			logger.info(getClass(), MSG_QUEUE_MANAGER_005);
		}
    }

}
