/*
 * Reports a failure to build a dialog message, putting the dialog's name and type into the message
 * text and attaching the cause as a child.
 */
package com.sap.sdt.util.dialog;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception is thrown during the creation of a message.
 */
public class UtilDialogMessageException extends UtilDialogException{
	public static final String RCSINFO = 
		"$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/UtilDialogMessageException.java#2 $";

	public UtilDialogMessageException(UtilDialogIF dialog, DiagException diagE){
		super();
	   	// A null dialog gives an empty name and type, so the exception can still be built.
	   	String name = (dialog == null)? "" : dialog.getName();
	   	String type = (dialog == null)? "" : dialog.getType();
		setDiagMessage("msg.util.dialog.0003", name, type);
		addChild(diagE);
	}
}
