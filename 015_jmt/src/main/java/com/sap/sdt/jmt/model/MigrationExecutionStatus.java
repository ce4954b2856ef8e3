/*
 * Holds one migration run's start time, end time, status and execution number as plain strings,
 * and names them for the data model through getPropertyPairs. MigrationControllerInfo creates
 * these records, fills in the start time and status, and later sets the end time and final status
 * on the latest one.
 */
package com.sap.sdt.jmt.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.HashMap;
import java.util.Map;

/**
 * Start time, end time, status and number of a single migration execution.
 */
public class MigrationExecutionStatus extends AbstractDataModelElement
		implements MigrationExecutionStatusIF {
	
	/**
	 * All four are free text with no checks; MigrationControllerInfo writes times as formatted
	 * dates and statuses from MigrationExecutionStatusIF's constants, and its create methods leave
	 * the execution number null.
	 */
	private String startTime;
	private String endTime;
	private String executionStatus;
	private String executionNumber;
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.tools.model.AbstractDataModelElement#getPropertyPairs()
	 */
	@Override
	protected Map getPropertyPairs() {
		// Each interface key pairs with the matching property name, e.g. STARTTIME "StartTime"
		// with "startTime"; a new map is built on every call.
		Map props = new HashMap();
		props.put(STARTTIME, "startTime");
		props.put(ENDTIME, "endTime");
		props.put(EXECUTION_STATUS, "executionStatus");
		props.put(EXECUTION_NUMBER, "executionNumber");
		return props;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.jmt.model.MigrationExecutionStatusIF#getStartTime()
	 */
	public String getStartTime() {
		return startTime;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.jmt.model.MigrationExecutionStatusIF#setStartTime(java.lang.String)
	 */
	public void setStartTime(String newStartTime) {
		this.startTime = newStartTime;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.jmt.model.MigrationExecutionStatusIF#getEndTime()
	 */
	public String getEndTime() {
		return endTime;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.jmt.model.MigrationExecutionStatusIF#setEndTime(java.lang.String)
	 */
	public void setEndTime(String newEndTime) {
		this.endTime = newEndTime;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.jmt.model.MigrationExecutionStatusIF#getExecutionStatus()
	 */
	public String getExecutionStatus() {
		return executionStatus;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.jmt.model.MigrationExecutionStatusIF#setExecutionStatus(java.lang.String)
	 */
	public void setExecutionStatus(String newExecutionStatus) {
		this.executionStatus = newExecutionStatus;
	}
    
	/* (non-Javadoc)
	 * @see com.sap.sdt.jmt.model.MigrationExecutionStatusIF#getExecutionNumber()
	 */
	public String getExecutionNumber() {
		return executionNumber;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.jmt.model.MigrationExecutionStatusIF#setExecutionNumber(java.lang.String)
	 */
	public void setExecutionNumber(String newExecutionNumber) {
		this.executionNumber = newExecutionNumber;
	}
}
