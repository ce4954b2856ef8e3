package com.sap.sdt.sapjup.rapi.msg;

/**
 * Action for executing modules.
 * 
 * @see	ExecuteModulesMessage
 * 
 */
public enum ActionValue {
	SELECT, RESELECT, EXIT;

	/**
	 * Only EXIT counts as exit; SELECT and RESELECT return false.
	 */
	public boolean isExit() {
		if (this == EXIT) {
			return true;
		}
		return false;
	}
}
