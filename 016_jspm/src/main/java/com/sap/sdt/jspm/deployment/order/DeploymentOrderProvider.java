package com.sap.sdt.jspm.deployment.order;

import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.tools.rec.StepGroup;
import com.sap.sdt.jspm.tools.rec.UseCaseUnit;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.pce.build.PceListException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the configuration of the customers deployment steps (which is given
 * by a file in XML format) and orders the deployment queue accordingly.
 * 
 */
public class DeploymentOrderProvider implements DeploymentOrderProviderIF, DeploymentOrderConstants {

	/**
	 * Prefix of the step group name. For a file named order.xml the group is "DODS.order.xml".
	 */
	private static final String STEP_GROUP_NAME = "DODS";
	/** The set of deployment jobs as they have to be executed finally */
	private DeploymentOrderSetIF deploymentSet = null;

	/** Logger object used here */
	private LoggerIF logger = null;

	/** Tracer object used here */
	private TracerIF tracer = null;

	/**
	 * Contains the mapping between the deployment subset and the list of
	 * {@link DeploymentItemIF} items which belongs to the set.
	 */
	private Map<DeploymentOrderSubSetIF, List<DeploymentItemIF>> subsetToDepoymentItemMap 
		= new HashMap<DeploymentOrderSubSetIF, List<DeploymentItemIF>>();

	/**
	 * Contains every non default deployment item that has been put into a deployment order set
	 */
	private List<DeploymentItemIF> nonDefaultDeploymentItems = new ArrayList<DeploymentItemIF> ();

	/**
	 * Creates a new {@link DeploymentOrderProviderIF}
	 * 
	 * @param logger a {@link LoggerIF} that is used to write logging statements inside the
	 * {@link DeploymentOrderProviderIF}
	 */
	public DeploymentOrderProvider(LoggerIF logger, File logDir) {

		this.logger = logger;
		tracer = TracerAdmin.getTracer();
		// create an empty deployment order set:
		deploymentSet = new DeploymentOrderSet("EmptyDeploymentStepsSet");
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.jspm.deployment.order.DeploymentOrderProviderIF#createDeploymentOrderSet(java.io.File, com.sap.sdt.jspm.tools.rec.UseCaseUnit)
	 */
	public DeploymentOrderSetIF createDeploymentOrderSet(File dodfFile, UseCaseUnit parentAction)	throws DeploymentOrderException {
		tracer.info(this.getClass(), "Parsing file {0} and trying to extract the relative deployment data model...", dodfFile.toString());
		logger.info(this.getClass(), "msg.jspm.deployment.order.005", dodfFile.toString());
		try {
			XMLElementIF xmlElement = XMLAdmin.createXMLElement(dodfFile);
			// deploymentSet is replaced only if parsing succeeds. If a DeploymentOrderException is
			// thrown, the previous set stays in use.
			deploymentSet = new DeploymentOrderSet(xmlElement, logger, "DeploymentOrderSteps");
			
			// Prepare the step group that contains the groups and list of actions
			// denoting each single deployment order that might drive the subset execution
			StepGroup stepGroup = new StepGroup (STEP_GROUP_NAME + "." + dodfFile.getName());
			// The set's own step and those of its subsets are added to the group before the group
			// is attached to parentAction.
			deploymentSet.prepareRecording(stepGroup);
			parentAction.addStepGroup(stepGroup);
			
		} catch (XMLException exChild) {
			tracer.catching(this.getClass(), exChild);
			DeploymentOrderException ex =  new DeploymentOrderException("msg.jspm.deployment.order.003", new String[]{dodfFile.toString()});
			ex.addChild(exChild);
			tracer.throwing(this.getClass(), ex);
			throw ex;
		} catch (PceListException e) {
			// A PceListException is only traced, and the parsed set is still returned.
			tracer.error(this.getClass(), e);
		}
		logger.info(this.getClass(), "msg.jspm.deployment.order.002", dodfFile.toString());
		return deploymentSet;
	}


	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.jspm.deployment.order.DeploymentOrderProviderIF#getDeploymentOrderSet(com.sap.sdt.jspm.model.DeploymentQueueIF)
	 */
	public DeploymentOrderSetIF getDeploymentOrderSet(DeploymentQueueIF queue) {
		tracer.entering(this.getClass(), "getDeploymentOrderSet()", new Object[] { queue.getClass().toString() });
		// since data model is used again and again reset the collections...
		clear();
		// Works on the set read from the file, or the empty one from the constructor, and builds a
		// new result set each call. The file-based set itself is not reordered.
		DeploymentOrderSetIF newSet = injectQueue(deploymentSet, queue);
		traceSetInfo (newSet);
		return newSet;
	}

	/**
	 * This method injects the issued {@link DeploymentQueueIF queue} into a
	 * new {@link DeploymentOrderSetIF} and returns it.
	 * 
	 * @param set set which contains the read xml content.
	 * @param queue snapshot of all components that should be deployed with the
	 * same name.
	 * @return new version of the input {@link DeploymentOrderSetIF set}, which contains
	 * the given {@link DeploymentQueueIF queue}.
	 */
	private DeploymentOrderSetIF injectQueue(DeploymentOrderSetIF set, DeploymentQueueIF queue) {
		// The result set orders subsets PRE, then default, then POST. Within PRE and POST the file
		// order is kept.
		tracer.entering(this.getClass(), "injectQueue()", new Object[] { set, queue });
		tracer.debug(this.getClass(), "Injection of queue with id [{0}] begin", queue.getQueueName());
		tracer.debug(this.getClass(), "msg.jspm.deployment.order.006", queue.getQueueName());
		List<DeploymentOrderSubSetIF> preSubsets = new ArrayList<DeploymentOrderSubSetIF>();
		List<DeploymentOrderSubSetIF> postSubsets = new ArrayList<DeploymentOrderSubSetIF>();

		List<DeploymentOrderSubSetIF> allSubsets = set.getDeploymentOrderSubSets();
		for (DeploymentOrderSubSetIF subSet: allSubsets){
			
			// Steps that finished ok or were ignored on an earlier run are never injected again,
			// so a restarted run does not repeat them.
			if (subSet.getUseCaseStep().isFinishedOk() 
			 || subSet.getUseCaseStep().isIgnored()) {
				tracer.debug(
					this.getClass(),
					"Skip execution of the step {0}, because it has already been {1}.",
					new Object[] {
						subSet.getDeploymentOrderItemName(),
						subSet.getUseCaseStep().isFinishedOk() ? "executed"
							: "skipped" });
				continue;
			}
			
			InjectSubsetResult injectResult;
			
			// Starts true so a subset with neither components nor deploy lists, for example one
			// with only action sets, is always kept. When a subset has both, the deploy-list
			// result below overwrites the component result.
			boolean injectFlag = true;
			if (subSet.getDeploymentComponents().size() > 0) {
				injectResult = injectQueue(subSet, queue);
				tracer.debug(this.getClass(), "Injection result[{0}].",
						injectResult);
				injectFlag = injectResult
						.equals(InjectSubsetResult.CONTAINS_QUEUE_COMP_YES);
			}
			if (subSet.getDeployLists().size() > 0) {
				injectResult = injectQueueDeployListBased(subSet, queue);
				tracer.debug(this.getClass(), "Injection result[{0}].",
						injectResult);
				injectFlag = injectResult
						.equals(InjectSubsetResult.CONTAINS_QUEUE_COMP_YES);
			}
			// TODO: Handle the case that we have deployment component and deployment lists areas at the same time !!!	
			if (injectFlag) {
				// Injected subsets whose when type is neither PRE nor POST are not added to the
				// new set.
				if (subSet.when().equals(DeploymentOrderWhenType.PRE)) {
					preSubsets.add(subSet);
				} else if (subSet.when().equals(DeploymentOrderWhenType.POST)) {
					postSubsets.add(subSet);
				}
			}
		}

		// Due to the "when" parameter we might have to reorder the set slightly:
		DeploymentOrderSetIF newSet = new DeploymentOrderSet("DeploymentOrderedSteps");
		
		// First add all subsets that should be executed BEFORE the normal processing:
		processSubSets(queue, preSubsets, newSet);

		// Now get all components that do not belong to another subset and add them to
		// a subset:
		List<DeploymentItemIF> dplItems = getDefaultDeploymentItems(queue);
		// The default subset is created only when some non-deployed items were claimed by no
		// custom subset. Registering it in the map lets getDeploymentSetItems return those items.
		if (dplItems.size() > 0) {
			DeploymentOrderSubSet defaultSet = new DeploymentOrderSubSet("DefaultDeploymentJob");
			subsetToDepoymentItemMap.put(defaultSet, dplItems);
			newSet.addSubset(defaultSet);
			
			tracer.debug(this.getClass(), "Deployment subset {0} will be added to the deployment set that will be executed.", defaultSet.getDeploymentOrderItemName());
			tracer.debug(this.getClass(), "Deployment subset name is {0}, deploy type is {1}, when type is {2}, " +
					"deploy lists are {3}, deployment components are {4}, action sets are {5}.",
					new Object [] {
						defaultSet.getDeploymentOrderItemName(), 
						defaultSet.deploy(), defaultSet.when(), 
						defaultSet.getDeployLists (), 
						getDeploymentSetItems(defaultSet, queue),
						defaultSet.getActionSets ()
					});
			
		}
		
		// Finally add the POST actions
		processSubSets(queue, postSubsets, newSet);
		
		// Return the newly created deployment order set
		tracer.debug(this.getClass(), "Deployment set contains {0} deployment subsets.", newSet.getDeploymentOrderSubSets().size());
		return newSet;
	}
	
	/**
	 * Adds the subsets in list order, which is the file order.
	 */
	private void processSubSets (
			final DeploymentQueueIF queue, 
			final List<DeploymentOrderSubSetIF> subsets,
			final DeploymentOrderSetIF set
	) {
		for (int i = 0; i < subsets.size(); i++) {
			DeploymentOrderSubSetIF subset = subsets.get(i);
			set.addSubset(subset);
			
			tracer.debug(this.getClass(), "Deployment subset {0} will be added to the deployment set that will be executed.", subset.getDeploymentOrderItemName());
			tracer.debug(this.getClass(), "Deployment subset name is {0}, deploy type is {1}, when type is {2}, " +
					"deploy lists are {3}, deployment components are {4}, action sets are {5}.",
				new Object [] {
					subset.getDeploymentOrderItemName(), 
					subset.deploy(), subset.when(), 
					subset.getDeployLists (), 
					getDeploymentSetItems(subset, queue),
					subset.getActionSets ()
				});
		}
	}
	/**
	 * Injects a given queue to a given subset
	 * 
	 * @param subset the subset to use
	 * @param queue the queue to inject
	 * @return the injection result, one of
	 *         {@link InjectSubsetResult#CONTAINS_QUEUE_COMP_NO},
	 *         {@link InjectSubsetResult#CONTAINS_QUEUE_COMP_YES} or
	 *         {@link InjectSubsetResult#COMP_ALREADY_PROCESSED_YES}
	 */
	private InjectSubsetResult injectQueue(DeploymentOrderSubSetIF subset,
																						 DeploymentQueueIF queue) {
		// The returned value reflects the last matching queue item. Matching compares name and
		// vendor of the new unit, ignoring case.
		InjectSubsetResult result = InjectSubsetResult.CONTAINS_QUEUE_COMP_NO;
		List<DeploymentOrderComponentIF> deploymentOrderComponents;
		DeploymentItemIF[] deploymentItems;

		// make sure we always start with an empty list here:
		subset.clearAlternativeActionSets();

		deploymentOrderComponents = subset.getDeploymentComponents();
		deploymentItems = queue.getNonDeployedDeploymentItems();

		List<DeploymentItemIF> setDeploymentItems = new ArrayList<DeploymentItemIF>();
		
		// Check whether this subset has to be skipped:
		if (subset.getUseCaseStep().allowsSuccStart()) {
			tracer.debug(
				this.getClass(),
				"Skip execution of the step {0}, because it has already been {1}.",
				new Object[] {
					subset.getDeploymentOrderItemName(),
					subset.getUseCaseStep().isFinishedOk() ? "executed"
						: "skipped" });
			// Returns NO without reaching checkInjectionResult, so the item map and the step
			// status stay untouched.
			return result;
		}
		
		for (DeploymentOrderComponentIF deploymentOrderComponent: deploymentOrderComponents){
			for (int j = 0; j < deploymentItems.length; j++) {
				// Check whether the deployment order component and a non-deployed deployment
				// item from the queue have same names
				// If the names are identical we have found an overlapping and treat
				// the subset accordingly (i.e. we have to inject the information):
				if (deploymentOrderComponent.getName().equalsIgnoreCase(
						deploymentItems[j].getComponent().getNewUnit()
								.getName())
						&& deploymentOrderComponent
								.getVendor()
								.equalsIgnoreCase(
										deploymentItems[j].getComponent()
												.getNewUnit().getVendor())) {
					// An item already claimed by an earlier subset is never claimed again. Each
					// queue item therefore belongs to at most one custom subset, the first
					// matching one in file order.
					if (isInjected(deploymentItems[j])) {
						result = InjectSubsetResult.COMP_ALREADY_PROCESSED_YES;
					} else {
						result = InjectSubsetResult.CONTAINS_QUEUE_COMP_YES;
						setDeploymentItems.add(deploymentItems[j]);
						
						// Store information about the injected deployment item
						this.nonDefaultDeploymentItems.add(deploymentItems[j]);
						
						// We have to set those actions that have to be completed
						// because they have not been executed yet.
						List<DeploymentOrderActionSetIF> alternativeSets = new ArrayList<DeploymentOrderActionSetIF>();
						// At first process all set level actions
						alternativeSets.addAll(getNotExecutedActionSets(subset.getActionSets ()));

						// Now do the same for all component level actions
						alternativeSets.addAll(
								getNotExecutedActionSets(deploymentOrderComponent.getActionSets())
						);
						subset.setAlternativeActionSets(alternativeSets);
					}
				}
			}
		}

		return checkInjectionResult(subset, result, setDeploymentItems);
	}
	
	/**
	 * Injects a given queue to a given subset.
	 * In contrast to {@link #injectQueue(DeploymentOrderSubSetIF, DeploymentQueueIF)}
	 * this method does not use the component descriptions in the current subset
	 * but uses the defined deployment lists
	 * 
	 * @param subset the subset to use
	 * @param queue the queue to inject
	 * @return the injection result, one of
	 *         {@link InjectSubsetResult#CONTAINS_QUEUE_COMP_NO},
	 *         {@link InjectSubsetResult#CONTAINS_QUEUE_COMP_YES} or
	 *         {@link InjectSubsetResult#COMP_ALREADY_PROCESSED_YES}
	 */
	private InjectSubsetResult injectQueueDeployListBased(
			DeploymentOrderSubSetIF subset, 
			DeploymentQueueIF queue) {
		InjectSubsetResult result = InjectSubsetResult.CONTAINS_QUEUE_COMP_NO;
		List<DeploymentOrderListIF> deploymentOrderLists;
		DeploymentItemIF[] deploymentItems;

		deploymentOrderLists = subset.getDeployLists();
		deploymentItems = queue.getNonDeployedDeploymentItems();

		List<DeploymentItemIF> setDeploymentItems = new ArrayList<DeploymentItemIF>();
		
		// Check whether this subset has to be skipped:
		if (subset.getUseCaseStep().allowsSuccStart()) {
			tracer.debug(
				this.getClass(),
				"Skip execution of the step {0}, because it has already been {1}.",
				new Object[] {
					subset.getDeploymentOrderItemName(),
					subset.getUseCaseStep().isFinishedOk() ? "executed"
						: "skipped" });
			// As in the component-based variant, this returns NO without updating the item map or
			// the step status.
			return result;
		}
		for (DeploymentOrderListIF deploymentOrderList: deploymentOrderLists){
			// Items whose component has no deploy list never match. Otherwise the list's input
			// file is compared with the deploy list name, ignoring case.
			for (int j = 0; j < deploymentItems.length; j++) {
				// Check whether the deploy list of a non-deployed deployment item
				// from the queue matches the input file of the deployment order list.
				// If so we have found an overlapping and treat
				// the subset accordingly (i.e. we have to inject the information):
				if (
					deploymentItems[j].getComponent().getDeployList() != null &&
					deploymentOrderList.getInputFile().equalsIgnoreCase (
						deploymentItems[j].getComponent().getDeployList().getName ()
				)) {
					if (isInjected(deploymentItems[j])) {
						result = InjectSubsetResult.COMP_ALREADY_PROCESSED_YES;
					} else {
						result = InjectSubsetResult.CONTAINS_QUEUE_COMP_YES;
						setDeploymentItems.add(deploymentItems[j]);
						
						// Store information about the injected deployment item
						this.nonDefaultDeploymentItems.add(deploymentItems[j]);
						
						// We have to set those actions that have to be completed
						// because they have not been executed yet.
						List<DeploymentOrderActionSetIF> alternativeSets = new ArrayList<DeploymentOrderActionSetIF>();
						// Process all list level actions
						alternativeSets.addAll(getNotExecutedActionSets(deploymentOrderList.getActionSets()));

						subset.setAlternativeActionSets(alternativeSets);
					}
				}
			}
		}

		return checkInjectionResult(subset, result, setDeploymentItems);
	}
	
	/**
	 * Perform the final checks after an injection has taken place
	 */
	private InjectSubsetResult checkInjectionResult(
			DeploymentOrderSubSetIF subset, 
			InjectSubsetResult result, 
			List<DeploymentItemIF> setDeploymentItems
	) {
		//in case that injection / overlapping of components took place
		if (result.equals(InjectSubsetResult.CONTAINS_QUEUE_COMP_YES)) {
			// Only a YES result records the claimed items for this subset.
			updateSubsetToDeploymentItemMap(subset, setDeploymentItems);
		} 
		// in case the step of this subset is neither in error nor running,
		// it can be ignored
		else if (
			!subset.getUseCaseStep().getStatus ().isError () &&
			!subset.getUseCaseStep().getStatus ().isRun()
		) {
			// Marking the step ignored makes later calls of getDeploymentOrderSet skip this subset
			// entirely through the isIgnored check, even for a different queue.
			subset.getUseCaseStep().setToIgnored();
			tracer.debug(
				this.getClass(), 
				"Execution of step {0} has been ignored.", 
				new Object[] {subset.getDeploymentOrderItemName()});
		} else {
			// If the step of this subset failed or is still running we have to set 
			// those actions that have to be completed
			// because they have not been executed yet.
			result = InjectSubsetResult.CONTAINS_QUEUE_COMP_YES;
			// A failed or still running step keeps its subset in the result even when no queue
			// item matched. It has no entry in the item map, so getDeploymentSetItems returns an
			// empty list for it.
			List<DeploymentOrderActionSetIF> alternativeSets = new ArrayList<DeploymentOrderActionSetIF>();
			// At first process all set level actions
			alternativeSets.addAll(getNotExecutedActionSets(subset.getActionSets ()));

			subset.setAlternativeActionSets(alternativeSets);
		}
		return result;
	}

	/**
	 * Returns whether the given deployment item has already been injected
	 * 
	 * @param item the {@link DeploymentItemIF} to check
	 * @return whether the {@link DeploymentItemIF item} is already processed by a set
	 */
	private boolean isInjected(DeploymentItemIF item) {
		// Linear lookup that relies on equals of the deployment items.
		return this.nonDefaultDeploymentItems.indexOf(item) >= 0;
	}

	/**
	 * Updates the mapping of deployment subset to deployment items
	 * 
	 * @param subset the subset key to update
	 * @param items the values to put into the map
	 */
	private void updateSubsetToDeploymentItemMap(
		DeploymentOrderSubSetIF subset, List<DeploymentItemIF> items) {
		subsetToDepoymentItemMap.put(subset, items);
	}

	public LoggerIF getLogger() {
		return logger;
	}

	/** Set a new logger */
	public void setLogger(LoggerIF logger) {
		this.logger = logger;
	}

	/**
	 * Get all remaining deployment items of the queue, which are not injected in a set.
	 * 
	 * @param queue  queue of all deployment items which are stored in the {@link DeploymentQueueIF queue}
	 * @return all remaining {@link DeploymentItemIF deployment items}.
	 */
	private List<DeploymentItemIF> getDefaultDeploymentItems(DeploymentQueueIF queue) {
		// Depends on nonDefaultDeploymentItems being complete, so this must run only after every
		// subset has been injected. With an empty queue it returns an empty list and no default
		// subset is created.
		DeploymentItemIF[] deploymentItems = queue.getNonDeployedDeploymentItems();
		List<DeploymentItemIF> result = new ArrayList<DeploymentItemIF>();
		for (int i = 0; i < deploymentItems.length; i++){
			// Add it to the list containing all deployment items that will be
			// included in the set of jobs that will use the default (non
			// customized) deployment job:
			if (!nonDefaultDeploymentItems.contains(deploymentItems[i])) {
				result.add(deploymentItems[i]);
			}
		}
		return result;
	}

	/**
	 * Gets all existing non-deployed deployment items for the given {@link DeploymentOrderSubSetIF}.
	 * 
	 * @param subSet the subset to use
	 * @param queue the information to use for deployment components which are not deployed
	 * @return all existing non-deployed deployment items for the given {@link DeploymentOrderSubSetIF}.
	 */
	public List<DeploymentItemIF> getDeploymentSetItems(
		DeploymentOrderSubSetIF subSet, DeploymentQueueIF queue
	) {
		// Never returns null. The stored list itself is returned, so changes made by a caller
		// affect the map.
		List<DeploymentItemIF> items = subsetToDepoymentItemMap.get(subSet);
		if (items == null) {
			return new ArrayList<DeploymentItemIF>();
		}
		return items;
	}

	/**
	 * Removes existing mappings and clears the overlapping {@link DeploymentItemIF} list
	 */
	private void clear() {
		this.subsetToDepoymentItemMap.clear();
		this.nonDefaultDeploymentItems.clear();
	}

	/**
	 * Writes every component (with all included informations) 
	 * contained in the input set to the trace file.
	 * 
	 * @param set the issued {@link DeploymentOrderSetIF set} 
	 * information to trace
	 */
	private void traceSetInfo(DeploymentOrderSetIF set) {
		List<DeploymentOrderSubSetIF> subsets = set.getDeploymentOrderSubSets();
		StringBuffer buffer = null;
		for (int i = 0; i < subsets.size (); i++) {
			tracer.debug(this.getClass(), "Trace subset number [{0}].", i);
			DeploymentOrderSubSetIF subset = subsets.get(i);
			// Subsets without a map entry, such as failed steps with no matching items, trace no
			// component lines.
			List<DeploymentItemIF> comp = subsetToDepoymentItemMap.get(subset);
			for (int v = 0; comp != null && v < comp.size(); v++) {
				buffer = new StringBuffer();
				SDTDeliveryUnitIF deliveryUnit = comp.get(v).getComponent()
						.getNewUnit();
				buffer.append("Component " + v);
				buffer.append(",name = " + deliveryUnit.getName());
				buffer.append(",vendor = " + deliveryUnit.getVendor());
				buffer.append(",version = " + deliveryUnit.getVersion());
				buffer.append(",sp level = " + deliveryUnit.getSpLevel());
				buffer.append(",patchLevel = " + deliveryUnit.getPatchLevel());
				buffer.append(",archiveLocation = " + deliveryUnit.getArchiveLocation());
				tracer.debug(this.getClass(), buffer.toString());
			}
			List<DeploymentOrderActionSetIF> actionSets = subset.getActionSets();
			for (int j = 0; j < actionSets.size (); j++) {
				buffer = new StringBuffer();
				DeploymentOrderActionSetIF actionSet = actionSets.get (j);
				buffer.append(",Action Set " + j);
				buffer.append(",whentype = " + actionSet.when());
				List<DeploymentOrderActionIF> actions = actionSet.getActions();
				for (int t = 0; t < actions.size (); t++) {
					buffer.append(",Action " + t);
					List<DeploymentOrderActionParameterIF> params = actions.get(
							t).getParameters();
					for (DeploymentOrderActionParameterIF parameterIF: params){
						buffer.append(",Parameter name = "
								+ parameterIF.getName() + " value = "
								+ parameterIF.getValue());
					}
				}
				tracer.debug(this.getClass(), buffer.toString());
			}
		}
	}

	/**
	 * Internal enumeration for representing the injection result
	 * of a given queue to a given subset
	 */
	enum InjectSubsetResult {
		/**
		 * The queue has been successfully injected into this subset
		 */
		CONTAINS_QUEUE_COMP_YES,

		/**
		 * The queue has not been injected into this subset
		 */
		CONTAINS_QUEUE_COMP_NO,

		/**
		 * The informations which should be injected have already been processed
		 */
		COMP_ALREADY_PROCESSED_YES
	}

	/**
	 * Returns all action sets which have not been finished successfully.
	 * 
	 * @param allActionSets list of all action sets that are checked for their current status.
	 * @return  the list of action sets which have not been finished successfully.
	 */
	private List<DeploymentOrderActionSetIF> getNotExecutedActionSets(List<DeploymentOrderActionSetIF> allActionSets){
		// Keeps every action set whose step is not finished ok, including failed, running or
		// ignored ones.
		List<DeploymentOrderActionSetIF> actionSets = new ArrayList<DeploymentOrderActionSetIF> ();
			for (DeploymentOrderActionSetIF aSet: allActionSets) {
				if (!aSet.getUseCaseStep().isFinishedOk()) {
					actionSets.add(aSet);
				} else {
					tracer.debug(
						this.getClass(),
						"Skip execution of the step {0}, because it has already been {1}.",
						new Object[] {
							aSet.getDeploymentOrderItemName(),
							"executed"});
				}
			}
			
			return actionSets;
	}
}
