package com.sap.sdt.j2ee.tools.ccmsr;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.BCCentralServicesInstanceIF;
import com.sap.sdt.j2ee.model.ComputerSystemIF;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.J2EEEngineInstanceIF;
import com.sap.sdt.tools.rec.ExecutionStatusIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

import java.io.File;

/**
 * Controller for the sapccmsr process.
 * It knows whether it should initiate sapccmsr on scs, j2ee or both.
 */
public class CCmsrAgentsController implements MsgIdConstants, LoggingEnabledIF {

    /**
     * Modes for instanceName: J2EE and J2EECentralInstance act on the central instance, SCS on the
     * local SCS, and ALL on central, SCS and same-host dialog instances.
     */
    public static final String INSTANCE_J2EE = "J2EE";

    public static final String INSTANCE_SCS = "SCS";

    public static final String INSTANCE_ALL = "ALL";

    public static final String INSTANCE_CENTRAL = "J2EECentralInstance";

    /**
     * Model of the instance from which the stop is initiated.
     */
    protected J2EEEngineClusterIF engineModel = null;
    
    protected String instanceName = null;

    /**
     * Indicates for an instance whether it has already been executed and is
     * used to avoid executing it again for this specific instance if the
     * operation fails (by the retry mechanism). assumed to be not ready
     * for mulithreaded use
     */
    protected ExecutionStatusIF executionStatus = null;

    /**
     * Logger for messages and results to show on command window
     */
    protected LoggerIF log = null;

    protected String logId = null;

    /**
     * trc for Tracing.
     */
    protected TracerIF trc = TracerAdmin.getTracer();

    /**
     * instance must be one of the INSTANCE_ constants. Any other value makes execute do nothing,
     * and null fails on the first comparison.
     */
    public CCmsrAgentsController(J2EEEngineClusterIF model, ExecutionStatusIF executionStatus,
                                 LoggerIF logger, String logId, String instance) {
        this.engineModel = model;
        this.instanceName = instance;
        this.executionStatus = executionStatus;
        this.log = logger;
        this.logId = logId;
    }

    /**
     * @see com.sap.sdt.trace.LoggingEnabledIF#setLogger(com.sap.sdt.trace.LoggerIF)
     */
    public void setLogger(LoggerIF logger) {
        // A null logger is rejected, since every controller created here logs through it.
        SDT.check(logger != null, "logger!= null");
        this.log = logger;
    }

    /**
     * @see com.sap.sdt.trace.LoggingEnabledIF#getLogger()
     */
    public LoggerIF getLogger() {
        return log;
    }

    /**
     * Execute the sapccmsr on the instance specified by the instanceName.
     * 
     * @param action
     *            The action to execute.
     */
    public void execute(String action) throws SapCCMsrControllerException {
            executeOnAllInstancess(action);
    }

    /**
     * Execute the sapccmsr on all relevant instances, according to the mode.
     * 
     * @param action
     *            The action to execute.
     */
    protected void executeOnAllInstancess(String action) throws SapCCMsrControllerException {
        // The order is fixed: central instance first, then SCS, then dialog instances. An
        // exception skips the remaining instances.
        if ((instanceName.equals(INSTANCE_CENTRAL))
                || (instanceName.equals(INSTANCE_J2EE))
                || (instanceName.equals(INSTANCE_ALL))) {
            executeOnCCMSRCentralInstance(action);
        }

        if ((instanceName.equals(INSTANCE_SCS)) || (instanceName.equals(INSTANCE_ALL))) {
            executeOnCCMSRScsInstance(action);
        }

        if (instanceName.equals(INSTANCE_ALL)) {
            executeOnCCMSRDialogInstances(action);
        }
    }

    /**
     * Execute the CCMSR on the central instance.
     * 
     * @param action
     *            The action to execute.
     */
    protected void executeOnCCMSRCentralInstance(String action) throws SapCCMsrControllerException {
        J2EEEngineInstanceIF instance = this.engineModel.getCentralInstance();
        CcmsrInstancePropertiesIF props = createCcmsrInstanceProperties(instance);
        executeAction(props, this.engineModel.getVersion(), action);
    }
    
    /**
     * Execute the CCMSR on all J2EE dialog instances on the central instance's host.
     * 
     * @param action
     *            The action to execute.
     */
    protected void executeOnCCMSRDialogInstances(String action) throws SapCCMsrControllerException {
        ComputerSystemIF centralSystem = engineModel.getCentralInstance().getJ2EEEngineInstanceHost();
        J2EEEngineInstanceIF[] instances = engineModel.getJ2eeEngineInstances();
        for (int i=0; i<instances.length; i++) {
            J2EEEngineInstanceIF currentInstance = instances[i];
            // Only dialog instances on the central instance's host are handled; those on other
            // hosts are skipped.
            if (!currentInstance.isCentralInstance() &&
                currentInstance.getJ2EEEngineInstanceHost().isSameHost(centralSystem)) {
                CcmsrInstancePropertiesIF props = createCcmsrInstanceProperties(currentInstance);
                executeAction(props, this.engineModel.getVersion(), action);
            }
        }
    }
    
    /**
     * Execute the CCMSR on the SCS instance.
     * 
     * @param action
     *            The action to execute.
     */
    protected void executeOnCCMSRScsInstance(String action) throws SapCCMsrControllerException {
        // don't handle a remote scs instance
        if (this.engineModel.isRemoteScs()) {
            return;
        }

        // The SCS properties use the SCS's own executable directory.
        BCCentralServicesInstanceIF scsInstance = this.engineModel.getCentralServicesInstance();
        CcmsrInstancePropertiesIF props = new ScsInstanceCcmsrProperties(scsInstance, logId);
        executeAction(props, this.engineModel.getVersion(), action);
    }

    /**
     * Execute the SAPCCMSR on the instance described by the properties.
     * 
     * @param props
     *            The properties of the instance - could be scs or j2ee instance.
     * @param version
     *            The version of the instance.
     * @param action
     *            The action to execute.
     */
    protected void executeAction(CcmsrInstancePropertiesIF props, String version, String action) throws SapCCMsrControllerException {
        
        if (action.equals(CcmsrControllerIF.ACTION_STOP)) {
            this.trc.info(getClass(), "Stopping sapccmsr agent for instance:" + props.getInstanceName());
            // Status names are per action and instance, e.g. stop.sapccmsr.j2eeInstance_00. A
            // retry therefore skips instances already done, and stop and start are tracked apart.
            String statusName="stop.sapccmsr." + props.getStatusId();
            // Without an execution status, the action always runs.
            if ((this.executionStatus == null) || !this.executionStatus.wasExecuted(statusName)) {
            	getSapCCMsrController(props, version).stopSapCcmsrAgent();
                // The instance is marked executed only after the controller call returns; a thrown
                // exception leaves it to be retried.
                setStatusToExecuted(statusName);
                this.log.info(getClass(), MS001, new String[] {props.getInstanceNumber()});
            }
        }

        // Stop and start are matched separately; any other action does nothing here.
        if (action.equals(CcmsrControllerIF.ACTION_START)) {
        	this.trc.info(getClass(), "Starting sapccmsr agent for instance:" + props.getInstanceName());
            String statusName="start.sapccmsr." + props.getStatusId();
            if((this.executionStatus == null) || !this.executionStatus.wasExecuted(statusName)) {
                getSapCCMsrController(props, version).startSapCcmsrAgent();
                setStatusToExecuted(statusName);
                log.info(getClass(), MS007, new String[] { props.getInstanceNumber() });
            }
        }
    }

    /**
     * Returns the sap ccmsr properties for dialog and central instances.
     * @param instance The J2EE instance.
     * @return The ccmsr properties of the instance.
     */
    public CcmsrInstancePropertiesIF createCcmsrInstanceProperties(J2EEEngineInstanceIF instance) {
        File executableDir = null;
        // With a local SCS, its executable directory is passed as the preferred one. With a remote
        // SCS it stays null, and the instance's own directory is used.
        if (!engineModel.isRemoteScs()) {
            executableDir = engineModel.getCentralServicesInstance().getExecutableDirectory();
        }
        File ctRunDir = instance.getCtRunDirectory();
        // A new properties object is made per call. The configured flag lives on the instance
        // model, so it carries over between calls.
        J2eeInstanceCcmsrProperties props = new J2eeInstanceCcmsrProperties(instance, executableDir, logId);
        props.setCtRunDir(ctRunDir);
        return props;
    }

    /**
     * Returns the CCMSR Controller for the given version.
     * 
     * @param props		The instance properties information
     * @param version	The version of the instance
     * @return a CCMSR Controller.
     */
    public CcmsrControllerIF getSapCCMsrController(CcmsrInstancePropertiesIF props, String version) {  	
    	// A new controller is made on every call, chosen by engine version, and given this logger
    	// before it is returned.
    	CCMSRControllerFactoryIF controllerFactory = J2eeFactoryManager.getCCMSRControllerFactory(version);
    	CcmsrControllerIF controller = controllerFactory.createCCMSRController(props);
    	controller.setLogger(log);
    	return controller; 	
    }
    
    private void setStatusToExecuted(String statusName) {
        if (this.executionStatus != null) {
            this.executionStatus.setToExecuted(statusName);
        }
    }

}
