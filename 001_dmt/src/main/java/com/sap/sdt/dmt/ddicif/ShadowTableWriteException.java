package com.sap.sdt.dmt.ddicif;

import com.sap.sdt.util.diag.DiagException;

/**
 * Signals that during write to the dictionary a problem occurred.
 */
public class ShadowTableWriteException extends DictionaryDatabaseException {
	
	public ShadowTableWriteException(String msg, String[] params) {
		super(msg, params);
	}
	
	/**
	 * Delegates with MDDIC0023 and the table name, then attaches the cause as a child.
	 */
	public ShadowTableWriteException(String tableName, DiagException diagEx) {
		this(MDDIC0023, new String[] { tableName });
		this.addChild(diagEx);
	}
}
