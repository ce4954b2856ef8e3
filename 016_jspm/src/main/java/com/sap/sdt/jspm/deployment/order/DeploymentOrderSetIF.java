package com.sap.sdt.jspm.deployment.order;

import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.List;

/**
 * Interface for class containing the customers deployment steps.
 * 
 * A deployment set is a sequence of deployment events where to
 * take on required and allowed activities.
 * 
 */
public interface DeploymentOrderSetIF extends DeploymentOrderItemIF, LoggingEnabledIF, MsgIdConstants, DeploymentOrderTraceIF {
	
	/** constant for the RCS */
	public static final String RCSINFO = 
		"$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/DeploymentOrderSetIF.java#1 $";

	    /** Returns the deployment subsets which will be executed.
	     *
	     *	@return  the deployment subsets which will be executed.
	     */
	    public List<DeploymentOrderSubSetIF> getDeploymentOrderSubSets();

	    /** Adds the {@link DeploymentOrderSubSetIF subset} to the list of subsets which will be executed.
	     *
	     *	@param subSet the {@link DeploymentOrderSubSetIF subset} which has to be added to
	     *  the {@link List} which contains all {@link DeploymentOrderSubSetIF subsets}
	     */
	    public void addSubset(DeploymentOrderSubSetIF subSet);

	    /** Changes the whole data model into an element of type {@link com.sap.sdt.util.xml.XMLElementIF}.
	     *
	     *	@param executions list of {@link DeploymentOrderExecutedType} used for turning
	     *         {@link com.sap.sdt.util.xml.XMLElementIF XML elements} in the data model. This might limit the
	     * actions, subsets and Deployment {@link DeploymentOrderComponentIF components}
	     * for this data model
	     *
	     *	@return the data model as an element of type xml.
	     */
	    public com.sap.sdt.util.xml.XMLElementIF toXML(List<DeploymentOrderExecutedType> executions);

}
