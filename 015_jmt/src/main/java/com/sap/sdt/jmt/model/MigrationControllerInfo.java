/*
 * Holds the state of one migration controller as a data-model element: its names, an execution
 * counter kept as a decimal string, validation and assignment flags, and a growing array of
 * execution-status records. A run is tracked by first appending a record through
 * createAndSetInProcessNewMigExecutionStatus or createAndSetCheckingNewMigExecutionStatus, then
 * closing it with setEndTimeAndStatusOfLastCreatedMigExecStatus, which acts on the last array
 * entry. increaseExecutedCount moves the counter separately.
 */
package com.sap.sdt.jmt.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.text.DateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * This class collects information about a specific Migration Controller.
 * The info contains name of SDA, name of MC, MC type, count of executions, validation status
 * and the list of execution statuses.
 */
public class MigrationControllerInfo extends AbstractDataModelElement implements MigrationControllerInfoIF {
    /**
     * Kept as a string; the constructor starts it at "0" and increaseExecutedCount parses and
     * rewrites it.
     */
    private String executedCount;
    private String mcSdaName;
    private String mcName;
    private String mcType;
    private boolean assign;
    private String validationStatus = VALIDATION_STATUS_NO_INFO;
    private String csn = "";
    /**
     * Null until the first record is appended or an array is set; entries are in append order, so
     * the last one is the most recent run.
     */
    private MigrationExecutionStatusIF[] executionStatus;

    public String getValidationStatus() {
    	return validationStatus;
    }
    
    public void setAssign(boolean assign) {
        this.assign = assign;
    }

    public boolean isAssign() {
        return assign;
    }

    public void setValidationStatus(String validationStatus) {
    	this.validationStatus = validationStatus;
    }

    
	public MigrationControllerInfo() {
		this.executedCount = "0";
	}
	public String getExecutedCount() {
		return executedCount;
	}
	public void setExecutedCount(String newExecutionCount) {
		this.executedCount = newExecutionCount;
	}
	
	public String getMcSdaName() {
		return mcSdaName;
	}
	public void setMcSdaName(String newMcSdaName) {
		this.mcSdaName = newMcSdaName;
	}
	public String getMcName() {
		return mcName;
	}
	public void setMcName(String newMcName) {
		this.mcName = newMcName;
	}
	public String getMcType() {
		return mcType;
	}
	public void setMcType(String newMcType) {
		this.mcType = newMcType;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.tools.model.AbstractDataModelElement#getPropertyPairs()
	 */
	@Override
	protected Map getPropertyPairs() {
		// Property names follow the accessors rather than the fields: "migrationExecutionStatus"
		// and "CSNComponent" match getMigrationExecutionStatus and getCSNComponent.
		Map props = new HashMap();
		props.put(EXECUTED_COUNT, "executedCount");
		props.put(SDANAME, "mcSdaName");
		props.put(MCNAME, "mcName");
		props.put(MC_TYPE, "mcType");
		props.put(EXECUTION_STATUS, "migrationExecutionStatus");
		props.put(VALIDATION_STATUS, "validationStatus");
		props.put(ASSIGN, "assign");
		props.put(ASSIGN, "assign");
		props.put(MC_CSN, "CSNComponent");
		return props;
	}
	/**
	 * @return the executionStatus
	 */
	public MigrationExecutionStatusIF[] getMigrationExecutionStatus() {
		return executionStatus;
	}

	/**
	 * @param migrationExecutionStatus the executionStatus to set
	 */
	public void setMigrationExecutionStatus(
			MigrationExecutionStatusIF[] migrationExecutionStatus) {
		this.executionStatus = migrationExecutionStatus;
	}

	/**
	 * Add new inprocess Migration Execution Status
	 */
	public void createAndSetInProcessNewMigExecutionStatus() {
		MigrationExecutionStatusIF migrationStatus = new MigrationExecutionStatus();
		// The start time is formatted in LONG date and time style with US locale in the JVM's
		// default time zone and stored as text; the execution number stays unset.
		java.util.Date startMigrationDate = new java.util.Date(System.currentTimeMillis());
		migrationStatus.setExecutionStatus(MigrationExecutionStatusIF.EXECUTION_STATUS_IN_PROCESS);
		DateFormat df = DateFormat.getDateTimeInstance (DateFormat.LONG, DateFormat.LONG, Locale.US);
		migrationStatus.setStartTime(df.format(startMigrationDate));
		this.addMigrationExecutionStatus(migrationStatus);
	}
	
	/**
	 * Add new checking Migration Execution Status
	 */
	public void createAndSetCheckingNewMigExecutionStatus() {
		MigrationExecutionStatusIF migrationStatus = new MigrationExecutionStatus();
		java.util.Date startMigrationDate = new java.util.Date(System.currentTimeMillis());
		migrationStatus.setExecutionStatus(MigrationExecutionStatusIF.EXECUTION_STATUS_CHEKING);
		DateFormat df = DateFormat.getDateTimeInstance (DateFormat.LONG, DateFormat.LONG, Locale.US);
		migrationStatus.setStartTime(df.format(startMigrationDate));
		this.addMigrationExecutionStatus(migrationStatus);
	}
    
    /**
     * Joins the three names with slashes, e.g. SDA "a", type "b", name "c" gives "a/b/c"; a null
     * part appears as "null".
     */
    public String getMcFullName(){
        return  this.mcSdaName+"/"+this.mcType+"/"+this.mcName;
    }
    
    public void increaseExecutedCount(){
        // Throws NumberFormatException if the count is null or not a decimal integer; "4" becomes
        // "5".
        int count = new Integer(this.executedCount).intValue();
        count++;
        this.executedCount = ""+count;
    }

    /**
     * Set End Time of last created migration execution status. Set also new status for migration  
     * @param execStatus
     */
    public void setEndTimeAndStatusOfLastCreatedMigExecStatus (String execStatus){
        // Needs at least one appended record: a null array throws NullPointerException and an
        // empty one ArrayIndexOutOfBoundsException. The record is changed in place, so arrays
        // already returned by the getter see it.
        MigrationExecutionStatusIF migrationStatus = this.executionStatus[this.executionStatus.length-1];
        java.util.Date endMigrationDate = new java.util.Date(System.currentTimeMillis());
        DateFormat df = DateFormat.getDateTimeInstance (DateFormat.LONG, DateFormat.LONG, Locale.US);
        migrationStatus.setEndTime(df.format(endMigrationDate));
        migrationStatus.setExecutionStatus(execStatus);
    }

    /**
     * Append a migration execution status to the list.
     * @param migrationExecutionStatus
     */
    public void addMigrationExecutionStatus(MigrationExecutionStatusIF  migrationExecutionStatus ) {
        int length;
        
        // Each append copies into a new array one slot longer, e.g. two records become three with
        // the new one at index 2; an array returned earlier by the getter keeps its old length.
        if (this.executionStatus == null) {
            this.executionStatus = new MigrationExecutionStatusIF[1];
            length = 1;
        }else {
            length = this.executionStatus.length+1;
            MigrationExecutionStatusIF[] destExecutionStatus = new MigrationExecutionStatusIF[length];
            System.arraycopy(this.executionStatus, 0, destExecutionStatus, 0, length-1);
            this.executionStatus = destExecutionStatus; 
        }
       this.executionStatus[length-1] = migrationExecutionStatus;
    }

    
    public void setCSNComponent(String csn){
    	this.csn = csn;
    }

    public String getCSNComponent(){
    	return this.csn;
    }

	
}
