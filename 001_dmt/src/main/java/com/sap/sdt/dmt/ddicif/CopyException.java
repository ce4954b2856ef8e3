package com.sap.sdt.dmt.ddicif;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception thrown, when Repository is copied to Dictionary Database Tables.
 * 
 */
public class CopyException extends DictionaryDatabaseException {

	private static final long serialVersionUID = 1L;
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/ddicif/CopyException.java#1 $";

	/**
	 * CopyException constructor
	 * 
	 * @param fromRtoName
	 *            Source Repository manager name
	 * @param toRtoName
	 *            Destination Repository manager name
	 * @param ex
	 *            Original exception thrown
	 */
	public CopyException(String fromRtoName, String toRtoName, DiagException ex) {
		// Argument order matters for the message: source repository name first, destination
		// second.
		super("msg.dmt.ddic.0027", new String[] { fromRtoName, toRtoName });
		// The cause is kept as a child, so its diagnostics stay reachable from this exception.
		addChild(ex);
	}

}
