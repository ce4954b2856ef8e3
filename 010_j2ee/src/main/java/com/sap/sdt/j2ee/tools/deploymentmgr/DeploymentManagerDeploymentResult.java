package com.sap.sdt.j2ee.tools.deploymentmgr;

import com.sap.sdt.util.diag.MessageText;

/**
 * Container for deployment results. This represents the result of a deployment
 * action by giving information about its success or failure. In a deployment
 * action, usually messages during deployment steps are gathered and encapsulated
 * into this object represents the result of the deploy action. In a concrete
 * implementation, the code that generates the messages (e.g. the deployment
 * engine running on some J2EE-Server) should cause messages in the J2EE-Server's
 * native log format. Note that the tool probably does not know the exact details of
 * how messages are generated (e.g. the concrete timestamp), but it can give information
 * about the message severity (by using MessageText).
 **/

public class DeploymentManagerDeploymentResult {
	/*
	 * CONSTANTS
	 */
	public final static String RCSINFO =
	    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/deploymentmgr/DeploymentManagerDeploymentResult.java#1 $";
	
	/* Deployment status */
	public static final int DEPLOYMENT_STATUS_UNKNOWN = 0; //Unknown

	/**
	 * The values rise with severity, and updateSeverity relies on that order when it compares with
	 * <. Any new status must keep the order: UNKNOWN 0, OK 1, WARNING 2, ERROR 3.
	 */
	public static final int DEPLOYMENT_STATUS_OK = 1; //Everything is ok

	public static final int DEPLOYMENT_STATUS_WARNING = 2; //Warning

	public static final int DEPLOYMENT_STATUS_ERROR = 3; //Error

	/**
	 * Rolling update status.
	 * Update the table in the event of new status
	 *
	 * 1 - Everything is ok and update has been commited.
	 * 2 - Operation rollback has been successful
	 * 3 - Everything is ok but needs additional confirmation
	 * 4 - Needs rollback operation
	 *
	 *	   OK		   Needs validation			Commit or rollback
	 * OK  Committed 		Rolled-Back			Commit or rollback
	 *-----------------------------------------
	 * 1				2						0
	 * 2				0						0
	 * 0				1						2 Or aborted if called with false value
	 **/
	public static final int ROLLING_STATUS_UNKNOWN = 0;

	/**
	 * updateRollingStatusSeverity compares these numerically. NEED_ROLL_BACK 4 overrides
	 * NEED_VALIDATION 3, which overrides ROLLED_BACK 2, which overrides COMMITED 1.
	 */
	public static final int ROLLING_STATUS_PRODUCTIVE_AND_COMMITED = 1; //Operation has been successful and commited

	public static final int ROLLING_STATUS_PRODUCTIVE_AND_ROLLED_BACK = 2; //Roll back was successful

	public static final int ROLLING_STATUS_PRODUCTIVE_BUT_NEED_VALIDATION = 3; //Everything is ok, but needs additional confirmation

	public static final int ROLLING_STATUS_PRODUCTIVE_BUT_NEED_ROLL_BACK = 4; //Everything is not ok, but needs rollback


	/*
	 * FIELDS
	 */
	private DeploymentManagerValidationResult validationResult;

	/**
	 * The item results stay null until setItemResults is called.
	 */
	private DeploymentManagerItemResult[] itemResults;

	/* list of messages */
	private MessageText[] messages = new MessageText[0];

	/* deployment status */
	private int status = DEPLOYMENT_STATUS_UNKNOWN;

	/* is commit required? */
	private boolean isCommitRequired = false;

	/* status of additional operations - rollingStatus */
	private int rollingStatus = ROLLING_STATUS_UNKNOWN;

	/* is rollback failed */
	private boolean rollbackFailed = false;

	/* Transaction ID */
	private String transactionID = "";

	/* Information about deloyment exception - if it exists */
	private Throwable dplException = null;

	/*
	 * METHODS
	 */

	/**
	 * Obtain a list of messages from the deployment result. These messages will
	 * also contain status information
	 */
	public MessageText[] getMessages() {
		// The result is never null: messages start empty, addMessage skips null, and clear resets
		// to an empty array. The internal array itself is returned.
		return this.messages;
	}

	/**
	 * Express the status of a deploy result. The status is usually derived from the
	 * most serve message status present in the deployment result.
	 */
	public int getStatus() {
		// Status is not computed from the messages. It changes only through setStatus or
		// updateSeverity.
		return status;
	}

	public DeploymentManagerValidationResult getValidationResult() {
		return this.validationResult;
	}
	
	/**
	 * A null message is ignored. Each call builds a new array one longer, so an array fetched
	 * earlier from getMessages does not show later additions. For example, 3 messages become a new
	 * array of 4.
	 */
	public void addMessage(MessageText message) {
		if (message == null) {
			return;
		}
		
		MessageText[] tempMessages = new MessageText[messages.length + 1];
		System.arraycopy(messages, 0, tempMessages, 0, messages.length);
		tempMessages[tempMessages.length -1] = message;
		messages = tempMessages;
	}

	/**
	 * Sets the deploy status.
	 * @param status
	 */
	public void setStatus(int status) {
		// Unlike updateSeverity, this can also lower the status.
		this.status = status;
	}
	
	public void setValidationResult(DeploymentManagerValidationResult validationResult) {
		this.validationResult = validationResult;
	}
	
	public DeploymentManagerItemResult[] getItemResults() {
		return itemResults;
	}

	public void setItemResults(DeploymentManagerItemResult[] itemResults) {
		this.itemResults = itemResults;
	}
	
	/**
	 * Sets the status of deployment to new severity in case if new severity is
	 * higher then current
	 * 
	 * @param newStatus
	 * 		 	New deployment status.
	 */
	public void updateSeverity(int newStatus) {
		// Only a more severe value is taken. WARNING (2) updated with OK (1) stays 2, and updated
		// with ERROR (3) becomes 3.
		if (this.status < newStatus) {
			this.status = newStatus;			
		}
	}

	/**
	 * Returns true if any item is deployed and needs explicit commit.
	 * If not commited - commit will accept this deployment.
	 * @return
	 * 		true in case if commit is required
	 */
	public boolean isCommitRequired() {
		return this.isCommitRequired;
	}

	/**
	 * Sets the flag indication if commit is required.
	 * 
	 * @param isCommitRequired
	 * 		boolean value
	 */
	public void setCommitRequired(boolean isCommitRequired) {
		this.isCommitRequired = isCommitRequired;
	}

	/**
	 * Returns transaction ID.
	 * 
	 * @return
	 * 		A string representing transactionID.
	 */
	public String getTransactionID() {
		return transactionID;
	}

	/**
	 * Sets the transaction ID
	 * 
	 * @param id
	 * 		Transaction ID as a string
	 */
	public void setTransactionID(String id) {
		this.transactionID = id;
	}

	/**
	 * Returns the status of rolling update.
	 * @return
	 * 		The rolling status as an integer
	 */
	public int getRollingStatus() {
		return this.rollingStatus;
	}

	/**
	 * Setter for status of rolling update operation.
	 * 
	 * @param rollingStatus
	 *		Rolling status as an integer
	 */
	public void setRollingStatus(int rollingStatus) {
		this.rollingStatus = rollingStatus;
	}

	/**
	 * Sets the rolling status of rolling update ti the new severity in case if
	 * new severity is more critical then the current one.
	 * @param newStatus
	 * 		The new status.
	 */
	public void updateRollingStatusSeverity(int newStatus) {
		// Same rule as updateSeverity: the rolling status only rises, in the order given by the
		// ROLLING_STATUS constants.
		if (this.rollingStatus < newStatus) {
			rollingStatus = newStatus;			
		}
	}

	/**
	 * Returns true in case if roll back has failed
	 * @return
	 * 		true in case if roll back has failed, false in other case.
	 */
	public boolean isRollbackFailed() {
		return rollbackFailed;
	}

	/**
	 * Sets the flag indication that roll back has failed.
	 * 
	 * @param rollbackFailed
	 * 		Boolean value of this flag.
	 */
	public void setRollbackFailed(boolean rollbackFailed) {
		this.rollbackFailed = rollbackFailed;
	}

	/**
	 * Clears all messages returned by last deployment operation
	 */
	public void clearDeploymentResultMessages() {
		// Only the messages are reset. Status, rolling status, commit flag and the stored
		// exception are kept.
		this.messages = new MessageText[0];
	}
	
	/**
	 * @return Information about deloyment exception - if it exists
	 */
	public Throwable getDeploymentException() {
		return dplException;
	}

	/**
	 * Sets information about deloyment exception
	 * 
	 * @param dplException
	 * 		information about deloyment exception
	 */
	public void setDeploymentException(Throwable dplException) {
		this.dplException = dplException;
	}

}
