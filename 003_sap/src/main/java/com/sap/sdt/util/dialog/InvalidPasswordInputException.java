package com.sap.sdt.util.dialog;

/**
 * An exception which is thrown if a password and the
 * retyped password in a password dialog do not match.
 *
 * @version $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/InvalidPasswordInputException.java#2 $
 */
public class InvalidPasswordInputException extends InvalidInputException {

	/** RCS varsion of this file */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/InvalidPasswordInputException.java#2 $";


	/**
	 * Constructor.
	 * @param label Label concerning the exception.
	 */
	public InvalidPasswordInputException(Label label) {
		super();
		// The message key is msg.util.dialog.0006, with the label text as its only parameter. The
		// label must not be null.
		setDiagMessage("msg.util.dialog.0006", label.getText());
	}
}
