package com.sap.sdt.util.dialog;

/**
 * Any of these exceptions may be thrown if the user entered
 * invalid values into an input fields of a dialog.
 *
 * @version $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/InvalidInputException.java#2 $
 */
public abstract class InvalidInputException extends UtilDialogException {

	/** RCS version of this class */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/InvalidInputException.java#2 $";
	
	/** Constructor */
	public InvalidInputException() {
		// No message is set here. Subclasses set one afterwards through setDiagMessage, as
		// InvalidPasswordInputException does.
		super();
	}

	/**
	 * The message key and its parameters are passed through unchanged to the superclass.
	 */
	public InvalidInputException(String msgID, String[] msgParams)
  	{
  		super(msgID, msgParams);
  	}
 

	/**
     * Constructor with a message text.
     */
	public InvalidInputException(String msgText) {
        super(msgText);
    }

}
