package com.sap.sdt.lup.ctrl.event.listeners;

import com.sap.sdt.lup.ctrl.event.SDTEventListenerIF;

/**
 * Listener for SAP SLM deployment
 *
 */
public interface SLMDeploymentListenerIF extends SDTEventListenerIF {
	
	/**
	 * Started SLM deployment.
	 * @param host - the host name on which SLM deployment is running
	 * @param instance - the instance number on which SLM deployment is running
	 */
	public void slmDeploymentStarted(String host, String instance);
	
	
	/**
	 * Ended SLM deployment.
	 * @param host - the host name on which SLM deployment is running
	 * @param instance - the instance number on which SLM deployment is running
	 */	
	public void slmDeploymentEnded(String host, String instance);
}
