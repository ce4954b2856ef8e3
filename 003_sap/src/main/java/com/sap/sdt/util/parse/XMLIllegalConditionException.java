package com.sap.sdt.util.parse;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception to be thrown if an XML file contains incomprehensible
 * constructs, e.g. undefined conditions of a choose-when-otherwise construct
 * or undefined used variable in a for-loop
 *
 * 
 * @see XMLConditionParser
 */
public class XMLIllegalConditionException extends ParserException {

    /**
     * Identifies the class version.
     */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/XMLIllegalConditionException.java#2 $";

	/**
	 * For message ids that take no arguments.
	 */
	public XMLIllegalConditionException(String msgid) {
		super(msgid);
	}

	public XMLIllegalConditionException(String msgid, String arg) {
		// The single argument is wrapped in a one-element array for the message text.
		super(msgid, new String[]{arg});
	}

	public XMLIllegalConditionException(DiagException diag) {
		super(diag);
	}
}
