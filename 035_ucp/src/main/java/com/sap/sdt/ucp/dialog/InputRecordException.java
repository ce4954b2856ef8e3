package com.sap.sdt.ucp.dialog;

import com.sap.sdt.tools.var.NameSpace;
import com.sap.sdt.tools.var.VarException;
import com.sap.sdt.util.dialog.UtilDialogIF;

/**
 * exception for errors when playing recorded input
 */
public class InputRecordException extends DialogException
{
	/** RCS */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/InputRecordException.java#1 $";
	/**
	 * These status codes are passed in decimal text as the first message parameter. For example,
	 * DIALOG_MISMATCH becomes "3".
	 */
	public static final int NO_VARIABLE = 1; // status if no variables at all
	public static final int END_OF_RECORD = 2; // status if the recording has no more entries
	public static final int DIALOG_MISMATCH = 3; // status if dialog is not the one expected

	/**
	 * Constructor - generic Input record error
	 *
	 */
	public InputRecordException()
	{
		setDiagMessage("msg.dialog.0004");
	}


	/**
	 * more sepcific constructor based on basic status codes
	 * @param status error type
	 */
	public InputRecordException(int status)
	{
		// can reuse status code for parameter
		String[] msgParams = new String[1];
		// Only the status is passed, so the message has one parameter.
		msgParams[0] = Integer.toString(status);
		setDiagMessage("msg.dialog.0004",msgParams);
	}

	/**
	 * More sepcific constructor for varaible error
	 * @param namespace name space of the recording
	 * @param varEx exception 
	 */
	public InputRecordException(NameSpace namespace, VarException varEx)
	{
		String[] msgParams = new String[2];
		// This always reports NO_VARIABLE, whatever the VarException says. The namespace becomes
		// the second parameter.
		int type = NO_VARIABLE;
		msgParams[0] = Integer.toString(type);
		msgParams[1] = namespace.toString();
		setDiagMessage("msg.dialog.0004",msgParams);
		addChild(varEx);
	}


	/** dialogs do not match */
	public InputRecordException(UtilDialogIF dialog,String dialogName, String dialogType)
	{
		// The parameters are status, current name, current type, recorded name and recorded type.
		String[] msgParams = new String[5];
		int type = DIALOG_MISMATCH;
		msgParams[0] = Integer.toString(type);
		msgParams[1] = dialog.getName();
		msgParams[2] = dialog.getType();
		msgParams[3] = dialogName;
		msgParams[4] = dialogType;
		setDiagMessage("msg.dialog.0004",msgParams);
	}


}
