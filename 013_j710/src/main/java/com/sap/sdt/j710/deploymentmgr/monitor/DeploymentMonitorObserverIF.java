package com.sap.sdt.j710.deploymentmgr.monitor;

import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentEvent;

/**
 * This interface should be implemented by a class which is interested into deployment event and wants to register itself for
 * receiving this events.
 */
public interface DeploymentMonitorObserverIF {
 
	/**
	 * Called while the monitor holds its observer list lock; must not register or unregister
	 * observers.
	 */
	public void process(DeploymentEvent event);
}
