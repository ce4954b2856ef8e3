package com.sap.sdt.dmt.ddicif;

import com.sap.sdt.util.diag.DiagException;

/** A <code>RemoveShadowException</code> occurs during the deletion of
 *  runtime entries with shadowNames in the dictionary.
 **/
public class RemoveShadowException extends DictionaryDatabaseException {
	
	private static final long serialVersionUID = 1L;

	/** RCS $Id$ **/
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/ddicif/RemoveShadowException.java#1 $";
	
	/**
	 * Message MDDIC0028 takes only the RTO name. The failing DiagException is attached as a child,
	 * not as throwable.
	 */
	public RemoveShadowException(String rtoName, DiagException ex) {
		super(MDDIC0028, new String[] {rtoName });
		addChild(ex);
	}
}
