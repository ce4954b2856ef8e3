package com.sap.sdt.lup.ctrl.handler;

/**
 * Callback method to request execute status information.
 */
public interface ExecuteStatusInfoIF {
	
	/**
	 * Returns execution status. False in case of partial execution e.g if connection to agent
	 * was broken etc.
	 * 
	 * @return execution status
	 */
	public boolean isCompleted();		
}
