/*
 * Drives the work of applying a deployment queue. It turns deployment-order cluster operations
 * into engine start, stop, restart, wait and bootstrap-mode calls. It hands deployable units to
 * the external deployment tool as normal, rolling, rollback or commit runs, and patches
 * non-deployable units (kernel, IGS, SAP JVM, host agent) through detectors and patchers. It
 * writes tool results back into queue and item statuses, messages and approval state, with
 * updateResults as the central place for that. Every collaborator is read from the
 * DeploymentManagerPropertiesIF given at construction; the tracer is a static field shared by all
 * instances. Progress and undeployment events from the tool are forwarded to the registered JSPM
 * listeners.
 */
package com.sap.sdt.jspm.deployment.deploy;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.DevelopmentComponent;
import com.sap.sdt.j2ee.model.EngineInstanceIF;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.J2EEEngineInstanceIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SoftwareComponent;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.j2ee.tools.deployinfo.DeployInfoIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentEvent;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentListenerIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerDeploymentException;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerDeploymentResult;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerItemResult;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerUndeploymentResult;
import com.sap.sdt.j2ee.tools.deploymentmgr.UndeploymentAction;
import com.sap.sdt.j2ee.tools.deploymentmgr.UndeploymentEvent;
import com.sap.sdt.j2ee.tools.deploymentmgr.UndeploymentListenerIF;
import com.sap.sdt.j2ee.tools.feimport.FunctionalElementsImporterFactoryIF;
import com.sap.sdt.j2ee.tools.hostagent.SapHostAgentException;
import com.sap.sdt.j2ee.tools.hostagent.SapHostAgentPatcherIF;
import com.sap.sdt.j2ee.tools.hostagent.SapHostAgentSupportPackageIF;
import com.sap.sdt.j2ee.tools.igs.IgsPatchManagerIF;
import com.sap.sdt.j2ee.tools.igs.detect.DetectIgsComponentException;
import com.sap.sdt.j2ee.tools.igs.detect.DetectIgsComponentIF;
import com.sap.sdt.j2ee.tools.kernel.EngineHandlerException;
import com.sap.sdt.j2ee.tools.kernel.ExecutionFailedException;
import com.sap.sdt.j2ee.tools.kernel.KernelPatchManagerIF;
import com.sap.sdt.j2ee.tools.kernel.detect.DetectKernelComponentException;
import com.sap.sdt.j2ee.tools.kernel.detect.DetectKernelComponentIF;
import com.sap.sdt.j2ee.tools.sapjvm.SapJvmException;
import com.sap.sdt.j2ee.tools.sapjvm.SapJvmPatcherIF;
import com.sap.sdt.j2ee.tools.sapjvm.SapJvmSupportPackageIF;
import com.sap.sdt.j2ee.tools.tasksequences.TaskSequencesIF;
import com.sap.sdt.j2ee.tools.tasksequences.TaskSequencesProvider;
import com.sap.sdt.jspm.JspmCoreApiFactory;
import com.sap.sdt.jspm.admin.DeployWorkflowStrategy;
import com.sap.sdt.jspm.deployedsdu.DeployedComponentsProviderIF;
import com.sap.sdt.jspm.deployment.deploy.cms.CMSInboxException;
import com.sap.sdt.jspm.deployment.deploy.cms.CMSInboxIF;
import com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterException;
import com.sap.sdt.jspm.deployment.deploy.engine.OperateClusterIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderActionIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderActionParameterIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderActionSetIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderActionType;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderClusterOperation;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderClusterOperationIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderProviderIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderSetIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderSubSetIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderUndeploymentException;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderUndeploymentOperationIF;
import com.sap.sdt.jspm.deployment.order.exec.DeploymentOrderActionExecIF;
import com.sap.sdt.jspm.deployment.usages.UsageController;
import com.sap.sdt.jspm.gui.deployment.VersionHelper;
import com.sap.sdt.jspm.model.ClusterInstance;
import com.sap.sdt.jspm.model.ClusterInstanceIF;
import com.sap.sdt.jspm.model.DeploymentApprovalStatus;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.model.DeploymentStatus;
import com.sap.sdt.jspm.model.DeploymentSuspendStatus;
import com.sap.sdt.jspm.model.JspmDataModelIF;
import com.sap.sdt.jspm.tools.JSPMComponentFilter;
import com.sap.sdt.jspm.tools.eval.JspmEvaluationIF;
import com.sap.sdt.jspm.trace.JspmExtLoggingManagerIF;
import com.sap.sdt.jspm.trace.JspmExtLoggingProps;
import com.sap.sdt.jspm.trace.LogManager;
import com.sap.sdt.tools.cfg.BuildException;
import com.sap.sdt.tools.cfg.OperationException;
import com.sap.sdt.tools.filecheck.DirectoryFreeSpaceList;
import com.sap.sdt.tools.filecheck.LowDiskSpaceChecker;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.MacroHandler;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.tools.TemplatesMacroprocessor;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.diag.DevelopmentSupportRequiredException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.string.SString;
import com.sap.sdt.util.value.StringPair;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 * Base class for deployment managers
 */
public abstract class AbstractDeploymentManager implements DeploymentManagerIF, DeploymentListenerIF, MsgIdConstants,
		UndeploymentListenerIF {

	/** The rcs version identifier. */
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/deploy/AbstractDeploymentManager.java#1 $";

	// Names of the parameters in BOOTSTRAP action
	public static final String BOOTSTRAP_ACTION_PARAM_NAME = "conponentName";

	/**
	 * Together with the name constant above, these are the parameter names
	 * getDeployProcessProperties looks for in a DEPLOY_BOOTSTRAP action. They are compared
	 * ignoring case, so the deployment order must use these exact spellings apart from case.
	 */
	public static final String BOOTSTRAP_ACTION_PARAM_VENDOR = "conponentVendor";

	// Source string for progress events generated due to system restart and
	// shutdown
	public static final String EVENT_SOURCE_SYSTEM = "System";

	/**
	 * Paired with EVENT_SOURCE_SYSTEM as the event source of restartCluster and
	 * restartClusterInNormalMode, so listeners see the same source for both restart variants.
	 */
	public static final String EVENT_SOURCE_RESTART = "Restart";

	// Source string for progress events generated due to successful update of
	// NON-Deployable Components
	public static final String EVENT_SOURCE_UPDATE_COMPONENTS = "Update components";

	/**
	 * Second half of the event source used by startEngine.
	 */
	public static final String EVENT_SOURCE_START = "Start";

	/**
	 * Second half of the event source used by both stopCluster and stopEngine, so listeners cannot
	 * tell the two stop paths apart by source.
	 */
	public static final String EVENT_SOURCE_STOP = "Stop";

	/**
	 * Second half of the event source used by waitEngine for every kind of wait, start or stop,
	 * whole cluster or J2EE only.
	 */
	public static final String EVENT_SOURCE_WAIT = "Wait";

	/**
	 * Source of the status events sent by the two-argument fireJspmDeploymentEvent overload, which
	 * always pairs it with the values 3 and 5.
	 */
	private static final StringPair EVENT_SOURCE_STATUS = new StringPair("progress", "status");

	/**
	 * Full name of the NW component
	 */
	private static final String NW_FULL_NAME = "sap.com/NetWeaver";

	// Logger facility instance.
	protected LoggerIF logger = null;

	/**
	 * Inserted into the queue messages by updateResults right after they are cleared, whenever a
	 * deployment result carries messages. If it is still null, that null is what gets passed to
	 * addDeploymentMessage.
	 */
	protected String activatedUsagesMessage = null;

	// Tracer facility instance.
	protected static TracerIF tracer = TracerAdmin.getTracer();

	/**
	 * Properties container.
	 */
	private DeploymentManagerPropertiesIF props;

	/**
	 * List of files to be deleted
	 */
	private List filesToDelete = new ArrayList();

	/**
	 * Registered JSPM deployment listeners
	 */
	private List deploymentListeners = new ArrayList();

	/**
	 * Default constructor.
	 */
	public AbstractDeploymentManager(DeploymentManagerPropertiesIF props) {
		// All setup happens in initialize. The props object must supply a non-null logger and
		// tracer, and both are checked before anything is stored.
		this.initialize(props);
	}

	/**
	 * Initialize the managers - property settings etc.
	 */
	protected void initialize(DeploymentManagerPropertiesIF props) {
		// Both checks run before any field is written, so a props object that fails them never
		// becomes this manager's configuration.
		SDT.check(props.getLogger() != null, "logger != null");
		SDT.check(props.getTracer() != null, "tracer != null");

		// setTracer writes the static field. Constructing a manager therefore replaces the tracer
		// for every existing instance as well, not just this one.
		this.setTracer(props.getTracer());
		this.setLogger(props.getLogger());

		// Stored last and never replaced. Every protected getter below reads its collaborator from
		// props on each call and caches nothing, so a change inside props takes effect at once.
		this.props = props;
	}

	public LoggerIF getLogger() {
		return this.logger;
	}

	public void setLogger(LoggerIF logger) {
		this.logger = logger;
	}

	public TracerIF getTracer() {
		// Returns the class-wide static tracer, which is whatever the most recently constructed or
		// configured manager set.
		return AbstractDeploymentManager.tracer;
	}

	public void setTracer(TracerIF tracer) {
		// Assigns the shared static field, so the new tracer takes effect for all instances.
		AbstractDeploymentManager.tracer = tracer;
	}

	/**
	 * Commit deployment queue
	 */
	public void commitQueue(DeploymentQueueIF queue) throws DeploymentManagerException {
		// Only flips the queue's approval status. No deployment tool call is made here; the
		// tool-side commit is done by commitDeployableUnitsRolling.
		queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.COMMITED);
	}

	/**
	 * Rollback deployment queue
	 */
	public void rollbackQueue(DeploymentQueueIF queue) throws DeploymentManagerException {
		// Like commitQueue, this only records ERROR as the approval status and makes no deployment
		// tool call.
		queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.ERROR);
	}

	/**
	 * Cleanup method
	 */
	protected void cleanup() {
		// Deletes every file or directory queued in filesToDelete, then empties the list. A second
		// call finds nothing to do and does not retry earlier entries.
		tracer.entering(this.getClass(), "cleanup()");
		tracer.info(this.getClass(), "Deleting {0} temporay files and directories...", filesToDelete.size() + "");
		Iterator it = filesToDelete.iterator();
		while (it.hasNext()) {
			SdtFile f = new SdtFile((File) it.next());
			f.setLogger(this.getLogger());
			// Entries that are already gone are skipped, so the deletion loop tolerates files that
			// were removed elsewhere before cleanup runs.
			if (f.exists()) {
				f.delete();
			}
		}
		// The list is cleared even if some deletions had no effect. Entries are not kept for a
		// later retry.
		filesToDelete.clear();
		tracer.exiting(this.getClass());
	}

	public void removeDeploymentListener(JSPMDeploymentListenerIF listener) {
		// Removes the first listener equal to the argument. Because addDeploymentListener refuses
		// duplicates, at most one entry matches.
		deploymentListeners.remove(listener);
	}

	public void addDeploymentListener(JSPMDeploymentListenerIF listener) {
		// Duplicates are rejected by equals, so registering the same listener twice still gives
		// only one notification per event.
		if (!deploymentListeners.contains(listener)) {
			deploymentListeners.add(listener);
		}
	}

	/**
	 * Converts a tool undeployment event into a JSPM event. STARTED becomes 0 and FINISHED becomes
	 * 2, the same first values deploymentActionPerformed passes through, and the second value is
	 * always 9. Any other action throws DevelopmentSupportRequiredException back into the
	 * undeployment tool that called this listener.
	 */
	public void undeploymentActionPerformed(UndeploymentEvent event) {
		int jspmAction;
		UndeploymentAction action = event.getUndeployAction();
		if (action.equals(UndeploymentAction.STARTED)) {
			jspmAction = 0;
		} else if (action.equals(UndeploymentAction.FINISHED)) {
			jspmAction = 2;
		} else {
			throw new DevelopmentSupportRequiredException("Unknown UndeploymentAction " + action);
		}
		// always notify for deployment
		fireJspmDeploymentEvent(new JSPMDeploymentEvent(event.getSource(), jspmAction, 9,
				event.getStatusMessage()));
	}

	/**
	 * Returns an array snapshot taken under the instance lock. A listener can therefore add or
	 * remove listeners while fireJspmDeploymentEvent is looping without disturbing that loop.
	 */
	protected synchronized JSPMDeploymentListenerIF[] getDeploymentListenersCopy() {
		return (JSPMDeploymentListenerIF[]) deploymentListeners.toArray(new JSPMDeploymentListenerIF[0]);
	}

	protected void fireJspmDeploymentEvent(JSPMDeploymentEvent event) {

		// Iterates the snapshot, not the live list, so a listener registered during this call
		// first receives the next event.
		JSPMDeploymentListenerIF[] listenersCopy = getDeploymentListenersCopy();
		for (int i = 0; i < listenersCopy.length; i++) {
			// Each listener gets its own try block. An exception from one is logged and the
			// remaining listeners are still notified, and nothing propagates to the deployment
			// step that fired the event.
			try {
				listenersCopy[i].jspmDeploymentActionPerformed(event);
			} catch (Exception e) {
				logger.error(getClass(), new JavaException(e));
			}
		}
	}

	/**
	 * Builds the event and resolves the message text through MessageProvider only when messageID
	 * is non-null. With a null ID the event carries no message, and the params are ignored.
	 */
	protected void fireJspmDeploymentEvent(StringPair nameVendor, int actionType, int operationType, String messageID,
			String... messageParams) {
		JSPMDeploymentEvent event;
		if (messageID == null) {
			event = new JSPMDeploymentEvent(nameVendor, actionType, operationType);
		} else {
			String message = MessageProvider.getMessage(messageID, messageParams);
			event = new JSPMDeploymentEvent(nameVendor, actionType, operationType, message);
		}
		fireJspmDeploymentEvent(event);
	}

	protected void fireJspmDeploymentEvent(String messageID, String... messageParams) {
		// Shortcut for plain status messages, using the fixed EVENT_SOURCE_STATUS source and the
		// values 3 and 5 that deploymentActionPerformed also uses for unrecognised tool actions.
		fireJspmDeploymentEvent(EVENT_SOURCE_STATUS, 3, 5, messageID, messageParams);
	}

	/**
	 * Executes one undeploy operation.
	 */
	protected void executeUndeployOperation(DeploymentOrderUndeploymentOperationIF undeploymentOpration,
			DeploymentQueueIF queue) throws DeploymentManagerException {
		// Runs the prepared undeployment operation. Its order-level exception is rewrapped as a
		// DeploymentManagerException whose message parameter is the undeployment path, and the
		// original is kept as a child.
		try {
			undeploymentOpration.execute();
		} catch (DeploymentOrderUndeploymentException e) {
			DeploymentManagerException newEx = new DeploymentManagerException("msg.jspm.deployment.deploy.087",
					new String[] { undeploymentOpration.getUndeploymentPath() });
			newEx.addChild(e);
			throw newEx;
		}
	}

	/**
	 * Executes one cluster operation.
	 */
	protected void executeClusterOperation(DeploymentOrderClusterOperationIF clusterOperation, DeploymentQueueIF queue)
			throws DeploymentManagerException {
		// Dispatches on target, then type, both compared ignoring case. For example, target ENGINE
		// with type WAIT_J2EE_STARTED_MINIMAL becomes waitEngine(true, false, true), which calls
		// waitJ2EEEngineStartMinimal. An unknown type for a known target fails SDT.check. An
		// unknown target matches no branch and the operation does nothing.
		if (clusterOperation.getTarget().equalsIgnoreCase("CLUSTER")) {
			if (clusterOperation.getType().equalsIgnoreCase("RESTART")) {
				// For a CLUSTER RESTART, the bootstrap mode and action come straight from the
				// operation and are handed to switchMode.
				OperateClusterIF.BootstrapModeEnum mode = clusterOperation.getMode();
				OperateClusterIF.BootstrapActionEnum action = clusterOperation.getAction();
				this.restartCluster(queue, mode, action);
			} else if (clusterOperation.getType().equalsIgnoreCase("START")) {
				// For a CLUSTER START, a SAFE mode is turned into a SAFE/NONE restart. Any other
				// mode, including one that carries an action, goes through switchInNormalNone, so
				// the operation's action value is not used in that branch.
				if (clusterOperation.getMode().equals(OperateClusterIF.BootstrapModeEnum.SAFE)) {
					this.restartCluster(queue, OperateClusterIF.BootstrapModeEnum.SAFE,
							OperateClusterIF.BootstrapActionEnum.NONE);
				} else {
					this.restartClusterInNormalMode(queue);
				}
			} else if (clusterOperation.getType().equalsIgnoreCase("STOP")) {
				// A stop is skipped when the queue already records the engine as stopped. Only
				// stopEngine sets that flag and only startEngine clears it; stopCluster does not
				// touch it.
				if (!queue.isEngineStopped()) {
					stopCluster(queue);
				}
			} else {
				SDT.check(false, "DeploymentManager.executeClusterOperation() "
						+ "- unknown engine operation type: " + clusterOperation.getType());
			}
		} else if (clusterOperation.getTarget().equalsIgnoreCase("ENGINE")) {
			// ENGINE START always goes to startEngine, which may force and restore a bootstrap,
			// and restarts the instances that stopEngine recorded in the queue.
			if (clusterOperation.getType().equalsIgnoreCase("START")) {
				startEngine(queue);
			} else if (clusterOperation.getType().equalsIgnoreCase("STOP")) {
				if (!queue.isEngineStopped()) {
					stopEngine(queue);
				}
			} else if (clusterOperation.getType().equalsIgnoreCase("SET")) {
				setMode(queue, clusterOperation.getMode(), clusterOperation.getAction());
			} else if (clusterOperation.getType().equalsIgnoreCase("WAIT_STARTED")) {
				// The three waitEngine flags are start, wholeCluster and minimal. WAIT_STARTED and
				// WAIT_STOPPED wait for the whole cluster, the J2EE variants wait for the Java
				// engine only, and minimal applies only to a start.
				waitEngine(true, true, false);
			} else if (clusterOperation.getType().equalsIgnoreCase("WAIT_STOPPED")) {
				waitEngine(false, true, false);
			} else if (clusterOperation.getType().equalsIgnoreCase("WAIT_J2EE_STARTED")) {
				waitEngine(true, false, false);
			} else if (clusterOperation.getType().equalsIgnoreCase("WAIT_J2EE_STARTED_MINIMAL")) {
				waitEngine(true, false, true);
			} else if (clusterOperation.getType().equalsIgnoreCase("WAIT_J2EE_STOPPED")) {
				waitEngine(false, false, false);
			} else {
				SDT.check(false, "DeploymentManager.executeClusterOperation() "
						+ "- unknown engine operation type: " + clusterOperation.getType());
			}
		} else if (clusterOperation.getTarget().equalsIgnoreCase("JSPM")) {
			// A JSPM STOP performs no engine call. It only marks the queue as suspended for a JSPM
			// restart, and it is up to the caller to act on that status.
			if (clusterOperation.getType().equalsIgnoreCase("STOP")) {
				queue.setDeploymentSuspendStatus(DeploymentSuspendStatus.JSPM_RESTART);
			} else {
				SDT.check(false, "DeploymentManager.executeClusterOperation() "
						+ "- unknown JSPM operation type: " + clusterOperation.getType());
			}
		}
	}

	protected void restartCluster(DeploymentQueueIF queue, OperateClusterIF.BootstrapModeEnum mode,
			OperateClusterIF.BootstrapActionEnum action) throws DeploymentManagerException {
		// The restart is bracketed by begin/end restart marks and by events with first values 0
		// and 2. If switchMode throws, the end mark and closing event are skipped and the failure
		// surfaces as message 002.
		try {
			StringPair eventSource = new StringPair(EVENT_SOURCE_SYSTEM, EVENT_SOURCE_RESTART);
			fireJspmDeploymentEvent(new JSPMDeploymentEvent(eventSource, 0, 2, MessageProvider
					.getMessage("msg.jspm.deployment.deploy.115")));
			queue.getSystemRestartsInfo().markBeginSystemRestart();
			getOperateCluster().switchMode(mode, action);
			queue.getSystemRestartsInfo().markEndSystemRestart();
			fireJspmDeploymentEvent(new JSPMDeploymentEvent(eventSource, 2, 2, MessageProvider
					.getMessage("msg.jspm.deployment.deploy.116")));
		} catch (OperateClusterException e) {
			throw new DeploymentManagerException("msg.jspm.deployment.deploy.002", e);
		}
	}

	/**
	 * Switches the mode of the monitored engine to the provided
	 */
	protected void setMode(DeploymentQueueIF queue, OperateClusterIF.BootstrapModeEnum mode,
			OperateClusterIF.BootstrapActionEnum action) throws DeploymentManagerException {
		// Changes only the bootstrap setting without restarting. No events are fired and no
		// restart marks are written; the mode's string form becomes the message parameter on
		// failure.
		try {
			getOperateCluster().setBootstrap(mode, action);
		} catch (OperateClusterException e) {
			throw new DeploymentManagerException("msg.jspm.deployment.deploy.085",
					new String[] { mode.toString() }, e);
		}
	}

	protected void restartClusterInNormalMode(DeploymentQueueIF queue) throws DeploymentManagerException {
		// Same bracketing as restartCluster, but the switch always goes to normal mode with no
		// bootstrap action, and failures report message 003 instead of 002.
		try {

			StringPair eventSource = new StringPair(EVENT_SOURCE_SYSTEM, EVENT_SOURCE_RESTART);
			fireJspmDeploymentEvent(new JSPMDeploymentEvent(eventSource, 0, 2, MessageProvider
					.getMessage("msg.jspm.deployment.deploy.115")));
			queue.getSystemRestartsInfo().markBeginSystemRestart();
			getOperateCluster().switchInNormalNone();
			queue.getSystemRestartsInfo().markEndSystemRestart();
			fireJspmDeploymentEvent(new JSPMDeploymentEvent(eventSource, 2, 2, MessageProvider
					.getMessage("msg.jspm.deployment.deploy.116")));
		} catch (OperateClusterException e) {
			throw new DeploymentManagerException("msg.jspm.deployment.deploy.003", e);
		}
	}

	/**
	 * Stops the whole cluster
	 */
	protected void stopCluster(DeploymentQueueIF queue) throws DeploymentManagerException {
		// Unlike stopEngine, this neither records the stopped instances nor sets the queue's
		// engine-stopped flag, and it ignores the instances returned by stopSystem.
		StringPair source = new StringPair(EVENT_SOURCE_SYSTEM, EVENT_SOURCE_STOP);
		try {

			fireJspmDeploymentEvent(new JSPMDeploymentEvent(source, 0, 8, MessageProvider
					.getMessage("msg.jspm.deployment.deploy.117")));
			queue.getSystemRestartsInfo().markBeginSystemShutdown();
			getOperateCluster().stopSystem();
			queue.getSystemRestartsInfo().markEndSystemShutdown();
			fireJspmDeploymentEvent(new JSPMDeploymentEvent(source, 2, 8, MessageProvider
					.getMessage("msg.jspm.deployment.deploy.118")));
		} catch (EngineHandlerException e) {

			// On failure the closing event carries the value 1 and no message text. The shutdown
			// end mark is not written.
			fireJspmDeploymentEvent(new JSPMDeploymentEvent(source, 1, 8));
			throw new DeploymentManagerException("msg.jspm.deployment.deploy.003", e);
		}
	}

	/**
	 * Set safe mode
	 */
	protected void setSafeMode() throws DeploymentManagerException {
		// Same call as setMode with SAFE and NONE fixed. There are no events, and the failure
		// message gets an empty parameter array.
		try {
			getOperateCluster().setBootstrap(OperateClusterIF.BootstrapModeEnum.SAFE,
					OperateClusterIF.BootstrapActionEnum.NONE);
		} catch (OperateClusterException exChild) {
			throw new DeploymentManagerException("msg.jspm.deployment.deploy.062", new String[] {}, exChild);
		}
	}

	/**
	 * Start engine - technical instances
	 */
	protected void startEngine(DeploymentQueueIF queue) throws DeploymentManagerException {
		tracer.path(this.getClass(), "startEngine");

		// The force flag is set earlier by deployNonDeployableUnits through
		// isEngineBootstrapNeeded. It is read here so the bootstrap is forced only around this
		// start.
		boolean forceBootstrap = queue.isForceEngineBootstrap();
		if (forceBootstrap) {
			logger.info(this.getClass(), "msg.jspm.deployment.deploy.089");

			// forceEngineBootstrap only logs task-sequence failures, so the engine start below is
			// still attempted even when forcing the bootstrap failed.
			forceEngineBootstrap();
		} else {
			tracer.info(this.getClass(), "There is no need to force engine bootstrap.");
		}

		StringPair source = new StringPair(EVENT_SOURCE_SYSTEM, EVENT_SOURCE_START);
		try {

			fireJspmDeploymentEvent(new JSPMDeploymentEvent(source, 0, 7, MessageProvider
					.getMessage("msg.jspm.deployment.deploy.119")));
			queue.getSystemRestartsInfo().markBeginSystemStart();

			// Starts the central services instance, the instances that stopEngine recorded as
			// running, and the central instance (see findStoppedInstances). The engine-stopped
			// flag is cleared only after startSystem returns normally.
			getOperateCluster().startSystem(findStoppedInstances(queue.getRunningInstances()));
			queue.setEngineStopped(false);

			queue.getSystemRestartsInfo().markEndSystemStart();
			fireJspmDeploymentEvent(new JSPMDeploymentEvent(source, 2, 7, MessageProvider
					.getMessage("msg.jspm.deployment.deploy.120")));
		} catch (EngineHandlerException exChild) {

			fireJspmDeploymentEvent(new JSPMDeploymentEvent(source, 1, 7, MessageProvider
					.getMessage("msg.jspm.deployment.deploy.018")));
			DeploymentManagerException ex = new DeploymentManagerException("msg.jspm.deployment.deploy.018");
			ex.addChild(exChild);
			throw ex;
		} finally {
			// Runs in finally, so the original bootstrap mode is restored whether the start
			// succeeded or threw EngineHandlerException.
			if (forceBootstrap) {
				restoreEngineBootstrap();
			}
		}
	}

	/**
	 * Wait engine
	 * 
	 * @param start
	 *            flag indicating whether it is engine start action
	 * @param wholeCluster
	 *            flag indication whether to wait for AppServerJ2EE or entire cluster
	 * @param minimal
	 *            flag indication whether to wait for the return of a minimal AppServerJ2EE
	 */
	protected void waitEngine(boolean start, boolean wholeCluster, boolean minimal) throws DeploymentManagerException {
		// Opens with an event whose first value is 0. The closing event with value 2 is fired only
		// after a successful wait, while a failure fires value 1 without text and throws message
		// 094 with "start" or "stop" as parameter.
		StringPair source = new StringPair(EVENT_SOURCE_SYSTEM, EVENT_SOURCE_WAIT);
		fireJspmDeploymentEvent(new JSPMDeploymentEvent(source, 0, 6, MessageProvider
				.getMessage("msg.jspm.deployment.deploy.121")));
		try {
			// Chooses one of five OperateClusterIF waits. minimal is read only when start is true
			// and wholeCluster is false; for a stop it has no effect.
			if (start) {
				if (wholeCluster) {
					getOperateCluster().waitEngineStart();
				} else {
					if (minimal) {
						getOperateCluster().waitJ2EEEngineStartMinimal();
					} else {
						getOperateCluster().waitJ2EEEngineStart();
					}
				}
			} else {
				if (wholeCluster) {
					getOperateCluster().waitEngineStop();
				} else {
					getOperateCluster().waitJ2EEEngineStop();
				}
			}

		} catch (EngineHandlerException exChild) {
			fireJspmDeploymentEvent(new JSPMDeploymentEvent(source, 1, 6));
			DeploymentManagerException ex;
			if (start) {
				ex = new DeploymentManagerException("msg.jspm.deployment.deploy.094", new String[] { "start" });
			} else {
				ex = new DeploymentManagerException("msg.jspm.deployment.deploy.094", new String[] { "stop" });
			}
			ex.addChild(exChild);
			throw ex;
		}
		fireJspmDeploymentEvent(new JSPMDeploymentEvent(source, 2, 6, MessageProvider
				.getMessage("msg.jspm.deployment.deploy.122")));
	}

	/**
	 * Determines whether engine bootstrap needs to be forced. That is the case when SAPJVM is updated, is located
	 * inside SAPJVM central and SERVERCORE is missing or lower than 7.10.3.
	 */
	private boolean isEngineBootstrapNeeded(NonDeployableSupportPackageIF[] nonDeployableUnits) {
		// check whether the SAPJVM should be updated
		boolean sapJvmPresent = false;
		// A null unit array means SAP JVM is not being updated, so the method returns false. A
		// missing SAP JVM patcher has the same result, because no unit can be recognised.
		if (nonDeployableUnits != null) {
			for (NonDeployableSupportPackageIF sp : nonDeployableUnits) {
				if (getSapJvmPatcher() != null && getSapJvmPatcher().isOwnSupportPackage(sp)) {
					sapJvmPresent = true;
					tracer.debug(this.getClass(), "isEngineBootstrapNeeded: "
							+ "SAPJVM will be updated to {0}", sp);
					break;
				}
			}
		}
		tracer.debug(this.getClass(), "isEngineBootstrapNeeded: sapJvmPresent = {0}", Boolean.valueOf(sapJvmPresent));
		if (!sapJvmPresent) {
			return false;
		}

		// check whether the SAPJVM is inside SAPJVM central
		try {
			// Reaching this point means a SAP JVM support package is in the set. Next the code
			// checks whether the JVM sits directly inside the SAP JVM central directory.
			J2EEEngineInstanceIF centralInstance = props.getDataModel()
				.getRootJ2EEElement().getStandardSystem().getCentralInstance();

			// Canonical paths are used so that symbolic links or relative parts do not make equal
			// directories look different.
			String jvmCentralDir = new File(centralInstance.getSapJvmCentralDirectory().getNativePath())
				.getCanonicalPath();
			tracer.debug(this.getClass(), "isEngineBootstrapNeeded: jvmCentralDir = {0}", jvmCentralDir);

			// The parent of the canonical SAP JVM directory is compared with the central
			// directory. For example, a JVM at <central>/sapjvm_x has parent <central> and passes
			// this check, while a JVM anywhere else returns false.
			String jvmDir = new File(centralInstance.getSapJvmDirectory().getNativePath())
				.getCanonicalFile().getParent();
			tracer.debug(this.getClass(), "isEngineBootstrapNeeded: jvmDir = {0}", jvmDir);

			// SAPJVM located outside SAPJVM central needs no bootstrap
			if (!jvmCentralDir.equals(jvmDir)) {
				// A canonicalisation failure is logged and treated as "no bootstrap needed", so an
				// IOException never blocks the update.
				return false;
			}
		} catch (IOException e) {
			logger.error(this.getClass(), new JavaException(e));
			return false;
		}

		// check SERVERCORE version
		DeployedComponentsProviderIF componentsProvider = JspmCoreApiFactory
			.getInstance().getDeployedComponentsProvider();

		// Looks up the deployed SERVERCORE (vendor sap.com) through the core factory's provider,
		// not through the provider in props.
		ManagedComponentIF component = componentsProvider.findComponent(
				new SoftwareComponent("SERVERCORE", "sap.com"));
		// A missing SERVERCORE, or one without a current delivery unit, does not stop the check.
		// The method falls through to true.
		if (component != null && component.getCurrentDeliveryUnit() != null) {
			String minVer = "7.10.3";
			String ver = VersionHelper.createVersionString(
					component.getCurrentDeliveryUnit(), true, false);
			tracer.debug(this.getClass(), "isEngineBootstrapNeeded: SERVERCORE is version {0}", ver);

			Comparator comparator = VersionHelper.createVersionsComparator();
			// Versions at or above 7.10.3 need no forced bootstrap. For example, 7.10.2 compares
			// lower and the method returns true, while 7.11.0 returns false.
			if (comparator.compare(ver, minVer) >= 0) {
				return false;
			}
		} else {
			tracer.info(this.getClass(), "isEngineBootstrapNeeded: SERVERCORE not found on the system.");
		}

		// all checks passed, we need to bootstrap
		return true;
	}

	/**
	 * Runs the forceBootstrap sequence from EngineBootstrapSequence.xml. Any DiagException is
	 * logged and swallowed so that startEngine continues.
	 */
	private void forceEngineBootstrap() {
		try {
			executeTaskSequence("EngineBootstrapSequence.xml", "forceBootstrap");
		} catch (DiagException e) {
			logger.error(this.getClass(), e);
		}
	}

	private void restoreEngineBootstrap() {
		try {
			tracer.info(this.getClass(), "Restoring original engine bootstrap mode...");
			// Counterpart to forceEngineBootstrap, called from startEngine's finally block. Its
			// failures are also only logged, so they never replace an exception from the engine
			// start.
			executeTaskSequence("EngineBootstrapSequence.xml", "restoreBootstrap");
		} catch (DiagException e) {
			logger.error(this.getClass(), e);
		}
	}

	private void executeTaskSequence(String sequenceFileName, String sequenceName)
		throws XMLException, BuildException, OperationException {
		// The sequence file is resolved against the configured config directory from props, not
		// against getConfigDir of a subclass.
		File sequenceFile = new File(props.getConfigDir(), sequenceFileName);
		// The same empty operation-info map is given both to the provider and to
		// createTaskSequences.
		Map operationInfo = Collections.EMPTY_MAP;
		TaskSequencesProvider sequenceProvider = new TaskSequencesProvider(sequenceFile, operationInfo);
		sequenceProvider.setLogger(logger);

        // OS and database codes come from two different models, the jump data model and the J2EE
        // data model. They select the platform-specific variants of the sequences.
        OSCode os = props.getJumpDataModel().getRootJumpElement().getOsInfoElement().getOsCode();
		DBCode db = props.getDataModel().getRootJ2EEElement().getDbSystem().getDbCode();
		MacroProviderIF macroProvider = new MacroHandler(props.getDataModel());

		TaskSequencesIF sequences = sequenceProvider.createTaskSequences(macroProvider, os, db, operationInfo);
		// Only the named sequence in the file is executed. Its XML, build or operation failures
		// propagate to the caller as the declared exceptions.
		sequences.getSequence(sequenceName).execute();
	}

	/* There are technical instances that have to be automatically started */
	private EngineInstanceIF[] findStoppedInstances(ClusterInstanceIF[] instanceRefs) {
		// Requires a non-null array, because Arrays.asList is applied to it directly. Membership
		// tests below use ClusterInstance equality.
		List<ClusterInstanceIF> instanceRefList = Arrays.asList(instanceRefs);
		List<EngineInstanceIF> instances = new ArrayList<EngineInstanceIF>(instanceRefs.length);

		J2EEEngineClusterIF cluster = props.getDataModel().getRootJ2EEElement().getStandardSystem();
		// The central services instance is always first in the start list, whether or not it was
		// recorded.
		instances.add(cluster.getCentralServicesInstance());

		// Adds each J2EE engine instance of the standard system whose ClusterInstance wrapper is
		// in the recorded list, in the cluster's own order.
		for (EngineInstanceIF instance : cluster.getJ2eeEngineInstances()) {
			if (instanceRefList.contains(new ClusterInstance(instance))) {
				instances.add(instance);
			}
		}

		// The central instance is appended when it was not recorded. If the cluster lists it and
		// it was recorded, it was already added above. For example, recorded {A} with instances
		// [CI, A, B] gives [SCS, A, CI], and recorded {CI, A} gives [SCS, CI, A].
		if (!instanceRefList.contains(new ClusterInstance(cluster.getCentralInstance()))) {
			instances.add(cluster.getCentralInstance());
		}

		return instances.toArray(new EngineInstanceIF[0]);
	}

	/**
	 * Stop engine. This method implements stop J2EE Engine instances deployment operation.
	 * 
	 * @param queue
	 *            deployment queue
	 * @throws DeploymentManagerException
	 */
	protected void stopEngine(DeploymentQueueIF queue) throws DeploymentManagerException {
		// Stops the system, then records which instances to bring back later. Those records are
		// what startEngine passes to findStoppedInstances.
		tracer.path(this.getClass(), "stopEngine");
		StringPair source = new StringPair(EVENT_SOURCE_SYSTEM, EVENT_SOURCE_STOP);
		try {
			fireJspmDeploymentEvent(new JSPMDeploymentEvent(source, 0, 8, MessageProvider
					.getMessage("msg.jspm.deployment.deploy.117")));
			queue.getSystemRestartsInfo().markBeginSystemShutdown();
			// The returned array lists the instances this stop actually affected. It is wrapped as
			// ClusterInstance values below.
			EngineInstanceIF[] stoppedInstances = getOperateCluster().stopSystem();
			queue.setEngineStopped(true);
			List<ClusterInstanceIF> instanceRefs = new ArrayList<ClusterInstanceIF>();
			for (EngineInstanceIF instance : stoppedInstances) {
				instanceRefs.add(new ClusterInstance(instance));
			}
			// Union of this stop's instances with any already recorded, with duplicates removed by
			// HashSet equality. For example, recorded {A} plus stopped {A, B} gives {A, B}, so a
			// second stop does not lose the first stop's instances.
			Set<ClusterInstanceIF> instanceSet = new HashSet<ClusterInstanceIF>(instanceRefs);
			if (queue.getRunningInstances() != null) {
				instanceSet.addAll(Arrays.asList(queue.getRunningInstances()));
			}
			// The set's order is arbitrary, so the stored array has no defined order.
			// findStoppedInstances only tests membership in it.
			queue.setRunningInstances(instanceSet.toArray(new ClusterInstanceIF[0]));
			tracer.debug(this.getClass(), "stopped instances {0}", instanceSet);
			queue.getSystemRestartsInfo().markEndSystemShutdown();
			fireJspmDeploymentEvent(new JSPMDeploymentEvent(source, 2, 8, MessageProvider
					.getMessage("msg.jspm.deployment.deploy.118")));
		} catch (EngineHandlerException exChild) {
			fireJspmDeploymentEvent(new JSPMDeploymentEvent(source, 1, 8, MessageProvider
					.getMessage("msg.jspm.deployment.deploy.020")));
			DeploymentManagerException ex = new DeploymentManagerException("msg.jspm.deployment.deploy.020");
			ex.addChild(exChild);
			throw ex;
		}
	}

	/**
	 * Updates DeploymentItems.
	 * 
	 * @param queue
	 * @param itemsForDeployment
	 * @param deploymentResult
	 * @param undeploymentResult
	 * @param deploymentException
	 * @param lastDeploymentSet
	 * @param logException
	 */
	protected void updateResults(DeploymentQueueIF queue, DeploymentItemIF[] itemsForDeployment,
			DeploymentManagerDeploymentResult deploymentResult,
			DeploymentManagerUndeploymentResult undeploymentResult, DiagException deploymentException,
			boolean lastDeploymentSet, boolean logException) {
		// Starts from the queue's current status. The branches below may replace it, and it
		// reaches the queue only through markEndDeploymentTime further down.
		DeploymentStatus queueDeploymentStatus = queue.getDeploymentStatus();
		// update deployment results if any
		if (deploymentResult != null) {
			// When the result has messages, the queue's message list is replaced: it is cleared,
			// then activatedUsagesMessage is added, then the result's messages. Without messages,
			// earlier queue messages are kept.
			if (deploymentResult.getMessages() != null) {
				queue.clearDeploymentQueueMessages();
				queue.addDeploymentMessage(activatedUsagesMessage);
				queue.addDeploymentMessages(deploymentResult.getMessages());
			}
			// Save deployment transaction ID (needed only in case of needApproval Deployment) and update deployment
			// approval status
			if (queue.isDeploymentApprovalProcessTriggered()) {
				// Stores a transaction ID only when it is non-empty, so an empty ID never
				// overwrites one saved by an earlier set. The rolling rollback and commit read
				// this ID later.
				if (deploymentResult.getTransactionID() != null
						&& deploymentResult.getTransactionID().length() > 0) {
					queue.setDeploymentTransactionID(deploymentResult.getTransactionID());
				}
				this.updateDeploymentApprovalStatus(queue, deploymentResult);
			}
			// Maps the tool status to a queue status. For example, status 2 with lastDeploymentSet
			// false gives DEPLOYING_WITH_WARNING, and with true gives DEPLOYED_WITH_WARNING.
			// Status 3 gives FAILED regardless of the flag.
			switch (deploymentResult.getStatus()) {
			// Everything was deployed successfully
			case 1:
				queueDeploymentStatus = lastDeploymentSet ? DeploymentStatus.DEPLOYED
						: DeploymentStatus.DEPLOYING;
				break;
			// There were some not successfully deployed components
			case 2:
				queueDeploymentStatus = lastDeploymentSet ? DeploymentStatus.DEPLOYED_WITH_WARNING
						: DeploymentStatus.DEPLOYING_WITH_WARNING;
				break;
			// Deployment failed
			case 3:
				queueDeploymentStatus = DeploymentStatus.FAILED;
				break;
			// Any other status counts as FAILED and also appends the validation messages. This is
			// the only branch that adds validation messages to the queue.
			default:
				queueDeploymentStatus = DeploymentStatus.FAILED;
				if (deploymentResult.getValidationResult() != null) {
					queue.addDeploymentMessages(deploymentResult.getValidationResult().getMessages());
				}
				break;
			}
			tracer.debug(this.getClass(), "updateResults: DeploymentManagerDeploymentResult {0} => "
					+ "queueDeploymentStatus {1}", Integer.valueOf(deploymentResult.getStatus()),
					queueDeploymentStatus);
		} else {
			// With no result, the approval status moves as if the rolling status were 0 (see
			// updateDeploymentApprovalStatus).
			if (queue.isDeploymentApprovalProcessTriggered()) {
				this.updateDeploymentApprovalStatus(queue, null);
			}
			// For the last set, an in-progress status is promoted to its final form. For example,
			// DEPLOYING becomes DEPLOYED and DEPLOYING_WITH_WARNING becomes DEPLOYED_WITH_WARNING;
			// other statuses stay as they are.
			if (lastDeploymentSet) {
				if (DeploymentStatus.DEPLOYING_WITH_WARNING.equals(queueDeploymentStatus)) {
					queueDeploymentStatus = DeploymentStatus.DEPLOYED_WITH_WARNING;
				} else if (DeploymentStatus.DEPLOYING.equals(queueDeploymentStatus)) {
					queueDeploymentStatus = DeploymentStatus.DEPLOYED;
				}
			}
		}

		// update undeployment results if any
		if (undeploymentResult != null) {
			// An undeployment status of 0 is ignored entirely. Status 3 additionally adds the
			// generic message 093 plus the tool's messages, and any non-zero status copies
			// per-item messages.
			if (undeploymentResult.getStatus() != 0) {
				if (undeploymentResult.getStatus() == 3) {
					queue.addDeploymentMessage(MessageProvider.getMessage("msg.jspm.deployment.deploy.093"));
					if (undeploymentResult.getMessages() != null) {
						queue.addDeploymentMessages(undeploymentResult.getMessages());
					}
				}
				this.updateUndeploymentItemResults(queue, undeploymentResult.getItemResults());
			}
		}

		// update queueException whether it is set
		queue.setQueueException(deploymentException);
		// The queue exception was set just above even when null, which clears an earlier one. A
		// non-null exception forces FAILED, and logException decides whether its message is put
		// first in the queue.
		if (deploymentException != null) {
			if (logException) {
				queue.addFirstDeploymentMessage(deploymentException.getMessage());
			}
			// and set deployed status as FAILED
			queueDeploymentStatus = DeploymentStatus.FAILED;
			tracer.error(this.getClass(), "updateResults: deploymentException {0} => "
					+ "queueDeploymentStatus {1}", deploymentException, queueDeploymentStatus);
		}

		// mark end deployment time
		if (!queue.isDeploymentApprovalProcessTriggered()
				|| DeploymentApprovalStatus.INITIATED.equals(queue.getDeploymentApprovalStatus())) {
			// The end time and status are written only without an approval process, or while
			// approval is still INITIATED. This test reads the status after
			// updateDeploymentApprovalStatus may already have moved it away from INITIATED, and
			// when it is false the computed status is not stored here.
			queue.markEndDeploymentTime(queueDeploymentStatus);
		}

		// update status of the deployment items
		updateItemResults(queue, itemsForDeployment, getItemResults(deploymentResult));

		tracer.debug(this.getClass(), "Queue deployment status: {0}", queue.getDeploymentStatus());
		// Checks the status the queue now holds, not the local variable. When the queue is FAILED
		// and has no messages, the generic message 105 is added so the user sees a reason,
		// followed by any disk-space warning.
		if (DeploymentStatus.FAILED.equals(queue.getDeploymentStatus())) {
			String[] deploymentMessages = queue.getDeploymentMessages();
			if (deploymentMessages == null || deploymentMessages.length == 0) {
				queue.addDeploymentMessage(MessageProvider.getMessage("msg.jspm.deployment.deploy.105"));
			}
			addDiskSpaceWarning(queue);
		}
	}

	/**
	 * Checks free space in four directories: the SID directory, the JSPM main directory, the
	 * central instance's J2EE directory and its CT run directory. If any are below the props
	 * limit, it adds one queue message with header 104 followed by each finding on its own line.
	 */
	private void addDiskSpaceWarning(DeploymentQueueIF queue) {
		// Perform check for the free disk space in
		// SID directory, JSPM directory, J2EE engine directory, CR Run directory
		List<File> dirsToCheck = new ArrayList<File>();
		// Add the SID folder
		File sidAdm = new File(getDataModel().getRootJ2EEElement().getStandardSystem()
				.getSapSIDDirectoryAsString());
		dirsToCheck.add(sidAdm);
		// Add SAP JSPM directory as well
		File jspmRoot = new File(getDataModel().getJspmRootNode().getJspmFileSystem().getMainDir());
		dirsToCheck.add(jspmRoot);
		// Add the J2EE directory
		File j2eeDir = new File(getDataModel().getRootJ2EEElement().getStandardSystem()
				.getCentralInstance().getJ2EEDirectoryAsString());
		dirsToCheck.add(j2eeDir);

		// Add the CR Run directory
		File crRun = new File(getDataModel().getRootJ2EEElement().getStandardSystem()
				.getCentralInstance().getCTRunDirectoryAsString());
		dirsToCheck.add(crRun);
		// Create LowDiskSpaceChecker and check disk space in
		// the specified directories separately
		LowDiskSpaceChecker spaceChecker = new LowDiskSpaceChecker();

		// Each directory is checked separately. Only the subsequent call, which excludes
		// subdirectories, decides which of them produce messages.
		DirectoryFreeSpaceList freespaceList = spaceChecker.checkDiskSpaces(dirsToCheck);
		List<String> messageList;
		try {
			// The IOException is logged and not rethrown, so a failing disk check never hides the
			// deployment failure that triggered it.
			messageList = freespaceList.getLowDiskSpaceErrorMessagesWithoutSubdirs(
					props.getMinFileSpaceWarningLimit());
			if (messageList != null && messageList.size() > 0) {

				StringBuilder warnMessage = new StringBuilder();
				warnMessage.append(MessageProvider.getMessage("msg.jspm.deployment.deploy.104"));
				for (String msg : messageList) {
					warnMessage.append("\n" + msg);
				}
				queue.addDeploymentMessage(warnMessage.toString());
			}
		} catch (IOException e) {
			logger.error(getClass(), new JavaException(e));
		}

	}

	/**
	 * Update deployment approval status
	 * 
	 * @param queue
	 * @param result
	 */
	protected void updateDeploymentApprovalStatus(DeploymentQueueIF queue,
			DeploymentManagerDeploymentResult result) {
		// A null result counts as rolling status 0. An approval status outside the five handled
		// ones is left unchanged.
		DeploymentApprovalStatus currentStatus = queue.getDeploymentApprovalStatus();
		int deploymentRollingStatus = result != null ? result.getRollingStatus() : 0;

		// From INITIATED: 1 commits, 3 needs approval, 4 needs rollback, and 0, 2 or any other
		// value is an error. For example, a first approval-triggered run returning 3 moves the
		// queue to NEED_APPROVAL.
		if (DeploymentApprovalStatus.INITIATED.equals(currentStatus)) {
			switch (deploymentRollingStatus) {
			case 0:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.ERROR);
				break;
			case 1:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.COMMITED);
				break;
			case 2:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.ERROR);
				break;
			case 3:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.NEED_APPROVAL);
				break;
			case 4:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.NEED_ROLLBACK);
				break;
			default:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.ERROR);
				break;
			}
		} else if (DeploymentApprovalStatus.NEED_APPROVAL.equals(currentStatus)) {
			// From NEED_APPROVAL: 0 and unknown values move to NEED_ROLLBACK rather than ERROR, 1
			// commits, 2 errors, 3 keeps waiting and 4 needs rollback.
			switch (deploymentRollingStatus) {
			case 0:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.NEED_ROLLBACK);
				break;
			case 1:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.COMMITED);
				break;
			case 2:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.ERROR);
				break;
			case 3:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.NEED_APPROVAL);
				break;
			case 4:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.NEED_ROLLBACK);
				break;
			default:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.NEED_ROLLBACK);
				break;
			}
		} else if (DeploymentApprovalStatus.NEED_ROLLBACK.equals(currentStatus)) {
			// Once NEED_ROLLBACK is reached, only 1 or 2 leave it, and both lead to ERROR. Every
			// other value, including the missing-result 0, keeps the rollback pending.
			switch (deploymentRollingStatus) {
			case 0:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.NEED_ROLLBACK);
				break;
			case 1:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.ERROR);
				break;
			case 2:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.ERROR);
				break;
			case 3:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.NEED_ROLLBACK);
				break;
			case 4:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.NEED_ROLLBACK);
				break;
			default:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.NEED_ROLLBACK);
				break;
			}
		} else if (DeploymentApprovalStatus.COMMITED.equals(currentStatus)) {
			// A committed queue stays committed for 1, 3 and unknown values. 0 and 2 turn it into
			// ERROR, and 4 into NEED_ROLLBACK.
			switch (deploymentRollingStatus) {
			case 0:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.ERROR);
				break;
			case 1:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.COMMITED);
				break;
			case 2:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.ERROR);
				break;
			case 3:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.COMMITED);
				break;
			case 4:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.NEED_ROLLBACK);
				break;
			default:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.COMMITED);
				break;
			}
		} else if (DeploymentApprovalStatus.ERROR.equals(currentStatus)) {
			// ERROR is kept for 0, 1, 2 and unknown values. Only 3 or 4 move it to NEED_ROLLBACK.
			switch (deploymentRollingStatus) {
			case 0:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.ERROR);
				break;
			case 1:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.ERROR);
				break;
			case 2:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.ERROR);
				break;
			case 3:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.NEED_ROLLBACK);
				break;
			case 4:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.NEED_ROLLBACK);
				break;
			default:
				queue.setDeploymentApprovalStatus(DeploymentApprovalStatus.ERROR);
				break;
			}
		}
	}

	/**
	 * @param result
	 *            deployment result object
	 * @return deployment item results array if any
	 */
	protected DeploymentManagerItemResult[] getItemResults(DeploymentManagerDeploymentResult result) {
		// Item results of the deployment take precedence. Validation item results are used only
		// when the deployment has none, and null is returned when neither exists or the result is
		// null.
		if (result != null) {
			if (result.getItemResults() != null) {
				return result.getItemResults();
			} else if (result.getValidationResult() != null
					&& result.getValidationResult().getItemResults() != null) {
				return result.getValidationResult().getItemResults();
			}
		}
		return null;
	}

	/**
	 * Updates queue DeploymentItems which will be undeployed.
	 * 
	 * @param queue
	 *            deployment queue
	 * @param itemResults
	 *            result of undeployment operation
	 */
	protected void updateUndeploymentItemResults(DeploymentQueueIF queue,
			DeploymentManagerItemResult[] itemResults) {
		// A null or empty array does nothing. Each result is matched to a queue item through the
		// map of components to undeploy, keyed by full component name.
		if (itemResults != null && itemResults.length > 0) {
			Map<String, DeploymentItemIF> undeployComponentToDeployItem = queue
					.getUndeployedComponentToDeployItemMap();
			for (DeploymentManagerItemResult itemResult : itemResults) {
				// The key is built with a DevelopmentComponent from the result's name and vendor,
				// so the map must use the same full-name format for the lookup to match.
				ManagedComponentIF undeployComponent = new DevelopmentComponent(itemResult.getComponentName(),
						itemResult.getComponentVendor());
				DeploymentItemIF item = undeployComponentToDeployItem.get(undeployComponent
						.getFullComponentName());
				// Results without a matching item are only traced. Their descriptions are dropped,
				// and no exception is raised.
				if (item != null) {
					item.addDeploymentMessages(itemResult.getDescriptions());
				} else {
					tracer
							.error(this.getClass(), "Deployment item that contains component to "
									+ "undeploy {0} was not found in queue!", undeployComponent
									.getFullComponentName());
				}
			}
		}
	}

	/**
	 * Updates DeploymentItems.
	 * 
	 * @param queue
	 * @param itemsForDeployment
	 * @param itemResults
	 */
	protected void updateItemResults(DeploymentQueueIF queue, DeploymentItemIF[] itemsForDeployment,
			DeploymentManagerItemResult[] itemResults) {
		// A null item array does nothing. Results are matched to items by archive location; a
		// result without location is skipped, and with duplicate locations the last result wins.
		if (itemsForDeployment != null) {
			int l;
			// Create mapping between archiveLocation and DeploymentManagerItemResult
			Map archiveNameToResultMapping = new HashMap();
			// A null result array leaves the map empty, so no item status changes. Only the log
			// loop below still runs.
			if (itemResults != null) {
				l = itemResults.length;
				for (int i = 0; i < l; i++) {
					if (itemResults[i] != null && itemResults[i].getArchiveLocation() != null) {
						archiveNameToResultMapping.put(itemResults[i].getArchiveLocation(), itemResults[i]);
					}
				}
			}
			// Update status of DeploymentItems
			l = itemsForDeployment.length;
			for (int i = 0; i < l; i++) {
				// Each item is looked up by its new unit's archive location, which must be exactly
				// the string the tool reported for the match to succeed.
				String archiveLocation = itemsForDeployment[i].getComponent().getNewUnit()
						.getArchiveLocation();
				DeploymentManagerItemResult result = (DeploymentManagerItemResult) archiveNameToResultMapping
						.get(archiveLocation);
				if (result != null) {
					// Detailed status 7, 2 or 1 resets the item to NEW whatever the main status
					// is. Otherwise main status 1 gives DEPLOYED, 2 gives DEPLOYED_WITH_WARNING
					// and anything else FAILED. For example, status 3 with detailed status 2
					// leaves the item NEW.
					if (result.getDetailedStatus() == 7
							|| result.getDetailedStatus() == 2
							|| result.getDetailedStatus() == 1) {
						// In case item deployment was skipped item deployment status is reset to NEW
						itemsForDeployment[i].setDeploymentStatus(DeploymentStatus.NEW);
					} else {
						if (result.getStatus() == 1) {
							itemsForDeployment[i].setDeploymentStatus(DeploymentStatus.DEPLOYED);
						} else if (result.getStatus() == 2) {
							itemsForDeployment[i].setDeploymentStatus(DeploymentStatus.DEPLOYED_WITH_WARNING);
						} else {
							itemsForDeployment[i].setDeploymentStatus(DeploymentStatus.FAILED);
						}
					}
					tracer.debug(this.getClass(), "Item {0} result status {1}, detailed status {2} "
							+ "=> deployment status {3}", new Object[] { itemsForDeployment[i].getComponent().getNewUnit(),
							Integer.valueOf(result.getStatus()), Integer.valueOf(result.getDetailedStatus()),
							itemsForDeployment[i].getDeploymentStatus() });
					if (result.getDescriptions() != null) {
						itemsForDeployment[i].addDeploymentMessages(result.getDescriptions());
					}
				}
				// Every item not in NEW status is logged with its messages joined by CRLF,
				// including items that had no result this time but kept an earlier status.
				if (!itemsForDeployment[i].getDeploymentStatus().equals(DeploymentStatus.NEW)) {
					this.getLogger().info(
							this.getClass(),
							"msg.jspm.deployment.deploy.067",
							new Object[] { itemsForDeployment[i].getComponent().getNewUnit().getName(),
									getDeploymentMessagesAsString(itemsForDeployment[i]
											.getDeploymentMessages()) });
				}
			}
		}
	}

	/**
	 * Filters all NON-Deployable Units
	 * 
	 * @param allUnits
	 * @return
	 */
	protected NonDeployableSupportPackageIF[] getNonDeployableUnits(SDTDeliveryUnitIF[] allUnits) {
		// Keeps only non-deployable support packages, in input order. A null array gives an empty
		// result.
		List nonDeployableUnits = new ArrayList();
		int l = allUnits != null ? allUnits.length : 0;
		for (int i = 0; i < l; i++) {
			if (allUnits[i] instanceof NonDeployableSupportPackageIF) {
				nonDeployableUnits.add(allUnits[i]);
			}
		}
		return (NonDeployableSupportPackageIF[]) nonDeployableUnits
				.toArray(new NonDeployableSupportPackageIF[0]);
	}

	/**
	 * Calculates Deployable Units for deployment
	 * 
	 * @param queue
	 * @param allUnits
	 * @param isNWDIDevConsSystem
	 * @return
	 */
	protected SDTDeliveryUnitIF[] getDeployableUnits(DeploymentQueueIF queue, SDTDeliveryUnitIF[] allUnits,
			boolean isNWDIDevConsSystem) {
		// The exact complement of getNonDeployableUnits: every unit that is not a non-deployable
		// support package, in input order. A null array gives an empty result.
		List deployableUnits = new ArrayList();
		int l = allUnits != null ? allUnits.length : 0;
		for (int i = 0; i < l; i++) {
			if (!(allUnits[i] instanceof NonDeployableSupportPackageIF)) {
				deployableUnits.add(allUnits[i]);
			}
		}
		return (SDTDeliveryUnitIF[]) deployableUnits.toArray(new SDTDeliveryUnitIF[0]);
	}

	/**
	 * Deploy all deployable units
	 * 
	 * @param deployableUnits
	 */
	protected void deployDeployableUnits(DeploymentQueueIF queue, SDTDeliveryUnitIF[] deployableUnits,
			DeploymentItemIF[] itemsForDeployment, boolean isNotLastSet, boolean logException)
			throws DeploymentManagerDeploymentException {
		// Holds the tool exception so the finally block can pass it to updateResults. An empty or
		// null unit array skips everything, including listener registration and logging.
		DiagException deploymentException = null;
		// Deploy SA/SL/SI
		if (deployableUnits != null && deployableUnits.length > 0) {
			// Tool output for this set is captured in DEPLOYMENT_RESULTS.LOG from beginExtLogging
			// until the outer finally ends it.
			JspmExtLoggingManagerIF logMgr = LogManager.getInstance().getJspmExtLoggingFactory()
					.createJspmExtLoggingManager(
							new JspmExtLoggingProps(this, getLogger(), "DEPLOYMENT_RESULTS.LOG"));
			try {

				getLogger().info(this.getClass(), "msg.jspm.deployment.deploy.102");
				fireJspmDeploymentEvent("msg.jspm.deployment.deploy.102");
				logMgr.beginExtLogging();
				getDeploymentTool().setLogger(getLogger());
				// Mark start deployment time in each deployable item.
				int l = deployableUnits != null ? deployableUnits.length : 0;
				// Start times are marked only for units the queue can map back to an item. Units
				// without an item are deployed but not timed.
				for (int i = 0; i < l; i++) {
					DeploymentItemIF relatedItem = queue.getDeploymentItemWithDeliveryUnit(deployableUnits[i]);
					if (relatedItem != null) {
						relatedItem.markStartDeploymentTime();
					}
				}
				// The listener is registered just for this call so tool progress reaches JSPM
				// listeners through deploymentActionPerformed, and it is removed in finally even
				// if deployment fails.
				try {
					// register JSPM as deployment listener
					getDeploymentTool().addDeploymentListener(this);
					// calculate the way how the components will be deployed
					getDeploymentTool().setDeployWorkflow(
							this.calculateDeployWorkflow(queue, deployableUnits));

					getDeploymentTool().deployDeploymentUnits(deployableUnits);
				} catch (DeploymentManagerDeploymentException exChild) {
					// Only this exception type is recorded for updateResults. Any other throwable
					// still runs the finally block, but with a null exception.
					deploymentException = exChild;
					getLogger().error(this.getClass(), exChild);
					throw exChild;
				} finally {
					// unregister JSPM as deployment listener
					getDeploymentTool().removeDeploymentListener(this);
					int i = 0;
					int l1 = deployableUnits != null ? deployableUnits.length : 0;
					for (; i < l1; i++) {
						DeploymentItemIF relatedItem = queue.getDeploymentItemWithDeliveryUnit(deployableUnits[i]);
						if (relatedItem != null) {
							relatedItem.markEndDeploymentTime();
						}
					}
					// update result after each deployment
					if (isNotLastSet) {
						// Intermediate updates use lastDeploymentSet false, so a successful set
						// leaves the queue DEPLOYING. The last set is left for the caller's own
						// updateResults call.
						this.updateResults(queue, itemsForDeployment, getDeploymentTool()
								.getLastDeploymentResult(), getDeploymentTool()
								.getLastUndeploymentResult(), deploymentException, false, logException);
					}
					// The tool's external logs are registered after every run, successful or not,
					// and also recorded in the session information when a data model exists.
					LogManager.getInstance().registerLogFilesAndDirectories(
							getDeploymentTool().getExternalLogs());
					if (getDataModel() != null) {
						getDataModel().getJspmRootNode().getJspmSessionInformation()
								.addExternalDeployLogFiles(getDeploymentTool().getExternalLogs());
					}
				}
			} finally {
				// Stops the external log capture and sets the tool's logger again, in the outer
				// finally so it happens even when the tool throws.
				logMgr.endExtLogging();
				getDeploymentTool().setLogger(getLogger());
				getLogger().info(this.getClass(), "msg.jspm.deployment.deploy.103");
			}
		}
	}

	/**
	 * Deploy all deployable units with rolling update
	 * 
	 * @param itemsForDeployment
	 */
	protected void deployDeployableUnitsRolling(DeploymentQueueIF queue, DeploymentItemIF[] itemsForDeployment,
			boolean isNotLastSet, boolean logException) throws DeploymentManagerDeploymentException,
			DeploymentManagerException {
		// Rolling counterpart of deployDeployableUnits. It has no external log file and no logging
		// of the exception before rethrowing, and an empty or null item array does nothing.
		DiagException deploymentException = null;
		// Deploy SA/SL/SI
		int itemsForDeploymentLength = itemsForDeployment != null ? itemsForDeployment.length : 0;
		SDTDeliveryUnitIF[] oldDeployableUnits = new SDTDeliveryUnitIF[itemsForDeploymentLength];
		SDTDeliveryUnitIF[] newDeployableUnits = new SDTDeliveryUnitIF[itemsForDeploymentLength];
		// The old and new unit arrays are parallel by index. Position i in both refers to item i,
		// which is how the tool pairs each old version with its replacement.
		if (itemsForDeploymentLength > 0) {
			// Mark start deployment time in each item for rolling update.
			for (int i = 0; i < itemsForDeploymentLength; i++) {
				itemsForDeployment[i].markStartDeploymentTime();
				// The old unit is taken as is and may be whatever the item holds for a component
				// without a deployed predecessor.
				oldDeployableUnits[i] = itemsForDeployment[i].getComponent().getOldUnit();
				newDeployableUnits[i] = itemsForDeployment[i].getComponent().getNewUnit();
			}
			// Unlike deployDeployableUnits, the listener registered here is not removed in the
			// finally block.
			try {
				// register JSPM as deployment listener
				getDeploymentTool().addDeploymentListener(this);
				// Deploy SA/SL/SI via rolling update
				getDeploymentTool().deployDeploymentUnitsWithRollingUpdare(oldDeployableUnits,
						newDeployableUnits);
			} catch (DeploymentManagerDeploymentException exChild) {
				deploymentException = exChild;
				throw exChild;
			} finally {
				// End times are marked in finally for every item, because all items were given a
				// start time above.
				for (int i = 0; i < itemsForDeploymentLength; i++) {
					itemsForDeployment[i].markEndDeploymentTime();
				}
				if (isNotLastSet) {
					updateResults(queue, itemsForDeployment, getDeploymentTool()
							.getLastDeploymentResult(), getDeploymentTool().getLastUndeploymentResult(),
							deploymentException, false, logException);
				}
				LogManager.getInstance().registerLogFilesAndDirectories(
						getDeploymentTool().getExternalLogs());
				if (getDataModel() != null) {
					getDataModel().getJspmRootNode().getJspmSessionInformation()
							.addExternalDeployLogFiles(getDeploymentTool().getExternalLogs());
				}
			}
		}
	}

	/**
	 * Rollback all deployable units with rolling update
	 * 
	 * @param itemsForDeployment
	 */
	protected void rollbackDeployableUnitsRolling(DeploymentQueueIF queue,
			DeploymentItemIF[] itemsForDeployment, boolean isNotLastSet, boolean logException)
			throws DeploymentManagerDeploymentException, DeploymentManagerException {
		// Rolls back only the old units, using the transaction ID that updateResults stored in the
		// queue. No deployment times are marked, and an empty or null item array does nothing.
		DiagException deploymentException = null;
		// Rollback SA/SL/SI
		int itemsForDeploymentLength = itemsForDeployment != null ? itemsForDeployment.length : 0;
		SDTDeliveryUnitIF[] oldDeployableUnits = new SDTDeliveryUnitIF[itemsForDeploymentLength];
		if (itemsForDeploymentLength > 0) {
			// Prepare old deployable units
			for (int i = 0; i < itemsForDeploymentLength; i++) {
				// Only the old units are needed. The tool uses them together with the transaction
				// ID to return to the previous versions.
				oldDeployableUnits[i] = itemsForDeployment[i].getComponent().getOldUnit();
			}
			// Any tool exception is kept for updateResults and rethrown. Results and external logs
			// are still processed in finally.
			try {
				// register JSPM as deployment listener
				getDeploymentTool().addDeploymentListener(this);
				// Rollback SA/SL/SI via rolling update
				getDeploymentTool().rollback(queue.getDeploymentTransactionID(), oldDeployableUnits);
			} catch (DeploymentManagerDeploymentException exChild) {
				deploymentException = exChild;
				throw exChild;
			} finally {
				// update result after each deployment
				if (isNotLastSet) {
					updateResults(queue, itemsForDeployment, getDeploymentTool()
							.getLastDeploymentResult(), getDeploymentTool().getLastUndeploymentResult(),
							deploymentException, false, logException);
				}
				LogManager.getInstance().registerLogFilesAndDirectories(
						getDeploymentTool().getExternalLogs());
				if (getDataModel() != null) {
					getDataModel().getJspmRootNode().getJspmSessionInformation()
							.addExternalDeployLogFiles(getDeploymentTool().getExternalLogs());
				}
			}
		}
	}

	/**
	 * Commit all deployable units with rolling update
	 * 
	 * @param itemsForDeployment
	 */
	protected void commitDeployableUnitsRolling(DeploymentQueueIF queue, DeploymentItemIF[] itemsForDeployment,
			boolean isNotLastSet, boolean logException) throws DeploymentManagerDeploymentException,
			DeploymentManagerException {
		// Mirrors rollbackDeployableUnitsRolling but calls commit. It likewise depends on the
		// transaction ID that updateResults saved for an approval-triggered deployment.
		DiagException deploymentException = null;
		// Commit SA/SL/SI
		int itemsForDeploymentLength = itemsForDeployment != null ? itemsForDeployment.length : 0;
		SDTDeliveryUnitIF[] oldDeployableUnits = new SDTDeliveryUnitIF[itemsForDeploymentLength];
		if (itemsForDeploymentLength > 0) {
			// Prepare old deployable units
			for (int i = 0; i < itemsForDeploymentLength; i++) {
				oldDeployableUnits[i] = itemsForDeployment[i].getComponent().getOldUnit();
			}
			// Commit failures follow the same path as rollback failures: they are recorded for
			// updateResults and rethrown after the finally block.
			try {
				// register JSPM as deployment listener
				getDeploymentTool().addDeploymentListener(this);
				// Commit SA/SL/SI via rolling update
				getDeploymentTool().commit(queue.getDeploymentTransactionID(), oldDeployableUnits);
			} catch (DeploymentManagerDeploymentException exChild) {
				deploymentException = exChild;
				throw exChild;
			} finally {
				// update result after each deployment
				if (isNotLastSet) {
					updateResults(queue, itemsForDeployment, getDeploymentTool()
							.getLastDeploymentResult(), getDeploymentTool().getLastUndeploymentResult(),
							deploymentException, false, logException);
				}
				LogManager.getInstance().registerLogFilesAndDirectories(
						getDeploymentTool().getExternalLogs());
				if (getDataModel() != null) {
					getDataModel().getJspmRootNode().getJspmSessionInformation()
							.addExternalDeployLogFiles(getDeploymentTool().getExternalLogs());
				}
			}
		}
	}

	/**
	 * Calculates how the component will be deployed
	 * 
	 * @param queue
	 * @param deployableUnits
	 * @return 0 for normal deployment, 1 for safety deployment
	 */
	protected int calculateDeployWorkflow(DeploymentQueueIF queue, SDTDeliveryUnitIF[] deployableUnits) {
		// Requires a non-null array, because both this trace call and the length checks below
		// dereference it.
		tracer.debug(this.getClass(), "calculateDeployWorkflow: deployableUnits = {0}", Arrays
				.asList(deployableUnits));

		DeployWorkflowStrategy strategy = props.getDeployWorkflowStrategy();
		Boolean offlineScheduled = queue.isOfflineScheduled();

		tracer.debug(this.getClass(), "strategy={0} offline={1}", strategy, offlineScheduled);

		int workflow;

		// Checks run in a fixed order and the first match decides. For example, a set with only
		// JSPM uses normal deployment even under the SAFETY strategy, because that check comes
		// before the strategy.
		if (deployableUnits.length == 0) {
			tracer.info(this.getClass(), "Deployment set is empty, so use normal deployment");
			workflow = 0;
		} else if (isSafetyDeployDisabled(queue)) {
			// isSafetyDeployDisabled also logs an info message on each call, so calling this
			// method once per set repeats the message.
			workflow = 0;
		} else if (deployableUnits.length == 1 && JSPMComponentFilter.isJSPM(deployableUnits[0])) {
			tracer.info(this.getClass(), "Only JSPM is deployed in this set, so use normal deployment");
			workflow = 0;
		} else if (justHotfixes(deployableUnits)) {
			tracer.info(this.getClass(), "Only hot fixes are deployed in this set, so use normal deployment");
			workflow = 0;
		} else if (strategy.equals(DeployWorkflowStrategy.SAFETY)) {
			tracer.info(this.getClass(), "Safety deploy is forced.");
			workflow = 1;
		} else if (strategy.equals(DeployWorkflowStrategy.SAFETYIFOFFLINE)) {
			// Under SAFETYIFOFFLINE, an unknown offline flag is treated the same as "offline
			// present" and gives safety deployment.
			if (offlineScheduled == null) {
				tracer.warning(this.getClass(), "Safety deploy will be used as information about offline"
						+ " components is not available. Probably validation was skipped.");
				workflow = 1;
			} else if (offlineScheduled.booleanValue()) {
				tracer.info(this.getClass(), "Safety deploy will be used as offline components are present.");
				workflow = 1;
			} else {
				tracer.info(this.getClass(), "Normal deploy will be used as no offline components are present.");
				workflow = 0;
			}
		} else {
			// Default strategy: unknown offline information or present offline components give
			// safety deployment. Otherwise the set is scanned for a component owned by the
			// NetWeaver product.
			if (offlineScheduled == null) {
				tracer.warning(this.getClass(), "Safety deploy will be used as information about offline"
						+ " components is not available. Probably validation was skipped.");
				workflow = 1;
			} else if (!offlineScheduled.booleanValue()) {
				tracer.debug(this.getClass(), "Seraching for NW components in queue...");
				workflow = 0;
				// Product ownership comes from the usages of the deployed-components provider in
				// props.
				UsagesIF usages = props.getDeployedComponentsProvider().getUsages();
				// find the first component of the NW product and stop searching
				for (int i = 0; i < deployableUnits.length; i++) {
					Set<String> products = usages.getOwnProducts(deployableUnits[i].getFullComponentName());
					tracer.debug(this.getClass(), "Found component {0} from product(s) {1}",
							deployableUnits[i].getFullComponentName(), products);
					// The first unit owned by sap.com/NetWeaver decides. For example, units [X, Y]
					// where only Y belongs to NetWeaver give 1 after checking Y, and if neither
					// does the result stays 0.
					if (products.contains(NW_FULL_NAME)) {
						tracer.info(this.getClass(), "Safety deploy will be used as NW component {0}"
								+ " will be deployed", deployableUnits[i].getFullComponentName());
						workflow = 1;
						break;
					}
				}
			} else {
				tracer.info(this.getClass(), "Safety deploy will be used as offline components are present.");
				workflow = 1;
			}
			if (workflow == 0) {
				tracer.info(this.getClass(), "Normal deploy will be used as no offline or"
						+ " NW components are present.");
			}
		}

		tracer.debug(this.getClass(), "calculateDeployWorkflow returning {0}", Integer.valueOf(workflow));
		return workflow;
	}

	/**
	 * Are all units SPs just containing only hot fixes?
	 * 
	 * @param deployableUnits
	 * @return true if no other support packages but only hot fixes are present in the set
	 */
	private boolean justHotfixes(SDTDeliveryUnitIF[] deployableUnits) {
		// True only if every unit is a DC patch. An empty array also gives true, but
		// calculateDeployWorkflow handles the empty case before calling this.
		for (SDTDeliveryUnitIF sdu : deployableUnits) {
			if (!(sdu instanceof DevCompPatchIF)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Print archive locations one per line.
	 * 
	 * @param sdus
	 * @return
	 */
	private String listArchives(SDTDeliveryUnitIF[] sdus) {
		// Each location is preceded by a newline, so a non-empty result starts with one. An empty
		// array gives an empty string.
		StringBuilder buf = new StringBuilder();
		for (SDTDeliveryUnitIF sdu : sdus) {
			buf.append('\n');
			buf.append(sdu.getArchiveLocation());
		}
		return buf.toString();
	}

	/**
	 * Returns {@link DeployProcessProperties} for specified {@link DeploymentQueueIF}
	 */
	public DeployProcessProperties getDeployProcessProperties(DeploymentQueueIF queue) {
		// Computes restart and bootstrap flags for a whole queue before deployment, using the same
		// order provider and workflow rules that the deployment itself uses.
		tracer.path(this.getClass(), "Entering getDeployProcessProperties()");

		boolean safetyDeployDisabled = isSafetyDeployDisabled(queue);
		boolean safetyDeploy = false;
		boolean javaServerRestart = false;
		boolean systemRestart = false;
		boolean bootstrapPresent = false;
		boolean isNWDIDevConsSystem = getDataModel().getJspmRootNode().isNWDIDevConsSystem();

		// The provider depends on the queue content (see getDeploymentOrderProvider), so this
		// method and the actual deployment must see the same queue to agree.
		DeploymentOrderProviderIF provider = getDeploymentOrderProvider(queue);
		DeploymentOrderSetIF deplSet = provider.getDeploymentOrderSet(queue);
		List<DeploymentOrderSubSetIF> subSets = deplSet.getDeploymentOrderSubSets();
		// One subset needing safety deployment is enough. safetyDeploy is only ever set to true,
		// never back to false.
		for (DeploymentOrderSubSetIF subSet : subSets) {
			// The workflow check is skipped when safety deployment is disabled, so safetyDeploy
			// then stays false for every subset.
			if (!safetyDeployDisabled) {
				List<DeploymentItemIF> deploymentItem = provider.getDeploymentSetItems(subSet, queue);
				SDTDeliveryUnitIF[] deliveryUnits = new SDTDeliveryUnitIF[deploymentItem.size()];
				for (int j = 0; j < deploymentItem.size(); j++) {
					deliveryUnits[j] = deploymentItem.get(j).getComponent().getNewUnit();
				}
				SDTDeliveryUnitIF[] deployableUnits = getDeployableUnits(queue, deliveryUnits,
						isNWDIDevConsSystem);
				int workflow = calculateDeployWorkflow(queue, deployableUnits);
				if (workflow == 1) {
					tracer.debug(this.getClass(), "SAFETY deploy will be used for deployment set {0}", Arrays
							.asList(deployableUnits));
					safetyDeploy = true;
				}
			}

			List<DeploymentOrderActionSetIF> actionSets = subSet.getActionSets();
			for (DeploymentOrderActionSetIF actionSet : actionSets) {
				List<DeploymentOrderActionIF> actions = actionSet.getActions();
				for (DeploymentOrderActionIF action : actions) {
					// Cluster operation types are compared here with exact case.
					// executeClusterOperation ignores case, so an order written in lower case runs
					// but is not counted here.
					if (action.getType().equals(DeploymentOrderActionType.CLUSTER_OPERATION)) {
						DeploymentOrderClusterOperation op = new DeploymentOrderClusterOperation(action);
						if (op.getType().equals("RESTART") || op.getType().equals("START")
								|| op.getType().equals("STOP")) {
							tracer.debug(this.getClass(), "Cluster operation {0} {1}", op.getType(), op
									.getTarget());
							// An ENGINE start, stop or restart marks a system restart and a
							// CLUSTER one a Java server restart. Each flag is OR-ed, so any one
							// operation is enough to set it.
							systemRestart |= op.getTarget().equals("ENGINE");
							javaServerRestart |= op.getTarget().equals("CLUSTER");
						}
					} else if (action.getType().equals(DeploymentOrderActionType.DEPLOY_BOOTSTRAP)) {
						// Reads the component name and vendor from the action parameters. The last
						// parameter with a matching name wins.
						List<DeploymentOrderActionParameterIF> params = action.getParameters();
						String compName = null;
						String compVendor = null;
						for (DeploymentOrderActionParameterIF param : params) {
							if (param.getName().equalsIgnoreCase(BOOTSTRAP_ACTION_PARAM_NAME)) {
								compName = param.getValue();
							} else if (param.getName().equalsIgnoreCase(BOOTSTRAP_ACTION_PARAM_VENDOR)) {
								compVendor = param.getValue();
							}
						}
						// Assigned rather than OR-ed, so the last DEPLOY_BOOTSTRAP action with
						// both parameters decides. Actions missing either parameter leave the
						// previous value.
						if (compName != null && compVendor != null) {
							bootstrapPresent = queue.containsComponent(compName, compVendor, true);
						}
					}
				}
			}
		}
		Boolean offlineDeployment = queue.isOfflineScheduled();
		tracer.debug(this.getClass(), "offlineDeployment={0} safetyDeploy={1} javaServerRestart={2} "
				+ "systemRestart={3} bootstrapPresent={4}", new Object[] { offlineDeployment,
				Boolean.valueOf(safetyDeploy), Boolean.valueOf(javaServerRestart), Boolean.valueOf(systemRestart),
				Boolean.valueOf(bootstrapPresent) });

		// Unknown offline information counts as no offline deployment here, while
		// calculateDeployWorkflow treats the same unknown value as a reason for safety deployment.
		if (offlineDeployment == null) {
			tracer.warning(this.getClass(), "Information about offline components is not"
					+ " available. Probably validation was skipped.");
			offlineDeployment = Boolean.FALSE;
		}

		// A Java server restart is expected when offline components exist, an order CLUSTER
		// operation is present, or any subset uses safety deployment. For example, a safety subset
		// alone sets it even without cluster operations.
		DeployProcessProperties processProps = new DeployProcessProperties();
		processProps.setJavaServerRestart(offlineDeployment.booleanValue() || javaServerRestart
				|| safetyDeploy);
		processProps.setSystemRestart(systemRestart);
		processProps.setBootstrapPresent(bootstrapPresent);
		processProps.setNeedApprovalCommit(queue.isDeploymentApprovalProcessTriggered());

		tracer.path(this.getClass(), "getDeployProcessProperties() returning {0}", processProps);

		return processProps;
	}

	/**
	 * @param queue
	 * @return true if safety deploy must be disabled
	 */
	private boolean isSafetyDeployDisabled(DeploymentQueueIF queue) {
		// The NORMAL strategy always disables safety deployment, and so does a queue that does not
		// allow server restarts. Each case logs its own info message.
		if (props.getDeployWorkflowStrategy().equals(DeployWorkflowStrategy.NORMAL)) {
			logger.info(this.getClass(), "msg.jspm.deployment.deploy.077");
			return true;
		}

		if (!queue.isServerRestartAllowed()) {
			logger.info(this.getClass(), "msg.jspm.deployment.deploy.078");
			return true;
		}

		return false;
	}

	/**
	 * Returns 1 for a DC patch and the number of development components for a support package
	 * whose software component lists them. Any other unit, or missing data, gives 0.
	 */
	private int countDCs(SDTDeliveryUnitIF sdu) {
		int dcCount = 0;
		if (sdu instanceof DevCompPatchIF) {
			dcCount = 1;
		} else if (sdu instanceof SupportPackageIF) {
			SoftwareComponentIF sc = ((SupportPackageIF) sdu).getSoftwareComponent();
			if (sc != null) {
				if (sc.getDevComponents() != null) {
					dcCount = sc.getDevComponents().length;
				}
			}
		}
		return dcCount;
	}

	/**
	 * Deploy all NON-Deployable units
	 * 
	 * @param nonDeployableUnits
	 */
	protected void deployNonDeployableUnits(DeploymentQueueIF queue,
			NonDeployableSupportPackageIF[] nonDeployableUnits) throws NonDeployableUpdateException {
		// Decided once for the whole set and stored in the queue. startEngine reads the flag later
		// to force the bootstrap around the engine start.
		boolean forceBootstrap = isEngineBootstrapNeeded(nonDeployableUnits);
		tracer.debug(this.getClass(), "forceBootstrap = {0}", Boolean.valueOf(forceBootstrap));
		queue.setForceEngineBootstrap(forceBootstrap);
		int l = nonDeployableUnits != null ? nonDeployableUnits.length : 0;
		// Each unit is offered to all four update methods in turn. Each one returns or skips
		// unless it recognises the unit, and the kernel, IGS and SAP JVM methods throw on failure,
		// which stops the loop at that unit.
		for (int i = 0; i < l; i++) {
			NonDeployableSupportPackageIF nonDeployableUnit = nonDeployableUnits[i];
			DeploymentItemIF relatedItem = queue.getDeploymentItemWithDeliveryUnit(nonDeployableUnit);
			// The queue must hold an item for every non-deployable unit, because relatedItem is
			// dereferenced without a null check.
			relatedItem.markStartDeploymentTime();
			StringPair nameVersion = new StringPair(nonDeployableUnit.getName(), nonDeployableUnit.getVendor());
			relatedItem.setDeploymentStatus(DeploymentStatus.DEPLOYING);

			// All four methods run their finally blocks even when they do not apply, so end time
			// and queue status are updated four times. An item no method recognised stays
			// DEPLOYING.
			updateKernel(queue, nonDeployableUnit, relatedItem, nameVersion);
			updateIGS(queue, nonDeployableUnit, relatedItem, nameVersion);
			updateSapJvm(queue, nonDeployableUnit, relatedItem, nameVersion);
			updateSapHostAgent(queue, nonDeployableUnit, relatedItem, nameVersion);
		}
	}

	private void updateSapJvm(DeploymentQueueIF queue, NonDeployableSupportPackageIF nonDeployableUnit,
			DeploymentItemIF relatedItem, StringPair nameVersion) throws NonDeployableUpdateException {
		// Early returns happen inside the try block, so the finally block still marks the end time
		// and passes the item's status to the queue.
		try {
			SapJvmPatcherIF patcher = getSapJvmPatcher();
			if (patcher == null) {
				tracer.info(this.getClass(), "No SAP JVM patcher");
				return;
			}
			// Recognition is delegated to the patcher itself, whereas the host agent path uses an
			// instanceof test.
			if (!patcher.isOwnSupportPackage(nonDeployableUnit)) {
				tracer.debug(this.getClass(), "{0} is not a SAP JVM support package");
				return;
			}
			// Opens with an event pair whose values are 0 and 1. The matching 2 and 1 event is
			// sent from the finally block below, so it goes out even when the patch fails.
			fireJspmDeploymentEvent(nameVersion, 0, 1, "msg.jspm.deployment.deploy.081", null);

			JspmExtLoggingManagerIF logMgr = LogManager
					.getInstance()
					.getJspmExtLoggingFactory()
					.createJspmExtLoggingManager(
							new JspmExtLoggingProps(patcher, logger, "UPDATE_SAPJVM.LOG"));
			logMgr.beginExtLogging();

			// The item's old and new units must be SAP JVM support packages, or these casts throw
			// ClassCastException, which is not caught as SapJvmException.
			try {
				SapJvmSupportPackageIF currentSP = (SapJvmSupportPackageIF) relatedItem.getComponent()
						.getOldUnit();

				SapJvmSupportPackageIF newSP = (SapJvmSupportPackageIF) relatedItem.getComponent()
						.getNewUnit();

				patcher.update(currentSP, newSP);
			} finally {
				logMgr.endExtLogging();

				// Ends log capture and sends the closing event before the exception continues to
				// the outer catch.
				fireJspmDeploymentEvent(nameVersion, 2, 1, "msg.jspm.deployment.deploy.082", null);
			}

			relatedItem.setDeploymentStatus(DeploymentStatus.DEPLOYED);
			relatedItem.addDeploymentMessage(MessageProvider.getMessage("msg.jspm.deployment.deploy.083"));
		} catch (SapJvmException e) {
			// A SAP JVM failure marks the item FAILED, sets the queue suspend status to UNKNOWN
			// and is rethrown, which stops processing of the remaining non-deployable units.
			NonDeployableUpdateException newEx = new NonDeployableUpdateException(
					"msg.jspm.deployment.deploy.084");
			newEx.addChild(e);
			relatedItem.setDeploymentStatus(DeploymentStatus.FAILED);
			relatedItem.addDeploymentMessages(new String[] { newEx.getMessage() });
			queue.setDeploymentSuspendStatus(DeploymentSuspendStatus.UNKNOWN);

			throw newEx;
		} finally {
			// Writes the end time and passes the item's final status (DEPLOYED, FAILED or
			// unchanged) to the queue on every path.
			relatedItem.markEndDeploymentTime();
			queue.updateDeploymentStatus(relatedItem.getDeploymentStatus());
		}
	}

	private void updateSapHostAgent(DeploymentQueueIF queue, NonDeployableSupportPackageIF nonDeployableUnit,
			DeploymentItemIF relatedItem, StringPair nameVersion) throws NonDeployableUpdateException {
		// Same structure as updateSapJvm, but a host agent failure is not fatal: it is logged, the
		// item becomes DEPLOYED_WITH_WARNING, and nothing is thrown.
		try {
			SapHostAgentPatcherIF patcher = getSapHostAgentPatcher();
			if (patcher == null) {
				tracer.info(this.getClass(), "No SAP HOST AGENT patcher");
				return;
			}
			// Recognised by type alone. The casts below rely on this check for the new unit only,
			// while the old unit is assumed to be of the same type.
			if (!(nonDeployableUnit instanceof SapHostAgentSupportPackageIF)) {
				tracer.debug(this.getClass(), "{0} is not a SAP HOST AGENT support package");
				return;
			}
			fireJspmDeploymentEvent(nameVersion, 0, 1, "msg.jspm.deployment.deploy.108", null);

			JspmExtLoggingManagerIF logMgr = LogManager.getInstance().getJspmExtLoggingFactory()
					.createJspmExtLoggingManager(
							new JspmExtLoggingProps(patcher, logger, "UPDATE_SAPHOSTAGENT.LOG"));
			logMgr.beginExtLogging();

			try {
				SapHostAgentSupportPackageIF currentSP = (SapHostAgentSupportPackageIF) relatedItem
						.getComponent().getOldUnit();

				SapHostAgentSupportPackageIF newSP = (SapHostAgentSupportPackageIF) relatedItem
						.getComponent().getNewUnit();

				patcher.update(currentSP, newSP);

			} finally {
				logMgr.endExtLogging();
				// The closing event is sent in finally, so it goes out even when the patcher
				// throws.
				fireJspmDeploymentEvent(nameVersion, 2, 1, "msg.jspm.deployment.deploy.109", null);
			}
			relatedItem.setDeploymentStatus(DeploymentStatus.DEPLOYED);
			relatedItem.addDeploymentMessage(MessageProvider.getMessage("msg.jspm.deployment.deploy.110"));
		} catch (SapHostAgentException e) {
			NonDeployableUpdateException newEx = new NonDeployableUpdateException(
					"msg.jspm.deployment.deploy.111");
			newEx.addChild(e);
			// Unlike the other updates, the failure is downgraded to a warning. The suspend status
			// is still set to UNKNOWN, and the next unit is processed normally.
			relatedItem.setDeploymentStatus(DeploymentStatus.DEPLOYED_WITH_WARNING);
			relatedItem.addDeploymentMessages(new String[] { newEx.getMessage() });
			queue.setDeploymentSuspendStatus(DeploymentSuspendStatus.UNKNOWN);

			logger.error(this.getClass(), newEx);
		} finally {
			relatedItem.markEndDeploymentTime();
			queue.updateDeploymentStatus(relatedItem.getDeploymentStatus());
		}
	}

	private void updateIGS(DeploymentQueueIF queue, NonDeployableSupportPackageIF nonDeployableUnit,
			DeploymentItemIF relatedItem, StringPair nameVersion) throws NonDeployableUpdateException {
		try {
			// The first detector that recognises the unit handles it and the loop stops.
			// getIgsDetectors is called again on each iteration, so props must return the same
			// array each time.
			int k = getIgsDetectors() != null ? getIgsDetectors().length : 0;
			for (int j = 0; j < k; j++) {
				DetectIgsComponentIF igsDetector = getIgsDetectors()[j];
				if (igsDetector.checkIgsComponent(nonDeployableUnit)) {
					String[] archivePaths = nonDeployableUnit.getArchiveLocations();
					// Without archive paths, no files are exchanged, but the item is still marked
					// DEPLOYED below and only an info message is logged.
					if (archivePaths != null && archivePaths.length > 0) {
						fireJspmDeploymentEvent(nameVersion, 0, 1, "msg.jspm.deployment.deploy.055", null);
						deployIgs(nonDeployableUnit, igsDetector);
						fireJspmDeploymentEvent(nameVersion, 2, 1, "msg.jspm.deployment.deploy.058", null);
					} else {
						// for safety purpose log if no SAR files are specified
						// to be deployed
						this.getLogger().info(this.getClass(), "msg.jspm.deployment.deploy.059");
					}
					// Reached whenever a detector recognised the unit, with or without archives.
					// Units no detector recognised keep their status.
					relatedItem.setDeploymentStatus(DeploymentStatus.DEPLOYED);
					relatedItem.addDeploymentMessage(MessageProvider.getMessage(
							"msg.jspm.deployment.deploy.060", new String[] {}));
					break;
				}
			}
		} catch (DiagException exChild) {
			NonDeployableUpdateException newEx = new NonDeployableUpdateException(
					"msg.jspm.deployment.deploy.061");
			newEx.addChild(exChild);
			// An IGS failure marks the item FAILED and is rethrown, but it leaves the queue
			// suspend status unchanged, unlike kernel and SAP JVM failures.
			relatedItem.setDeploymentStatus(DeploymentStatus.FAILED);
			relatedItem.addDeploymentMessages(new String[] { newEx.getMessage() });
			throw newEx;
		} finally {
			relatedItem.markEndDeploymentTime();
			queue.updateDeploymentStatus(relatedItem.getDeploymentStatus());
		}
	}

	private void updateKernel(DeploymentQueueIF queue, NonDeployableSupportPackageIF nonDeployableUnit,
			DeploymentItemIF relatedItem, StringPair nameVersion) throws NonDeployableUpdateException {
		try {
			// Same first-match detector scheme as updateIGS. The detector that recognised the unit
			// also provides the directories used by deployKernel.
			int k = getKernelDetectors() != null ? getKernelDetectors().length : 0;
			for (int j = 0; j < k; j++) {
				DetectKernelComponentIF kernelDetector = getKernelDetectors()[j];
				// Units with no archive locations are treated like IGS units: logged, marked
				// DEPLOYED, and no binaries exchanged.
				if (kernelDetector.checkKernelComponent(nonDeployableUnit)) {
					String[] archivePaths = nonDeployableUnit.getArchiveLocations();
					if (archivePaths != null && archivePaths.length > 0) {
						fireJspmDeploymentEvent(nameVersion, 0, 1, "msg.jspm.deployment.deploy.027", null);
						deployKernel(nonDeployableUnit, kernelDetector);
						fireJspmDeploymentEvent(nameVersion, 2, 1, "msg.jspm.deployment.deploy.028", null);
					} else {
						// for safety purpose log if no SAR files are specified
						// to be deployed
						this.getLogger().info(this.getClass(), "msg.jspm.deployment.deploy.023");
					}
					// Written only after deployKernel returned normally or there were no archives,
					// because any exception jumps to the catch block.
					relatedItem.setDeploymentStatus(DeploymentStatus.DEPLOYED);
					relatedItem.addDeploymentMessage(MessageProvider.getMessage(
							"msg.jspm.deployment.deploy.030", new String[] {}));
					break;
				}
			}
		} catch (DiagException e) {
			NonDeployableUpdateException newEx = new NonDeployableUpdateException(
					"msg.jspm.deployment.deploy.024");
			newEx.addChild(e);

			relatedItem.setDeploymentStatus(DeploymentStatus.FAILED);
			relatedItem.addDeploymentMessages(new String[] { newEx.getMessage() });
			// A kernel failure marks the item FAILED, sets the queue suspend status to UNKNOWN and
			// rethrows, which stops the remaining non-deployable units.
			queue.setDeploymentSuspendStatus(DeploymentSuspendStatus.UNKNOWN);
			throw newEx;
		} finally {
			// Runs on every path, including when no detector matched, so the queue receives the
			// item's current status each time.
			relatedItem.markEndDeploymentTime();
			queue.updateDeploymentStatus(relatedItem.getDeploymentStatus());
		}
	}

	protected void deployKernel(NonDeployableSupportPackageIF kernelSP, DetectKernelComponentIF kernelDetector)
			throws ExecutionFailedException, DetectKernelComponentException {
		// Applies each DC patch of the kernel support package in order. The first failing patch
		// throws, later patches are not applied, and the completion message is logged only for
		// patches that succeeded.
		tracer.info(this.getClass(), "Applying kernel SP {0} ...", kernelSP);
		// The extractor directory is determined once per support package and reused for every
		// patch.
		File extractorDir = kernelDetector.getExtractorExeDirectory(kernelSP);
		DevCompPatchIF[] kernelPatches = kernelSP.getDevCompPatches();
		for (int i = 0; i < kernelPatches.length; i++) {
			// Every patch of the support package must be a NonDeployableDevCompPatchIF, or the
			// cast throws.
			NonDeployableDevCompPatchIF kernelPatch = (NonDeployableDevCompPatchIF) kernelPatches[i];
			tracer.info(this.getClass(), "Applying kernel patch {0} ...", kernelPatch);
			File kernelTargetDir = kernelDetector.getKernelExeDirectory(kernelPatch);

			// A fresh macro provider is built from the current data model for each patch, so macro
			// values reflect the model at that moment.
			MacroProviderIF macroProvider = new TemplatesMacroprocessor(new MacroHandler(getDataModel()));
			logger.info(this.getClass(), "msg.jspm.deployment.deploy.045", new Object[] {
					kernelSP.getName(), kernelSP.getCounter() });

			JspmExtLoggingManagerIF logMgr = LogManager.getInstance().getJspmExtLoggingFactory()
					.createJspmExtLoggingManager(
							new JspmExtLoggingProps(getKernelPatchManager(), logger,
									"EXCHANGE_KERNEL_BINARIES.LOG"));
			// Each patch writes to EXCHANGE_KERNEL_BINARIES.LOG. Capture is ended in finally, so a
			// failing patch still closes the log.
			try {
				logMgr.beginExtLogging();
				getKernelPatchManager().execute(extractorDir, kernelTargetDir, getTmpDir(), macroProvider,
						kernelPatch);
			} catch (ExecutionFailedException ex) {
				// The catch only rethrows unchanged. A failure therefore skips the completion
				// message and the remaining patches.
				throw ex;
			} finally {
				logMgr.endExtLogging();
			}
			logger.info(this.getClass(), "msg.jspm.deployment.deploy.046", new Object[] {
					kernelSP.getName(), kernelSP.getCounter() });
		}
	}

	protected void deployIgs(NonDeployableSupportPackageIF igsSP, DetectIgsComponentIF igsDetector)
			throws ExecutionFailedException, DetectIgsComponentException {
		// Same per-patch loop as deployKernel, using the IGS detector's directories, the IGS patch
		// manager and EXCHANGE_IGS_BINARIES.LOG.
		tracer.info(this.getClass(), "Applying igs SP {0} ...", igsSP);
		File extractorDir = igsDetector.getExtractorExeDirectory(igsSP);
		DevCompPatchIF[] igsPatches = igsSP.getDevCompPatches();
		// Patches are applied in the order the support package lists them, each cast to
		// NonDeployableDevCompPatchIF.
		for (int i = 0; i < igsPatches.length; i++) {
			NonDeployableDevCompPatchIF igsPatch = (NonDeployableDevCompPatchIF) igsPatches[i];
			tracer.info(this.getClass(), "Applying igs patch {0} ...", igsPatch);
			File igsTargetDir = igsDetector.getIgsExeDirectory(igsPatch);
			MacroProviderIF macroProvider = new TemplatesMacroprocessor(new MacroHandler(getDataModel()));
			logger.info(this.getClass(), "msg.jspm.deployment.deploy.056", new Object[] {
					igsSP.getName(), igsSP.getCounter() });

			JspmExtLoggingManagerIF logMgr = LogManager
					.getInstance()
					.getJspmExtLoggingFactory()
					.createJspmExtLoggingManager(
							new JspmExtLoggingProps(getIgsPatchManager(), logger,
									"EXCHANGE_IGS_BINARIES.LOG"));
			try {
				logMgr.beginExtLogging();
				// The temporary directory from props is shared by all patches and by the kernel
				// path as working space.
				getIgsPatchManager().execute(extractorDir, igsTargetDir, getTmpDir(), macroProvider,
						igsPatch);
			} catch (ExecutionFailedException ex) {
				throw ex;
			} finally {
				logMgr.endExtLogging();
			}
			logger.info(this.getClass(), "msg.jspm.deployment.deploy.057", new Object[] {
					igsSP.getName(), igsSP.getCounter() });
		}
	}

	/**
	 * Notifies about the deployment progress.
	 */
	public void deploymentActionPerformed(DeploymentEvent event) {
		// Registered on the deployment tool by the deploy, rollback and commit methods. Each tool
		// event is converted and sent to the JSPM listeners.
		JSPMDeploymentEvent jspmDeploymentEvent = null;
		// Action types 0, 1 and 2 are passed through with the tool's own event type and message.
		// Anything else is turned into the fixed 3 and 5 status form.
		switch (event.getActionType()) {
		case 0:
			jspmDeploymentEvent = new JSPMDeploymentEvent(event.getSource(), 0, event.getEventType(),
					event.getMessage());
			break;
		case 1:
			jspmDeploymentEvent = new JSPMDeploymentEvent(event.getSource(), 1, event.getEventType(),
					event.getMessage());
			break;
		case 2:
			jspmDeploymentEvent = new JSPMDeploymentEvent(event.getSource(), 2, event.getEventType(),
					event.getMessage());
			break;
		default:
			// any other action is reported as a status event
			jspmDeploymentEvent = new JSPMDeploymentEvent(event.getSource(), 3, 5, event.getMessage());
		}
		fireJspmDeploymentEvent(jspmDeploymentEvent);
	}

	/**
	 * Cleans deployment messages of DeploymentQueue and DeploymentItems.
	 * 
	 * @param queue
	 *            deployment queue
	 * @param itemsForDeployment
	 *            array with deployment items in the queue
	 */
	protected void cleanDeploymentMessages(DeploymentQueueIF queue, DeploymentItemIF[] itemsForDeployment) {
		// Sets empty arrays rather than null, so later code that appends messages or checks their
		// length finds an empty list.
		queue.setDeploymentMessages(new String[] {});
		int l = itemsForDeployment != null ? itemsForDeployment.length : 0;
		for (int i = 0; i < l; i++) {
			itemsForDeployment[i].setDeploymentMessages(new String[] {});
		}
	}

	/**
	 * Transport all deployable support packages to the CMS Inbox after a successful deployment.
	 * 
	 * @param queue
	 * @param isNWDIDevConsSystem
	 */
	protected void transportToCMS(DeploymentQueueIF queue, boolean isNWDIDevConsSystem) {
		// Transport runs only on a development-consolidation system and only when the queue ended
		// DEPLOYED or DEPLOYED_WITH_WARNING. Otherwise only a warning naming the inbox is logged.
		if (queue != null && isNWDIDevConsSystem) {
			// transport to CMS Inbox
			DeploymentStatus queueDeploymentStatus = queue.getDeploymentStatus();
			if (!DeploymentStatus.DEPLOYED.equals(queueDeploymentStatus)
					&& !DeploymentStatus.DEPLOYED_WITH_WARNING.equals(queueDeploymentStatus)) {
				this.getLogger().warning(this.getClass(), "msg.jspm.deployment.deploy.048",
						getCmsInboxUtility().getCMSInbox());
			} else {
				try {
					fireJspmDeploymentEvent("msg.jspm.deployment.deploy.128");
					try {
						// If the inbox cannot be initialised, every eligible item is marked with a
						// transport warning (offset 0) before the error is rethrown to the outer
						// catch.
						getCmsInboxUtility().init();
					} catch (CMSInboxException e) {
						// Gets the items again instead of reusing the list below, because that
						// list has not been fetched yet at this point.
						this.updateItemsWithErrorDuringTransport(queue.getAllDeploymentItems(), 0);
						throw e;
					}
					DeploymentItemIF[] items = queue.getAllDeploymentItems();
					int l = items != null ? items.length : 0;
					for (int i = 0; i < l; i++) {
						SDTDeliveryUnitIF deploymentUnit = items[i].getComponent().getNewUnit();
						// Only deployable support packages are copied. DC patches and
						// non-deployable support packages are skipped.
						if (deploymentUnit instanceof SupportPackageIF
								&& !(deploymentUnit instanceof NonDeployableSupportPackageIF)) {
							try {
								getCmsInboxUtility().copy(new SdtFile(deploymentUnit.getArchiveLocation()));
								this.getLogger().info(this.getClass(),
										"msg.jspm.deployment.deploy.049",
										new Object[] { deploymentUnit.getArchiveLocation(),
												getCmsInboxUtility().getCMSInbox().getAbsolutePath() });
								items[i].addDeploymentMessage(MessageProvider.getMessage(
										"msg.jspm.deployment.deploy.049", new String[] {
												deploymentUnit.getArchiveLocation(),
												getCmsInboxUtility().getCMSInbox().getAbsolutePath() }));
							} catch (CMSInboxException e) {
								// A copy failure at index i marks item i and every later eligible
								// item. Items copied before it keep their success message and
								// status.
								this.updateItemsWithErrorDuringTransport(items, i);
								throw e;
							}
						}
					}
				} catch (CMSInboxException e) {
					getLogger().error(this.getClass(), "msg.jspm.deployment.deploy.047",
							getCmsInboxUtility().getCMSInbox());
					getLogger().error(this.getClass(), e);
					// Any transport error downgrades the queue to DEPLOYED_WITH_WARNING and adds
					// message 047 with the inbox path. The exception is not rethrown, so the
					// deployment result stands.
					queue.updateDeploymentStatus(DeploymentStatus.DEPLOYED_WITH_WARNING);
					queue.addDeploymentMessage(MessageProvider.getMessage(
							"msg.jspm.deployment.deploy.047", new String[] { getCmsInboxUtility()
									.getCMSInbox().getAbsolutePath() }));
				}
			}
		}
	}

	/**
	 * Applies the same eligibility filter as transportToCMS from the offset onward, marks each
	 * eligible item DEPLOYED_WITH_WARNING and adds a message with its archive and the inbox path.
	 */
	private void updateItemsWithErrorDuringTransport(DeploymentItemIF[] allItems, int offset) {
		int l = allItems != null ? allItems.length : 0;
		// Starting at offset includes the item whose copy failed, because the copy loop passes its
		// own index.
		for (int j = offset; j < l; j++) {
			SDTDeliveryUnitIF restDeploymentUnit = allItems[j].getComponent().getNewUnit();
			if (restDeploymentUnit instanceof SupportPackageIF
					&& !(restDeploymentUnit instanceof NonDeployableSupportPackageIF)) {
				allItems[j].updateDeploymentStatus(DeploymentStatus.DEPLOYED_WITH_WARNING);
				allItems[j].addDeploymentMessage(MessageProvider.getMessage(
						"msg.jspm.deployment.deploy.050", new String[] {
								restDeploymentUnit.getArchiveLocation(),
								getCmsInboxUtility().getCMSInbox().getAbsolutePath() }));
			}
		}
	}

	/**
	 * Checks whether an component being deployed exists in the registry (old DU stored in the DeploymentItem)
	 * 
	 * @return true if at least one component exists on the running system (an update is being performed)
	 */
	protected boolean updatesOldComponents(DeploymentItemIF[] items) {
		// Requires a non-null array. It returns true at the first item with both an old and a new
		// unit, and false for an empty array.
		for (int i = 0; i < items.length; i++) {
			DeployableItemIF di = items[i].getComponent();
			if (di.getOldUnit() != null && di.getNewUnit() != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks that the archives exist for importing. Items with missing archives are marked as failed and left out.
	 * 
	 * @param queue
	 * @param itemsForDeployment
	 * @return
	 */
	protected SDTDeliveryUnitIF[] checkArchiveExistence(DeploymentQueueIF queue,
			List<DeploymentItemIF> itemsForDeployment) {
		// Collects the new units of items whose archives all exist. Items with a missing archive
		// get one FAILED message per missing file and are left out.
		ArrayList unitsForDeployment = new ArrayList();
		int l = itemsForDeployment != null ? itemsForDeployment.size() : 0;
		for (int i = 0; i < l; i++) {
			File[] archives = null;
			// Non-deployable units may carry several archives. The list of locations is preferred,
			// then the single location; when neither exists, the item has no archives and is
			// therefore kept.
			if (itemsForDeployment.get(i).getComponent().getNewUnit() instanceof NonDeployableSupportPackageIF) {
				String[] locations = ((NonDeployableSupportPackageIF) itemsForDeployment.get(i)
						.getComponent().getNewUnit()).getArchiveLocations();
				if (locations == null) {
					String filePath = ((NonDeployableSupportPackageIF) itemsForDeployment.get(i)
							.getComponent().getNewUnit()).getArchiveLocation();
					if (filePath != null) {
						archives = new File[1];
						archives[0] = new File(filePath);
					} else {
						// With no archives, the existence loop below finds nothing missing, so the
						// unit is still returned for deployment.
						archives = new File[0];
					}

				} else {
					archives = new File[locations.length];
					for (int j = 0; j < archives.length; j++) {
						archives[j] = new File(locations[j]);
					}
				}
			} else {
				// A deployable unit has exactly one archive, and its location must be non-null,
				// because the File constructor below throws on null.
				String filePath = itemsForDeployment.get(i).getComponent().getNewUnit().getArchiveLocation();
				archives = new File[1];
				archives[0] = new File(filePath);
			}
			boolean noMissingArchives = true;
			// Checks every archive instead of stopping at the first missing one, so each missing
			// file gets its own message on the item.
			for (int j = 0; j < archives.length; j++) {
				if (!archives[j].exists()) {
					noMissingArchives = false;
					DeploymentItemIF relatedItem = queue.getDeploymentItemWithDeliveryUnit(itemsForDeployment
							.get(i).getComponent().getNewUnit());
					if (relatedItem != null) {
						relatedItem.setDeploymentStatus(DeploymentStatus.FAILED);
						relatedItem.addDeploymentMessages(new String[] { MessageProvider.getMessage(
								"msg.jspm.deployment.deploy.066",
								new String[] { archives[j].getAbsolutePath() }) });
					}
				}
			}
			// For example, three items with one missing archive return two units, and the queue
			// below is set to FAILED.
			if (noMissingArchives) {
				unitsForDeployment.add(itemsForDeployment.get(i).getComponent().getNewUnit());
			}
		}
		// calculate queue status
		if (itemsForDeployment != null && unitsForDeployment.size() != itemsForDeployment.size()) {
			// Any dropped item sets the whole queue to FAILED, even though the remaining units are
			// still returned for deployment.
			queue.setDeploymentStatus(DeploymentStatus.FAILED);
		}
		return (SDTDeliveryUnitIF[]) unitsForDeployment.toArray(new SDTDeliveryUnitIF[0]);
	}

	protected String getDeploymentMessagesAsString(String[] messages) {
		// Joins messages with CRLF. updateItemResults uses it to put an item's messages into a
		// single log entry.
		return SString.toSeparatedString(messages, "\r\n");
	}

	protected CMSInboxIF getCmsInboxUtility() {
		return this.props.getCmsInboxUtility();
	}

	protected JspmDataModelIF getDataModel() {
		return this.props.getDataModel();
	}

	protected com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerIF getDeploymentTool() {
		return this.props.getDeploymentTool();
	}

	protected DetectIgsComponentIF[] getIgsDetectors() {
		return this.props.getIgsDetectors();
	}

	protected IgsPatchManagerIF getIgsPatchManager() {
		return this.props.getIgsPatchManager();
	}

	protected DetectKernelComponentIF[] getKernelDetectors() {
		return this.props.getKernelDetectors();
	}

	protected KernelPatchManagerIF getKernelPatchManager() {
		return this.props.getKernelPatchManager();
	}

	protected SapJvmPatcherIF getSapJvmPatcher() {
		return this.props.getSapJvmPatcher();
	}

	protected SapHostAgentPatcherIF getSapHostAgentPatcher() {
		return this.props.getSapHostAgentPatcher();
	}

	protected OperateClusterIF getOperateCluster() {
		return this.props.getOperateCluster();
	}

	protected File getTmpDir() {
		return this.props.getTmpDir();
	}

	protected File getConfigDir() {
		return this.props.getConfigDir();
	}

	protected DeploymentOrderProviderIF getDeploymentOrderProvider(DeploymentQueueIF queue) {
		// return appropriate Deployment Order Provider for future (non-SL/SDA supported SP level) based on
		// the queue content
		if (props.getSlSdaSupportHelper() != null
				&& !props.getSlSdaSupportHelper().isSlSdaSupported() && queue.hasSlSdas()) {
			// The alternate provider is used only when a support helper exists, reports that SL
			// SDAs are not supported, and the queue contains SL SDAs. Every other case, including
			// a missing helper, falls back to the standard provider.
			return props.getDeploymentOrderProviderForFutureSupportedDCs();
		}
		// otherwise return standard & default Deployment Order Provider
		return this.props.getDeploymentOrderProvider();
	}

	protected DeploymentOrderActionExecIF getActionExec() {
		return this.props.getActionExec();
	}

	/**
	 * @return an instance of the {@link DeployInfoIF} or null
	 */
	protected DeployInfoIF getDeployInfo() {
		return this.props.getDeployInfo();
	}

	/**
	 * @return True if undeployment is allowed; false otherwise
	 */
	protected boolean isUndeploymentAllowed() {
		return this.props.isUndeploymentAllowed();
	}

	protected FunctionalElementsImporterFactoryIF getFunctionalElementsImporterFactory() {
		return this.props.getFunctionalElementsImporterFactory();
	}

	/**
	 * @return JSPM Evaluation to check for system properties and information
	 */
	protected JspmEvaluationIF getJSPMEvaluation() {
		return this.props.getJspmEvaluation();
	}

	public boolean isSkipErrorFromBootstrapSynch() {
		return this.props.isSkipErrorFromBootstrapSynch();
	}

	/**
	 * @return {@link DeployedComponentsProviderIF} instance
	 */
	protected DeployedComponentsProviderIF getDeployedComponentsProvider() {
		return this.props.getDeployedComponentsProvider();
	}

	public boolean isJ2EEEngineRunning() {
		// Any EngineHandlerException counts as "not running". It is traced and logged as a warning
		// instead of propagating.
		try {
			if (!getOperateCluster().isSystemRunning()) {
				return false;
			}
		} catch (EngineHandlerException e) {
			// log diagnostics in alarm warning
			tracer.error(this.getClass(), e);
			this.getLogger().warning(this.getClass(), e.getMessage());
			return false;
		}
		return true;
	}

	public boolean isJ2EEEngineStartFailed() {
		try {
			// Returns the cluster's own verdict when it can be obtained.
			return getOperateCluster().isSystemStartFailed();
		} catch (EngineHandlerException e) {
			// log diagnostics in alarm warning
			tracer.error(this.getClass(), e);
			this.getLogger().warning(this.getClass(), e.getMessage());
		}
		// Reached only after an EngineHandlerException. A failed query is reported as a failed
		// start, the opposite default to isJ2EEEngineRunning.
		return true;
	}

	protected UsageController getUsageController() {
		return this.props.getUsageController();
	}
}
