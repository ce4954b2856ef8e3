package com.sap.sdt.j2ee.tools.deploymentmgr;

import com.sap.sdt.util.diag.MessageText;

/**
 * Result of a deployment manager action on a single item,
 * with its status and descriptions.
 *
 */
public interface DeploymentManagerItemResultIF {

	/*
	 * CONSTANTS
	 */
	
	/**
	 * Unknown value for connection status on
	 * item results.
	 */
	public final static int ITEM_STATUS_UNKNOWN = 0;
			
	/**
	 * Connection is OK.
	 */
	public final static int ITEM_STATUS_OK = 1; 
		
	/**
	 * There was a warning during the item 
	 * action.
	 */
	public final static int ITEM_STATUS_WARNING = 2;
	
	/**
	 * Error for this particular action.
	 */
	public final static int ITEM_STATUS_ERROR = 3;
		
	/**
	 * Unknown value for detailed status on 
	 * item results.
	 */
	public final static int ITEM_DETAILED_STATUS_UNKNOWN = 0;
	
	/**
	 * The item is in initial status. 
	 * This step is done to prevent returning UNKNOWN status by 
	 * deployment manager when deploying the component without
	 * any actions.
	 */
	public final static int ITEM_DETAILED_STATUS_INITIAL = 1;
	
	/**
	 * Connection status is not OK, but result is recoverable. 
	 * Used especially when requirements for this component 
	 * to be deployed are violated in the way that can be
	 * recovered full action is not 
	 */
	public final static int ITEM_DETAILED_STATUS_ABORTED = 5;
	
	/**
	 * Connection status of this item is not OK and one 
	 * should consider creating the transport again 
	 * as this transport is not applicable to be deployed 
	 * on this location. Action is not done.
	 */
	public final static int ITEM_DETAILED_STATUS_SKIPPED = 2; 
	
	/**
	 * This value is used whenever prerequsite for this item to 
	 * be deployed is violated. This prerequisite can be in form
	 * of deployment configuration, system status or any other action.
	 * However, this result implies that full action can be skipped, 
	 * but without physical change of system.
	 */
	public final static int ITEM_DETAILED_STATUS_PREREQUISITE_VILATED = 12;
	
	/** 
	 * There was a warning while deploying. Check validation result 
	 * for the reason.
	 */
	public final static int ITEM_DETAILED_STATUS_WARNING = 4;
	
	/**
	 * File is delivered to the system. In case if file contains 
	 * more files, they are all delivered but not yet deployed!
	 */
	public final static int ITEM_DETAILED_STATUS_DELIVERED = 14;
	
	/**
	 * This component is not supported by connection but transport might
	 * be added. However, it cannot be added in the form that was requested. 
	 * This status means that this component would be removed from the package
	 * before deployment. In that case, some other can be used to deploy on 
	 * this type of location.
	 */
	public final static int ITEM_DETAILED_STATUS_NOT_SUPPORTED = 8;
	
	/**
	 * Item detailed status.
	 * DeployManagerAction status is checked and item result 
	 * is available for it, but the component is not at all 
	 * deployed at chosen location. 
	 * Note that this will also be SUCCESS!
	 */
	public final static int ITEM_DETAILED_STATUS_NOT_DEPLOYED = 6;
	
	/**
	 * This item has already been deployed. Deployment manager 
	 * is notified about the fact that this component is already deployed. 
	 * It is marked as success because already the state that is asked for
	 * is reached. However if this item is every marked with so called 
	 * rollWithAll feature, is will be rolled back instead of skipped!
	 */
	public final static int ITEM_DETAILED_STATUS_ALREADY_DEPLOYED = 13;
		
	/**
	 * This item has been filtered based on some logic of connection. 
	 * Note that this action might be done per action that is done and 
	 * that it doesn't lead to failure!
	 */
	public final static int ITEM_DETAILED_STATUS_FILTERED = 15;
	
	/**
	 * Connection status of this item is not OK, but action is OK 
	 * and has been successfully performed.
	 */
	public final static int ITEM_DETAILED_STATUS_ADMITTED = 7;
	
	/**
	 * Connection is ok and the required action has been 
	 * performed on this object.
	 */
	public final static int ITEM_DETAILED_STATUS_SUCCESS = 3;
		
	/**
	 * Unknown value for rolling status on item results.
	 */
	public final static int ITEM_ROLLING_STATUS_UNKNOWN = 0;

	/**
	 * Rolling update is OK and update has been commited.
	 */
	public final static int ITEM_ROLLING_STATUS_PRODUCTIVE_AND_COMMITED = 1;

	/**
	 * Operation rollback has been successful
	 */
	public final static int ITEM_ROLLING_STATUS_PRODUCTIVE_AND_ROLLED_BACK = 2;

	/**
	 * Rolling update is OK but requires additional confirmation.
	 */
	public final static int ITEM_ROLLING_STATUS_PRODUCTIVE_BUT_NEED_VALIDATION = 3;

	/**
	 * Rolling update failed and requires rollback
	 */
	public final static int ITEM_ROLLING_STATUS_PRODUCTIVE_BUT_NEED_ROLL_BACK = 4;
	
	/**
	 * Get the item status.
	 */
	public int getStatus();

	/**
	 * Get a human readable description of the item result
	 */
	public MessageText[] getDescriptions();
}
