package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.tools.var.ConverterSaveException;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.tools.var.VariableTypeMismatchException;

//-------------------------------------------------------------------------------------
/**
 * This class manages the unit status variables.
 */
public class UnitStatusManager {

//-------------------------------------------------------------------------------------
// Public constants
//-------------------------------------------------------------------------------------
public static final String PREPARE  = "PREPARE";
/**
 * Status values are stored as plain strings in the variable handler, so these spellings must stay
 * unchanged.
 */
public static final String UPGRADE  = "UPGRADE";
/**
 * Also returned by getUnitStatus when the status variable does not exist yet.
 */
public static final String INITIAL  = "INITIAL";
public static final String STARTED  = "STARTED";
public static final String FINISHED = "FINISHED";

//-------------------------------------------------------------------------------------
/**
 * Constructor
 * @param vh  The VariableHandlerIF instance to use to set and retrieve the status.
 */
public UnitStatusManager (VariableHandlerIF vh) {
    this.vh = vh;
}

//-------------------------------------------------------------------------------------
/**
 * Returns <true> if the status of the prepare unit is finished.
 * @return  <true>:  The status of the prepare unit is FINISHED.
 *          <false>: The status of the prepare unit is not FINISHED.
 */
public boolean isPrepareUnitFinsihed() throws VariableTypeMismatchException {
    // Reads variable UNIT_PREPARE_STATUS; a missing variable counts as INITIAL, so this is false
    // then.
    return FINISHED.equals(this.getUnitStatus(PREPARE));
}

//-------------------------------------------------------------------------------------
/**
 * Sets the status of the prepare unit to started.
 */
public void setPrepareStarted() throws ConverterSaveException {
    this.setUnitStatus(PREPARE, STARTED);
}

//-------------------------------------------------------------------------------------
/**
 * Sets the status of the prepare unit to finished.
 */
public void setPrepareFinished() throws ConverterSaveException {
    this.setUnitStatus(PREPARE, FINISHED);
}

//-------------------------------------------------------------------------------------
/**
 * Returns <true> if the status of the upgrade unit is initial.
 * @return  <true>:  The status of the upgrade unit is INITIAL.
 *          <false>: The status of the upgrade unit is not INITIAL.
 */
public boolean isUpgradeUnitInitial() throws VariableTypeMismatchException {
    // Also true when the upgrade status variable was never written.
    return INITIAL.equals(this.getUnitStatus(UPGRADE));
}

//-------------------------------------------------------------------------------------
/**
 * Returns <true> if the status of the upgrade unit is finished.
 * @return  <true>:  The status of the upgrade unit is FINISHED.
 *          <false>: The status of the upgrade unit is not FINISHED.
 */
public boolean isUpgradeUnitFinished() throws VariableTypeMismatchException {
    return FINISHED.equals(this.getUnitStatus(UPGRADE));
}

//-------------------------------------------------------------------------------------
/**
 * Sets the status of the upgrade unit to started.
 */
public void setUpgradeStarted() throws ConverterSaveException {
    this.setUnitStatus(UPGRADE, STARTED);
}

//-------------------------------------------------------------------------------------
/**
 * Sets the status of the upgrade unit to finished.
 */
public void setUpgradeFinished() throws ConverterSaveException {
    this.setUnitStatus(UPGRADE, FINISHED);
}

//-------------------------------------------------------------------------------------
// protected methods
//-------------------------------------------------------------------------------------
/**
 * Sets the status value of the specified unit.
 */
protected final void setUnitStatus (String unit, String value) throws ConverterSaveException {
    String varName = this.getVariableName(unit);
    StringVariable var = new StringVariable(varName, value);
    // Each status change saves the variable handler at once, so it persists even if later steps
    // fail; save errors propagate as ConverterSaveException.
    this.vh.setVariable (var);
    this.vh.save();
}

//-------------------------------------------------------------------------------------
/**
 * Returns the status of the specified unit.
 * @return  <INITIAL>,  if the status variable was not found.
 *          <character>, the status value of the specified unit
 */
protected final String getUnitStatus (String unit) throws VariableTypeMismatchException {
    try {
        String varName = this.getVariableName(unit);
        // A missing variable is reported as INITIAL below; a variable of another type propagates
        // as VariableTypeMismatchException.
        StringVariable var = new StringVariable(this.vh, varName);
        return var.getStringValue();
    }
    catch (VariableNotFoundException e) {
        return INITIAL;
    }
}

//-------------------------------------------------------------------------------------
/**
 * Returns the variable name of the specified unit.
 * @return the variable name of the specified unit
 */
private String getVariableName (String unit) {
    // Example: unit "UPGRADE" gives variable name "UNIT_UPGRADE_STATUS".
    return "UNIT_" + unit + "_STATUS";
}
    
// *************************************************************************************
// Data section
// *************************************************************************************
private VariableHandlerIF vh;

}// public class UnitStatusManager
