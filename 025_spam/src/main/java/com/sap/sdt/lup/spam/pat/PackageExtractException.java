package com.sap.sdt.lup.spam.pat;

import com.sap.sdt.lup.spam.util.SpamException;
import com.sap.sdt.util.diag.DiagException;

/**
 * This class implements messages for all Java Errors
 * which occur during extracting the packages.
 */
@SuppressWarnings("serial")
public class PackageExtractException extends SpamException implements MsgIdConstants {

	/**
	 * Creates a <code>PackageExtractException</code>.
	 * 
	 * @param spNo	The number passed as message parameter.
	 * @param e		The master exception.
	 */
	public PackageExtractException(int spNo, DiagException e) {
		// The number becomes the only parameter of E019, e.g. 12 gives "12".
		super ("msg.spam.pat.E019", new String[] {"" + spNo});
		// The cause is kept as a child, so its messages are reported with this one.
		addChild(e);
	}

	/**
	 * Creates a <code>PackageExtractException</code>.
	 * 
	 * @param e		The master exception.
	 */
	public PackageExtractException(DiagException e) {
		super("msg.spam.pat.E020", new String[] {});
		addChild(e);
	}

}
