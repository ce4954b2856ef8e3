package com.sap.sdt.j2ee.tools.deploymentmgr;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains a list of actions to perform by a Deploy Manager
 * @see DeployManagerActionIF
 *
 */
public class DeployManagerActionList {
    protected List<DeployManagerActionIF> deployManagerActions    = null;
    protected static TracerIF tracer = TracerAdmin.getTracer();   

	public DeployManagerActionList(){
		// Actions keep insertion order. size counts every action added, with duplicates included.
		deployManagerActions = new ArrayList<DeployManagerActionIF>();
	}
	
	/**
	 * Adds a DeployManagerAction to the action list
	 * @param action the new action
	 */
	public void addDeployManagerAction(DeployManagerActionIF action){
		deployManagerActions.add(action);
	}
	
	public int size(){
		return deployManagerActions.size();
	}
}
