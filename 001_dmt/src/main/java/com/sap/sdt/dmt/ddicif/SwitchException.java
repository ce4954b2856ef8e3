package com.sap.sdt.dmt.ddicif;

import com.sap.sdt.util.diag.DiagException;

/** Signals that a problem occurred during the switch of dictionary entries.
 */
public class SwitchException extends DictionaryDatabaseException {
	
	/** RCS ID
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/ddicif/SwitchException.java#1 $";
	
	/**
	 * MDDIC0013 takes no parameters, so all detail comes from the attached child exception.
	 */
	public SwitchException (DiagException ex) {
		super (MDDIC0013, new String[] {});
		this.addChild(ex);
	}
}
