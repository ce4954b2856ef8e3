/*
 * Wraps a failed handler update for one variable: the handler and variable names fill message
 * msg.util.dialog.0007, and the cause is attached as a child.
 */
package com.sap.sdt.util.dialog;

import com.sap.sdt.util.diag.DiagException;

public class UpdateHandlerException extends UtilDialogException {
	public static final String RCSINFO = 
		"$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/UpdateHandlerException.java#2 $";

	public UpdateHandlerException(String handlerName, String varName, DiagException e){
		super("msg.util.dialog.0007", new String[] { handlerName, varName });
		addChild(e);
	}
}
