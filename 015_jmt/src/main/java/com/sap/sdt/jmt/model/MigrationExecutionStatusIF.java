package com.sap.sdt.jmt.model;

import com.sap.sdt.tools.model.DataModelElementIF;

public interface MigrationExecutionStatusIF extends DataModelElementIF{
	/**
	 * Element names persisted for one execution.
	 */
	public static final String STARTTIME = "StartTime";
	public static final String ENDTIME = "EndTime";
	public static final String EXECUTION_STATUS = "ExecutionStatus";
	public static final String EXECUTION_NUMBER = "ExecutionNumber";
	/**
	 * Values stored in executionStatus. IN_PROCESS and CHECKING are set when a run is appended;
	 * setEndTimeAndStatusOfLastCreatedMigExecStatus accepts any string.
	 */
	public static final String EXECUTION_STATUS_SUCCESS = "SUCCESS"; 
	public static final String EXECUTION_STATUS_WARNINGS = "WARNING";
	public static final String EXECUTION_STATUS_FAILED = "FAILED";
	public static final String EXECUTION_STATUS_IN_PROCESS = "IN_PROCESS";
	public static final String EXECUTION_STATUS_CHEKING = "CHECKING";
	public static final String EXECUTION_STATUS_CHEKED = "CHECKED";
	
	/**
	 * Get value of StartTime
	 * @return the startTime
	 */
	public String getStartTime();
	
	/**
	 * Set value of StartTime.
	 * @param startTime the startTime to set
	 */
	public void setStartTime(String startTime);
	
	/**
	 * Get value of EndTime
	 * @return the endTime
	 */
	public String getEndTime();
	
	/**
	 * Set value of EndTime.
	 * @param endTime the endTime to set
	 */
	public void setEndTime(String endTime);

	/**
	 * Get value of ExecutionStatus
	 * @return the executionStatus
	 */
	public String getExecutionStatus();
	
	/**
	 * Set value of ExecutionStatus.
	 * @param executionStatus the executionStatus to set
	 */
	public void setExecutionStatus(String executionStatus);
	
	/**
	 * Get value of ExecutionNumber
	 * @return the executionNumber
	 */
	public String getExecutionNumber();
	
	/**
	 * Set value of ExecutionNumber.
	 * @param executionNumber the executionNumber to set
	 */
	public void setExecutionNumber(String executionNumber);

}
