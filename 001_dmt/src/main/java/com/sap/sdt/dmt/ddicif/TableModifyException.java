package com.sap.sdt.dmt.ddicif;

import com.sap.sdt.util.diag.DiagException;

/** Signals that during write to the dictionary a problem occurred.
 */
public class TableModifyException extends DictionaryDatabaseException {
	
	/** RCS ID
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/ddicif/TableModifyException.java#1 $";
		
	/**
	 * Message MDDIC0020 names the table. The underlying DiagException is attached as a child.
	 */
	public TableModifyException(String tableName, DiagException diagEx) {
		super(MDDIC0020, new String[] { tableName });
		this.addChild(diagEx);
	}
}
