/*
 * Holds the settings of one deployment queue as plain mutable fields, with getters and setters
 * that do no checks. Downtime and stack-based usage activation default to true, approval defaults
 * to false, and the queue ID and client name stay null until set.
 */
package com.sap.sdt.jspm.deployment.queuemanager;

public class QueueProperties {


	private String queueID;
	private String clientName;
	private boolean isApprovalRequired;
	/**
	 * Defaults to true, so a queue permits downtime unless setDowntimeAllowed(false) is called.
	 */
	private boolean isDowntimeAllowed = true;
	/**
	 * True by default here, while the same-named flag in StackCreateQueueOptions starts as false.
	 */
	private boolean useStackForUsageActivation = true;
	/**
	 * @return Returns the queueID.
	 */
	public String getQueueID() {
		return queueID;
	}
	public void setQueueID(String queueID) {
		this.queueID = queueID;
	}
	
	/**
	 * @return true if the queue requires approval.
	 */
	public boolean isApprovalRequired() {
		return isApprovalRequired;
	}
	public void setApprovalRequired(boolean isApprovalRequired) {
		this.isApprovalRequired = isApprovalRequired;
	}
	/**
	 * @return Returns the isDowntimeAllowed.
	 */
	public boolean isDowntimeAllowed() {
		return isDowntimeAllowed;
	}
	public void setDowntimeAllowed(boolean isDowntimeAllowed) {
		this.isDowntimeAllowed = isDowntimeAllowed;
	}
	/**
	 * @return Returns the clientName.
	 */
	public String getClientName() {
		return clientName;
	}
	public void setClientName(String clientName) {
		this.clientName = clientName;
	}
	public void setUseStackForUsageActivation(boolean useStackForActivation) {
		this.useStackForUsageActivation = useStackForActivation;
	}
	public boolean isUseStackForUsageActivation() {
		return this.useStackForUsageActivation;
	}

}
