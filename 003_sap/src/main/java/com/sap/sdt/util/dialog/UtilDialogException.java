package com.sap.sdt.util.dialog;

import com.sap.sdt.util.diag.DiagException;

/**
 * This class defines the super class for
 * all exceptions raised by the utility
 * dialogs.
 */
public abstract class UtilDialogException extends DiagException implements MsgIdConstants {
	public static final String RCSINFO = 
		"$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/UtilDialogException.java#2 $";

	/**
	 * All dialog exceptions are DiagExceptions, so a catch of DiagException also catches, and
	 * rewraps, these.
	 */
	public UtilDialogException(){
		super();
	}
	public UtilDialogException(String msgId, String[] msgParams){
		super(msgId, msgParams);
	}

	public UtilDialogException(String msgText){
		super(msgText);
	}
}
