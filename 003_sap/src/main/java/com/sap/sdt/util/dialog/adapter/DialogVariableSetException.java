package com.sap.sdt.util.dialog.adapter;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception is used if a access to a dialog variable raises an error,
 * e.g. if it doesn't exist or the value doesn't fit in.
 */

public class DialogVariableSetException extends DialogAdapterException {

  public static final String RCSINFO 
    = "$Id: " +
      "//sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/adapter/DialogVariableSetException.java#2 $";
	public DialogVariableSetException(String varName, DiagException e) {
		super();
		// As with the not-found exception, only the cause is kept, attached as a child.
		addChild(e);
	}

}
