package com.sap.sdt.jspm.deployment.order;

import com.sap.sdt.jspm.tools.rec.StepGroup;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.pce.build.PceListException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Specific class implementing the interface {@link DeploymentOrderSetIF} for
 * one set of deployment jobs.
 *
 */
class DeploymentOrderSet extends BaseDeploymentOrderItem
	implements DeploymentOrderSetIF {

	/** constant for the RCS */
	public static final String RCSINFO = 
		"$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/DeploymentOrderSet.java#1 $";

	/** List of all deployment subsets which will have to be deployed.  */
	private List<DeploymentOrderSubSetIF> deploymentSubSets = new ArrayList<DeploymentOrderSubSetIF>();

	/**
	 * Creates a new empty {@link DeploymentOrderSetIF}
	 * 
	 * @param name the name to use for the new set
	 */
	public DeploymentOrderSet(String name) {
		// Creates a set without subsets or XML content.
		super(name);
	}

	/**
	 * Constructor for use case - specific deployment data model.
	 * 
	 * @param setElement the {@link XMLElementIF} with the list of deployment jobs 
	 * containing also the deployment configuration for each job.
	 * @param logger an instance of {@link  LoggerIF} for tracing
	 * 
	 * @throws DeploymentOrderException if the creation of the data model fails.
	 */
	public DeploymentOrderSet(XMLElementIF setElement, LoggerIF logger, final String nameSpace) throws DeploymentOrderException {
		// The super constructor runs before the null check, as Java requires, so the base class
		// receives setElement before it is checked.
		super(setElement, logger, nameSpace);
		SDT.check(setElement != null, "setElement!= null");
		handleDefinition(setElement);
	}

	/**
	 * Runs over the list with the deployment jobs and generates the data model
	 * from the given {@link XMLElementIF}.
	 * 
	 * @param setElement the data of the xml file containing the list of deployment jobs which
	 * has to be executed containing also the deployment configuration for each job.
     *
	 * @throws DeploymentOrderException if the creation of the deployment data model fails.
	 */
	private void handleDefinition(XMLElementIF setElement) throws DeploymentOrderException {
		// Each sub element becomes one subset in document order, named under this set's name. This
		// order later decides the order of the PRE and POST subsets.
		Iterator<XMLElementIF> iterator = setElement.getSubElements();
		while (iterator.hasNext()) {
			DeploymentOrderSubSetIF newSubSet = new DeploymentOrderSubSet(iterator.next(), logger, getDeploymentOrderItemName());
			addSubset(newSubSet);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.jspm.deployment.order.DeploymentOrderSetIF#getDeploymentOrderSubSets()
	 */
	public List<DeploymentOrderSubSetIF> getDeploymentOrderSubSets() {
		// Returns the live list, so additions by callers change this set.
		return deploymentSubSets;
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.jspm.deployment.order.DeploymentOrderSetIF#addSubset(com.sap.sdt.jspm.deployment.order.DeploymentOrderSubSetIF)
	 */
	public void addSubset(DeploymentOrderSubSetIF subSet) {
		deploymentSubSets.add(subSet);
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.jspm.deployment.order.BaseDeploymentOrderItem#prepareRecording(com.sap.sdt.jspm.tools.rec.StepGroup)
 	 */
	@Override
	public void prepareRecording(StepGroup parentAction) {
		try {
			// The set's own step is recorded before its subsets' steps. If adding it fails, the
			// error is only traced and the subsets are still recorded.
			parentAction.addStep(getUseCaseStep());
		} catch (PceListException e) {
			tracer.error(this.getClass(), e);
		}
		for (int i = 0; i < deploymentSubSets.size(); i++) {
			DeploymentOrderSubSetIF subSet =  deploymentSubSets.get(i);
			subSet.prepareRecording(parentAction);
		}
	}

    /** Changes the whole data model into an element of type {@link com.sap.sdt.util.xml.XMLElementIF}.
     *
     *	@param executions list of {@link com.sap.sdt.jspm.deployment.order.DeploymentOrderExecutedType} used for turning
	 *         {@link com.sap.sdt.util.xml.XMLElementIF XML elements} in the data model. This might limit the
	 * actions, subsets and Deployment {@link com.sap.sdt.jspm.deployment.order.DeploymentOrderComponentIF components}
	 * for this data model
	 *
	 *	@return the data model as an element of type xml.
	 */
	public XMLElementIF toXML(List<DeploymentOrderExecutedType> executions) {
		XMLElementIF deploymentSetsElem = XMLAdmin.createXMLElement();
		deploymentSetsElem.setName("DeploymentSets");
		for (int i = 0; i < deploymentSubSets.size(); i++) {
			for (int j = 0; j < executions.size(); j++) {
				// A subset is added once for every matching entry in executions. For example,
				// executions containing the same type twice emits a matching subset twice.
				if (deploymentSubSets.get(i).executed().equals(executions.get(j))) {
					deploymentSetsElem.add(deploymentSubSets.get(i).toXML(executions));
				}
			}
		}
		return deploymentSetsElem;
	}
}
