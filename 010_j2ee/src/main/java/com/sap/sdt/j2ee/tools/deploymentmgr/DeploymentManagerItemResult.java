package com.sap.sdt.j2ee.tools.deploymentmgr;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.MessageText;

/**
 * Class represents deployment results of a single deployment 
 * transport. Transport results are part of deployment results.
 *
 */
public class DeploymentManagerItemResult implements 
	DeploymentManagerItemResultIF {
				
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/deploymentmgr/DeploymentManagerItemResult.java#1 $";

	/*
	 * FIELDS
	 */
	private static final TracerIF trc = TracerAdmin.getTracer();
	
	/**
	 * String containing name of component name which this 
	 * transport represents.
	 */
	private String componentName;

	/**
	 * String containing component vendor of component which 
	 * this transport represents.
	 */
	private String componentVendor;
	
	/**
	 * String representation of archive location.
	 * This location can be either a path on a local filesystem
	 * or a UR. Tools are using this field to check validness
	 * of the SCA and link is usually send to user (in case of
	 * sacode or similar).
	 */
	private String archiveLocation;
	
	/**
	 * Connection will provide two different types of status: 
	 * common status and detailed status.
	 * Common status represents common result of action of this
	 * component: non-critical, OK, warning or error!
	 * 
	 * UNKNOWN means that warnings are possible! Validation result
	 * must be kept in this case!
	 */
	private int status = ITEM_STATUS_UNKNOWN;
	
	/**
	 * Connection will provide two different types of status: 
	 * common status and detailed status.

	 * This field provides more details. Most important and most 
	 * runtime-sensible results are provided. This field should 
	 * contain the STATUS_ITEM_DETAILED!
	 * 
	 * This filed should be used whenever one need to 
	 * differentiate to details (for instance, should the 
	 * component that is not deployed be undeployed or not?)
	 * of status. 
	 * 
	 * If this field contains unknown value, the one called
	 * should know that it should check validation result for 
	 * more result description!
	 */
	private int detailedStatus = ITEM_DETAILED_STATUS_UNKNOWN;
	
	/**
	 * An array containing a list of customer-comprehensive 
	 * descriptions for this transport item
	 */
	private MessageText[] descriptions = new MessageText[0];

	/**
	 * Item result status.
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
	private int rollingStatus = ITEM_ROLLING_STATUS_UNKNOWN;

	/*
	 * METHODS
	 */
	
	/*
	 * Getters of fields
	 */
	
	public String getArchiveLocation() {
		return archiveLocation;
	}
	
	public String getComponentName() {
		return componentName;
	}	
	
	public String getComponentVendor() {
		return componentVendor;
	}
	
	public int getDetailedStatus() {
		return detailedStatus;
	}
	
	/**
	 * The status starts as ITEM_STATUS_UNKNOWN. In that case the validation result has to be
	 * consulted.
	 */
	public int getStatus() {
		return status;
	}

	/*
	 * Setters
	 */

	/**
	 * @param archiveLocation The archiveLocation to set.
	 */
	public void setArchiveLocation(String archiveLocation) {
		this.archiveLocation = archiveLocation;
	}
	/**
	 * @param componentName The componentName to set.
	 */
	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}
	/**
	 * @param componentVendor The componentVendor to set.
	 */
	public void setComponentVendor(String componentVendor) {
		this.componentVendor = componentVendor;
	}
	/**
	 * @param detailedStatus The detailed status to set.
	 */
	public void setDetailedStatus(int detailedStatus) {
		this.detailedStatus = detailedStatus;
	}
	/** 
	 * @param status The status to set.
	 */
	public void setStatus(int status) {
		// This overwrites the status and can lower it, unlike updateSeverity.
		this.status = status;
	}
	/**
	 * @return Returns the descriptions.
	 */
	public MessageText[] getDescriptions() {
		// The result is never null, since it starts empty and addDescription skips null. The
		// internal array itself is returned.
		return this.descriptions;
	}
	
	/**
	 * @param description The description to add.
	 */
	public void addDescription(MessageText description) {
		// A null description is ignored. Each call allocates a new array one longer than before.
		if (description == null) {
			return;
		}
		
		MessageText[] tempDescriptions = new MessageText[descriptions.length + 1];
		System.arraycopy(descriptions, 0, tempDescriptions, 0, descriptions.length);
		tempDescriptions[tempDescriptions.length -1] = description;
		descriptions = tempDescriptions;
	}
	
	public void addDescriptions(MessageText[] newDescriptions) {
		// A null or empty argument leaves the descriptions unchanged. Null elements inside a
		// non-empty array are copied in as they are.
		if (newDescriptions == null || newDescriptions.length == 0) {
			return;
		}			
		
		// For example, 2 existing and 3 new descriptions give an array of 5, with the new ones at
		// indices 2 to 4.
		MessageText[] testTempDesc = new MessageText[descriptions.length + newDescriptions.length];
		System.arraycopy(descriptions, 0, testTempDesc, 0, descriptions.length);
		System.arraycopy(newDescriptions, 0, testTempDesc, descriptions.length, newDescriptions.length);
		descriptions = testTempDesc;
	}
	
	public void updateSeverity(int newSeverity) {
		// This relies on the order UNKNOWN 0 < OK 1 < WARNING 2 < ERROR 3, so a lower value never
		// overwrites a higher one.
		if (this.status < newSeverity) {
			// A trace is written only when the status actually rises.
			trc.debug(getClass(), "Item {0}/{1} status raised from {2} to {3}",
					new Object[]{componentVendor, componentName, status, newSeverity});
			this.status = newSeverity;			
		}
	}

	public int getRollingStatus() {
		return this.rollingStatus;
	}

	public void setRollingStatus(int rollingStatus) {
		this.rollingStatus = rollingStatus;
	}

	public void updateRollingStatusSeverity(int newRollingStatus) {
		// The rolling status only rises, following the numeric order of the ITEM_ROLLING_STATUS
		// constants.
		if (this.rollingStatus < newRollingStatus) {
			this.rollingStatus = newRollingStatus;			
		}
	}	

}
