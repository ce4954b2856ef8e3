package com.sap.sdt.util.dialog;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception is thrown during the construction of a dialog
 * or a dialog element. The full message from an element of type
 * UtilDialogCreateException contains a list of messages from all
 * children of the element.
 */
public class UtilDialogCreateException extends UtilDialogException{
	public static final String RCSINFO = 
		"$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/UtilDialogCreateException.java#2 $";

	/**
	 * Constructs a UtilDialogCreateException with the
	 * default message and no parameters.
	 */
	public UtilDialogCreateException(){
		setDiagMessage("msg.util.dialog.0002");
	}
	/**
	 * Constructs a UtilDialogCreateException with an explanatory
	 * message.
	 * @param msgText message of this exception
	 */
	public UtilDialogCreateException(String msgText){
		setDiagMessage("msg.util.dialog.0002", msgText);
	}

	/**
	 * The name is the only message parameter; the cause becomes a child, so the full message also
	 * lists it.
	 */
	public UtilDialogCreateException(String name, DiagException childEx){
		super();
		String[] msgParams = new String[1];
		msgParams[0] = name;
		setDiagMessage("msg.util.dialog.0002", msgParams);
		addChild(childEx);
	}
	/**
	 * Wraps the cause under the default message, with no parameters.
	 */
	public UtilDialogCreateException(DiagException childEx){
		super();
		setDiagMessage("msg.util.dialog.0002");
		addChild(childEx);
	}
	/**
	 * This is the one constructor using message 0004 and not 0002, with the text as its sole
	 * parameter.
	 */
	public UtilDialogCreateException(DiagException childEx, String msg){
		super();
		String[] msgParams = new String[1];
		msgParams[0] = msg;
		setDiagMessage("msg.util.dialog.0004", msgParams);
		addChild(childEx);
	}
}
