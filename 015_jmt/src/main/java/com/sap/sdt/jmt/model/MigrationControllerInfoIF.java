package com.sap.sdt.jmt.model;

import com.sap.sdt.tools.model.DataModelElementIF;

public interface MigrationControllerInfoIF extends DataModelElementIF {
	
	/**
	 * Element names persisted for a migration controller.
	 */
	public static final String EXECUTED_COUNT = "ExecutedCount";
    public static final String SDANAME = "McSdaName";
    public static final String MCNAME = "McName";
    public static final String MC_TYPE = "McType";
	public static final String EXECUTION_STATUS = "ExecutionStatus";
	public static final String VALIDATION_STATUS = "ValidationStatus";
	public static final String ASSIGN = "Assign";

	/**
	 * Values held by validationStatus; new objects start with VALIDATION_STATUS_NO_INFO.
	 */
	public static final String VALIDATION_STATUS_NO_INFO = "no information";
	public static final String VALIDATION_STATUS_EXECUTE = "execute";
	public static final String VALIDATION_STATUS_SKIP = "skip";

	/**
	 * The element name is the same text as the property name it maps to.
	 */
	public static final String MC_CSN = "CSNComponent";
	
	
	/**
	 * Get value of ExecutedCount
	 * @return the executedCount
	 */
	public String getExecutedCount();
	
	/**
	 * Set value of ExecutedCount.
	 * @param executedCount the executedCount to set
	 */
	public void setExecutedCount(String executedCount);
	/**
	 * The count is a string, so implementations parse it, add one, and store the result back as a
	 * string.
	 */
	public void increaseExecutedCount();
	/**
	 * Joins SDA name, type and name with "/".
	 */
	public String getMcFullName();
	/**
	 * Get value of McSdaName
	 * @return the mcSdaName
	 */
	public String getMcSdaName();
	/**
	 * Set value of McSdaName.
	 * @param mcSdaName the mcSdaName to set
	 */
	public void setMcSdaName(String mcSdaName);

	/**
	 * Get value of McName
	 * @return the mcName
	 */
	public String getMcName();
	/**
	 * Set value of McName.
	 * @param mcName the mcName to set
	 */
	public void setMcName(String mcName);

	/**
	 * Get value of McType
	 * @return the mcType
	 */
	public String getMcType();
	/**
	 * Set value of McType.
	 * @param mcType the mcType to set
	 */
	public void setMcType(String mcType);

	/**
	 * @return the executionStatus
	 */
	public MigrationExecutionStatusIF[] getMigrationExecutionStatus();

	/**
	 * @param executionStatus the executionStatus to set
	 */
	public void setMigrationExecutionStatus(MigrationExecutionStatusIF[] executionStatus);

	/**
	 * Append a migration execution status.
	 * @param migrationExecutionStatus
	 */
	public void addMigrationExecutionStatus(MigrationExecutionStatusIF  migrationExecutionStatus );

	public String getValidationStatus();
	public void setAssign(boolean assign);
	public boolean isAssign();
	public void setValidationStatus(String validationStatus);
	public void setCSNComponent(String csn);
	public String getCSNComponent();

}
