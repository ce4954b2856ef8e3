package com.sap.sdt.lup.ctrl.event.listeners;

import com.sap.sdt.lup.ctrl.event.SDTEventListenerIF;

/**
 * Listener for SAP instance restart.
 */
public interface InstanceRestartListenerIF extends SDTEventListenerIF{

	/**
	 * A given instance on the host was re-started, the instance
	 * is ready to accept remote requests.
	 * 
	 * @param hostname the hostname on which the instance runs.
	 * @param instanceNumber the instance number
	 */
	public void instanceStarted(String hostname, String instanceNumber);
	
	/**
	 * A given instance on the host is to be re-started, the instance
	 * is still running but the instance is freeded from activities running on it.
	 * 
	 * @param hostname the hostname on which the instance runs.
	 * @param instanceNumber the instance number
	 */
	public void stoppingInstance(String hostname, String instanceNumber);
}
