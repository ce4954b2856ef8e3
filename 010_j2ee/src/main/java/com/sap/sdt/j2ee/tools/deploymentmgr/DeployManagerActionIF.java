package com.sap.sdt.j2ee.tools.deploymentmgr;

import com.sap.sdt.j2ee.model.ManagedTypeIF;

/**
 * Interface for an action to perform by the Deploy Manager
 * @see DeployManagerActionList
 *
 */
public interface DeployManagerActionIF {
    /**
     * Each action reports one fixed type and collects the components it applies to.
     */
    public DeployManagerActionType getType();
    
	public void addComponent(ManagedTypeIF component);
	
}
