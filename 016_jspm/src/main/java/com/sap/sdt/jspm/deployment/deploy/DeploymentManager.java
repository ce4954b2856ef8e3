/*
 * Deploys one queue by asking its order provider for ordered subsets and running them in turn.
 * When nothing failed and no suspend is pending, it finishes the queue with post-deployment
 * undeployment, component detection and usage activation. deployQueue owns the loop and the error
 * handling, while executeSubSet, executeActionSets and executeAction run one subset's PRE actions,
 * unit deployment and POST actions. They mark each subset and action with its executed state.
 * Results go into the queue through the inherited updateResults after every subset and on failure,
 * and a JSPM restart request ends the loop early. commitQueue and rollbackQueue finish a queue
 * that a rolling deployment left waiting.
 */
package com.sap.sdt.jspm.deployment.deploy;

import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.tools.compdetector.ComponentDetectorException;
import com.sap.sdt.j2ee.tools.deploy.DeploymentException;
import com.sap.sdt.j2ee.tools.deploymentmgr.AuthenticationException;
import com.sap.sdt.j2ee.tools.deploymentmgr.ConnectionException;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerDeploymentException;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerDeploymentResult;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerUndeploymentException;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerUndeploymentResult;
import com.sap.sdt.j2ee.tools.feimport.FunctionalElementsImporterException;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderActionIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderActionSetIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderActionType;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderClusterOperation;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderDeployType;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderExecutedType;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderProviderIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderSubSetIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderUndeploymentOperation;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderWhenType;
import com.sap.sdt.jspm.deployment.usages.UsageControllerException;
import com.sap.sdt.jspm.gui.deployment.DeploymentWizardStepHelper;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.model.DeploymentStatus;
import com.sap.sdt.jspm.model.DeploymentSuspendStatus;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.MessageProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Deployment manager of JSPM. It deploys a queue along the deployment order set the deployment order
 * provider builds for it: subset after subset, each with its PRE actions, the update of the
 * non-deployable units (kernel, IGS, SAP JVM, host agent), the deployment of the deployable units
 * through the deployment tool of the engine release (deploy controller or SDM), and its POST actions.
 * Failures are recorded in the queue (status FAILED, queue exception, item messages); the caller reads
 * the outcome from the queue.
 */
public class DeploymentManager extends AbstractDeploymentManager {

	/** Whether this manager is registered as undeployment listener at the deployment tool */
	private boolean undeploymentListenerRegistered = false;

	public DeploymentManager(DeploymentManagerPropertiesIF props) {
		// The properties are handed to the inherited manager, which supplies the deployment tool,
		// logger and providers used below.
		super(props);
	}

	/**
	 * Logs in to the deployment tool of the engine.
	 */
	public void login(String user, String password) throws ConnectionException, AuthenticationException,
			DeploymentException, ComponentDetectorException {
		// Credentials are passed to the tool unchanged, and its connection and authentication
		// exceptions reach the caller.
		getDeploymentTool().login(user, password);
	}

	/**
	 * Deploys the queue. A queue with an approval process (rolling patch) is deployed with rolling
	 * update; it is finished later with {@link #commitQueue(DeploymentQueueIF)} or
	 * {@link #rollbackQueue(DeploymentQueueIF)}.
	 */
	public void deployQueue(DeploymentQueueIF queue) throws DeploymentManagerException {
		tracer.entering(this.getClass(), "deployQueue()", new Object[] { queue.getQueueName() });
		getLogger().info(this.getClass(), "msg.jspm.deployment.deploy.004", queue.getQueueName());

		// Read once per run; it decides which units count as deployable in each subset and is
		// passed to transportToCMS in the finally block.
		boolean isNWDIDevConsSystem = getDataModel().getJspmRootNode().isNWDIDevConsSystem();
		// Messages of items still to deploy are cleared, and the inherited usage message is reset
		// so that a message from an earlier run does not carry over.
		queue.markStartDeploymentTime();
		cleanDeploymentMessages(queue, queue.getNonDeployedDeploymentItems());
		activatedUsagesMessage = null;
		// The flag keeps the manager from registering itself twice when deployQueue is called
		// again on the same instance.
		if (!undeploymentListenerRegistered) {
			getDeploymentTool().addUndeploymentListener(this);
			undeploymentListenerRegistered = true;
		}

		DeploymentOrderProviderIF provider = getDeploymentOrderProvider(queue);
		List<DeploymentOrderSubSetIF> subSets = provider.getDeploymentOrderSet(queue).getDeploymentOrderSubSets();

		// Starts as an empty array, so the catch block and the empty-subset branch have items even
		// when a failure happens before the first subset.
		DeploymentItemIF[] setItems = new DeploymentItemIF[0];
		// With no subsets, a failure in the pre-deployment undeployment is reported as the queue's
		// final result.
		boolean lastSet = subSets.isEmpty();
		// set when the deployment tool deployed the current set, so its last deployment result belongs to it
		boolean[] toolUsed = new boolean[1];
		try {
			// Undeployment before the loop runs even when the order set has no subsets; its
			// exceptions go to the catch below.
			undeployComponents(queue, queue.getPreDeploymentUndeployedComponents());

			for (int i = 0; i < subSets.size(); i++) {
				DeploymentOrderSubSetIF subSet = subSets.get(i);
				// True only in the last iteration; for example, with 3 subsets it is true when i
				// is 2.
				lastSet = (i == subSets.size() - 1);
				List<DeploymentItemIF> items = provider.getDeploymentSetItems(subSet, queue);
				setItems = items.toArray(new DeploymentItemIF[items.size()]);
				// Reset for each subset, so a tool result left over from an earlier subset is
				// never assigned to this one.
				toolUsed[0] = false;

				getLogger().info(this.getClass(), "msg.jspm.deployment.deploy.005", subSet.getDeploymentOrderItemName());
				// The subset is marked as running before execution; on a DiagException it is
				// marked as failed and the exception goes to the outer catch.
				subSet.setExecuted(DeploymentOrderExecutedType.EXECUTE_RUN);
				try {
					executeSubSet(queue, subSet, items, isNWDIDevConsSystem, toolUsed);
				} catch (DiagException e) {
					subSet.setExecuted(DeploymentOrderExecutedType.EXECUTED_WITH_ERROR);
					throw e;
				}
				subSet.setExecuted(DeploymentOrderExecutedType.EXECUTED_WITH_OK);

				// Read before updateResults, so a suspended queue is not passed to it as finished
				// even in the last subset.
				boolean suspended = DeploymentSuspendStatus.JSPM_RESTART.equals(queue.getDeploymentSuspendStatus());
				// undeployment results are taken over by undeployComponents already
				updateResults(queue, setItems, toolUsed[0] ? getDeploymentTool().getLastDeploymentResult() : null, null,
						null, lastSet && !suspended, true);
				// updateResults may have set the status to FAILED; the loop stops there, and later
				// subsets keep their executed state.
				if (DeploymentStatus.FAILED.equals(queue.getDeploymentStatus())) {
					getLogger().error(this.getClass(), "msg.jspm.deployment.deploy.006", subSet.getDeploymentOrderItemName());
					break;
				}
				if (suspended) {
					// JSPM itself was updated and has to be restarted to deploy the rest of the queue
					getLogger().info(this.getClass(), "msg.jspm.deployment.deploy.007");
					break;
				}
			}

			// Reached with an empty list only; with subsets, the last iteration has already passed
			// lastSet as the final flag.
			if (subSets.isEmpty()) {
				// nothing (left) to deploy: the queue is finished
				updateResults(queue, setItems, null, null, null, true, true);
			}
			// Post-deployment undeployment and finishing run only if the queue did not fail and no
			// suspend such as a JSPM restart is pending.
			if (!DeploymentStatus.FAILED.equals(queue.getDeploymentStatus())
					&& DeploymentSuspendStatus.UNKNOWN.equals(queue.getDeploymentSuspendStatus())) {
				undeployComponents(queue, queue.getPostDeploymentUndeployedComponents());
				finishDeployment(queue);
			}
		} catch (DiagException e) {
			// The failure is logged, then recorded for the current items, with the tool result
			// only if the tool already ran in this subset.
			getLogger().error(this.getClass(), e);
			updateResults(queue, setItems, toolUsed[0] ? getDeploymentTool().getLastDeploymentResult() : null, null, e,
					lastSet, true);
		} finally {
			// Transport, cleanup and the final log run in every case, and an exception other than
			// a DiagException propagates after them.
			transportToCMS(queue, isNWDIDevConsSystem);
			cleanup();
			getLogger().info(this.getClass(), "msg.jspm.deployment.deploy.008",
					new Object[] { queue.getQueueName(), queue.getDeploymentStatus() });
			tracer.exiting(this.getClass());
		}
	}

	/**
	 * Commits a queue deployed with rolling update and waiting for approval.
	 */
	public void commitQueue(DeploymentQueueIF queue) throws DeploymentManagerException {
		// Only items whose new unit the tool deploys are committed; non-deployable support
		// packages are left out.
		DeploymentItemIF[] items = getDeployableItems(queue.getDeploymentItemSequence());
		DeploymentManagerDeploymentException error = null;
		// The error is kept rather than thrown, so the tool result is still written into the queue
		// first.
		try {
			commitDeployableUnitsRolling(queue, items, false, true);
		} catch (DeploymentManagerDeploymentException e) {
			error = e;
		}
		DeploymentManagerDeploymentResult result = getDeploymentTool().getLastDeploymentResult();
		// The final flag is true: the commit ends the queue whether it succeeded or not.
		updateResults(queue, items, result, null, error, true, true);
		if (error != null) {
			throw new DeploymentManagerException("msg.jspm.deployment.deploy.009", error);
		}
		// The inherited commitQueue runs only when the tool reported no deployment result.
		if (result == null) {
			super.commitQueue(queue);
		}
	}

	/**
	 * Rolls back a queue deployed with rolling update and waiting for approval or rollback.
	 */
	public void rollbackQueue(DeploymentQueueIF queue) throws DeploymentManagerException {
		DeploymentItemIF[] items = getDeployableItems(queue.getDeploymentItemSequence());
		DeploymentManagerDeploymentException error = null;
		try {
			// Works like commitQueue: the error is captured, the results are written, then the
			// error is thrown wrapped in message 010.
			rollbackDeployableUnitsRolling(queue, items, false, true);
		} catch (DeploymentManagerDeploymentException e) {
			error = e;
		}
		DeploymentManagerDeploymentResult result = getDeploymentTool().getLastDeploymentResult();
		updateResults(queue, items, result, null, error, true, true);
		if (error != null) {
			throw new DeploymentManagerException("msg.jspm.deployment.deploy.010", error);
		}
		// The inherited rollbackQueue runs only when the tool reported no deployment result.
		if (result == null) {
			super.rollbackQueue(queue);
		}
	}

	/**
	 * Executes one subset: PRE actions, update of the non-deployable units, deployment or
	 * undeployment of the deployable units, POST actions.
	 */
	private void executeSubSet(DeploymentQueueIF queue, DeploymentOrderSubSetIF subSet, List<DeploymentItemIF> items,
			boolean isNWDIDevConsSystem, boolean[] toolUsed) throws DiagException {
		// Archives are checked first, and the units are then split: non-deployable support
		// packages, and units the deployment tool deploys.
		SDTDeliveryUnitIF[] units = checkArchiveExistence(queue, items);
		NonDeployableSupportPackageIF[] nonDeployableUnits = getNonDeployableUnits(units);
		SDTDeliveryUnitIF[] deployableUnits = getDeployableUnits(queue, units, isNWDIDevConsSystem);

		executeActionSets(queue, subSet, DeploymentOrderWhenType.PRE, deployableUnits);
		// A restart requested by a PRE action skips deployment and the POST actions of this
		// subset.
		if (DeploymentSuspendStatus.JSPM_RESTART.equals(queue.getDeploymentSuspendStatus())) {
			return;
		}

		DeploymentOrderDeployType deployType = subSet.deploy();
		if (DeploymentOrderDeployType.SKIP_DEPL.equals(deployType)) {
			tracer.info(this.getClass(), "Deployment of subset {0} is skipped.", subSet.getDeploymentOrderItemName());
		} else if (DeploymentOrderDeployType.UNDEPL.equals(deployType)) {
			// For UNDEPL, the managed components of the items' new units are undeployed; items
			// whose new unit has none are skipped.
			List<ManagedComponentIF> components = new ArrayList<ManagedComponentIF>();
			for (DeploymentItemIF item : items) {
				if (item.getComponent().getNewUnit().getManagedComponent() != null) {
					components.add(item.getComponent().getNewUnit().getManagedComponent());
				}
			}
			undeployComponents(queue, components.toArray(new ManagedComponentIF[components.size()]));
		} else {
			// Non-deployable units are updated before the tool deploys the deployable ones.
			if (nonDeployableUnits.length > 0) {
				deployNonDeployableUnits(queue, nonDeployableUnits);
			}
			if (deployableUnits.length > 0) {
				// Set before the tool is called, so a failure inside the call still lets
				// deployQueue attach the tool's last result.
				toolUsed[0] = true;
				// A queue with an approval process deploys the filtered items rolling; otherwise
				// the units are deployed together with all items of the subset.
				if (queue.isDeploymentApprovalProcessTriggered()) {
					deployDeployableUnitsRolling(queue, getDeployableItems(items.toArray(new DeploymentItemIF[items.size()])),
							false, true);
				} else {
					deployDeployableUnits(queue, deployableUnits, items.toArray(new DeploymentItemIF[items.size()]), false,
							true);
				}
			}
		}

		// POST actions run only when no exception occurred and no restart was requested during the
		// PRE actions.
		executeActionSets(queue, subSet, DeploymentOrderWhenType.POST, deployableUnits);
	}

	/**
	 * Executes the actions of the action sets of the subset that run at the given time. Actions
	 * already executed successfully by an earlier run are skipped.
	 */
	private void executeActionSets(DeploymentQueueIF queue, DeploymentOrderSubSetIF subSet, DeploymentOrderWhenType when,
			SDTDeliveryUnitIF[] deployableUnits) throws DiagException {
		for (DeploymentOrderActionSetIF actionSet : subSet.getActionSets()) {
			// Action sets whose time differs from the requested PRE or POST are skipped.
			if (!when.equals(actionSet.when())) {
				continue;
			}
			for (DeploymentOrderActionIF action : actionSet.getActions()) {
				// Actions already marked OK are skipped, so running a subset again repeats only
				// the actions that have not yet succeeded.
				if (DeploymentOrderExecutedType.EXECUTED_WITH_OK.equals(action.executed())) {
					continue;
				}
				tracer.debug(this.getClass(), "Executing {0} action {1} of subset {2}",
						new Object[] { when, action.getType(), subSet.getDeploymentOrderItemName() });
				executeAction(queue, action, deployableUnits);
				// Stops at the first action that requests a JSPM restart, so later actions and
				// action sets keep their executed state.
				if (DeploymentSuspendStatus.JSPM_RESTART.equals(queue.getDeploymentSuspendStatus())) {
					return;
				}
			}
		}
	}

	private void executeAction(DeploymentQueueIF queue, DeploymentOrderActionIF action, SDTDeliveryUnitIF[] deployableUnits)
			throws DiagException {
		DeploymentOrderActionType type = action.getType();
		try {
			// The three action kinds handled here are marked as running before their work and as
			// OK after it.
			if (DeploymentOrderActionType.CLUSTER_OPERATION.equals(type)) {
				action.setExecuted(DeploymentOrderExecutedType.EXECUTE_RUN);
				executeClusterOperation(new DeploymentOrderClusterOperation(action), queue);
				action.setExecuted(DeploymentOrderExecutedType.EXECUTED_WITH_OK);
			} else if (DeploymentOrderActionType.UNDEPLOY.equals(type)) {
				action.setExecuted(DeploymentOrderExecutedType.EXECUTE_RUN);
				// When undeployment is not allowed, the action is only logged and is still marked
				// OK.
				if (isUndeploymentAllowed()) {
					DeploymentOrderUndeploymentOperation operation = new DeploymentOrderUndeploymentOperation(action,
							getDeploymentTool(), getConfigDir());
					operation.setLogger(getLogger());
					operation.setTracer(tracer);
					executeUndeployOperation(operation, queue);
				} else {
					getLogger().info(this.getClass(), "msg.jspm.deployment.deploy.012");
				}
				action.setExecuted(DeploymentOrderExecutedType.EXECUTED_WITH_OK);
			} else if (DeploymentOrderActionType.IMPORT_CR_SDA_MODELS.equals(type)) {
				action.setExecuted(DeploymentOrderExecutedType.EXECUTE_RUN);
				// CR SDA models are imported only when an importer factory exists and the subset
				// has deployable units; otherwise the action is marked OK without any work.
				if (getFunctionalElementsImporterFactory() != null && deployableUnits.length > 0) {
					getFunctionalElementsImporterFactory().createFunctionalElementsImporter()
							.importCrSdaFromDeploymentUnits(deployableUnits);
				}
				action.setExecuted(DeploymentOrderExecutedType.EXECUTED_WITH_OK);
			} else {
				// SEQUENCE, JMT_MIGRATION, DEPLOY_BOOTSTRAP and CHECK_ONLINE_MIGRATION
				getActionExec().execute(action, queue);
			}
		} catch (FunctionalElementsImporterException e) {
			// An importer failure marks the action as failed and is rethrown wrapped as a
			// DeploymentManagerException with message 013.
			action.setExecuted(DeploymentOrderExecutedType.EXECUTED_WITH_ERROR);
			throw new DeploymentManagerException("msg.jspm.deployment.deploy.013", e);
		} catch (DeploymentManagerException e) {
			// Other exception types propagate without this handler and leave the action at
			// EXECUTE_RUN.
			action.setExecuted(DeploymentOrderExecutedType.EXECUTED_WITH_ERROR);
			throw e;
		}
	}

	/**
	 * Undeploys the given components with the deployment tool, if undeployment is allowed.
	 */
	private void undeployComponents(DeploymentQueueIF queue, ManagedComponentIF[] components)
			throws DeploymentManagerUndeploymentException {
		// Null or empty input is a no-op, so callers may pass what the queue returns as it is.
		if (components == null || components.length == 0) {
			return;
		}
		if (!isUndeploymentAllowed()) {
			getLogger().info(this.getClass(), "msg.jspm.deployment.deploy.012");
			return;
		}
		getLogger().info(this.getClass(), "msg.jspm.deployment.deploy.014", Integer.valueOf(components.length));
		try {
			// The finally block records the tool's result even when undeployment throws, and the
			// exception then propagates.
			getDeploymentTool().undeployDeploymentUnits(components);
		} finally {
			DeploymentManagerUndeploymentResult result = getDeploymentTool().getLastUndeploymentResult();
			// A missing result or one with UNKNOWN status records nothing; an ERROR status adds a
			// queue message, and the item results are recorded in both cases.
			if (result != null && result.getStatus() != DeploymentManagerUndeploymentResult.UNDEPLOYMENT_STATUS_UNKNOWN) {
				if (result.getStatus() == DeploymentManagerUndeploymentResult.UNDEPLOYMENT_STATUS_ERROR) {
					queue.addDeploymentMessage(MessageProvider.getMessage("msg.jspm.deployment.deploy.093"));
				}
				updateUndeploymentItemResults(queue, result.getItemResults());
			}
		}
	}

	/**
	 * After a complete deployment the deployed components are detected again and the usages of the
	 * queue are activated.
	 */
	private void finishDeployment(DeploymentQueueIF queue) {
		// A failed refresh is only logged as a warning; the deployment status stays unchanged and
		// activation still runs.
		try {
			fireJspmDeploymentEvent("msg.jspm.deployment.deploy.015");
			getDeployedComponentsProvider().refresh();
		} catch (DiagException e) {
			getLogger().warning(this.getClass(), e.getMessage());
			tracer.catching(this.getClass(), e);
		}
		// Usage activation needs both a usage controller and usages to activate on the queue.
		if (getUsageController() == null || queue.getUsagesToActivate() == null) {
			return;
		}
		try {
			UsageIF[] activatedUsages = getUsageController().activateUsages(getDeployedComponentsProvider(), queue);
			if (activatedUsages != null && activatedUsages.length > 0) {
				activatedUsagesMessage = DeploymentWizardStepHelper.buildUsageMessage(activatedUsages);
				queue.addDeploymentMessage(activatedUsagesMessage);
			}
		} catch (UsageControllerException e) {
			getLogger().error(this.getClass(), e);
			queue.addDeploymentMessage(MessageProvider.getMessage("msg.jspm.deployment.deploy.016",
					new String[] { e.getMessage() }));
			// Only DEPLOYED is lowered to DEPLOYED_WITH_WARNING; any other status stays as it is.
			if (DeploymentStatus.DEPLOYED.equals(queue.getDeploymentStatus())) {
				queue.setDeploymentStatus(DeploymentStatus.DEPLOYED_WITH_WARNING);
			}
		}
	}

	/**
	 * @return the items whose new unit the deployment tool deploys
	 */
	private DeploymentItemIF[] getDeployableItems(DeploymentItemIF[] items) {
		List<DeploymentItemIF> result = new ArrayList<DeploymentItemIF>();
		// A null array yields an empty result; for example, three items with one non-deployable
		// support package yield two items.
		int l = items != null ? items.length : 0;
		for (int i = 0; i < l; i++) {
			if (!(items[i].getComponent().getNewUnit() instanceof NonDeployableSupportPackageIF)) {
				result.add(items[i]);
			}
		}
		return result.toArray(new DeploymentItemIF[result.size()]);
	}
}
