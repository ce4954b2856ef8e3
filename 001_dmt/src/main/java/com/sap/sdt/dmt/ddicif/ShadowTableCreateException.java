package com.sap.sdt.dmt.ddicif;

import com.sap.sdt.util.diag.DiagException;

/** Signals that during write to the dictionary a problem occurred.
 */
public class ShadowTableCreateException extends DictionaryDatabaseException {
	
	/** RCS ID
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/ddicif/ShadowTableCreateException.java#1 $";
		
	/**
	 * Message MDDIC0004 names the shadow table. The underlying DiagException is attached as a
	 * child.
	 */
	public ShadowTableCreateException(String tableName, DiagException diagEx) {
		super(MDDIC0004, new String[] { tableName });
		this.addChild(diagEx);
	}
}
