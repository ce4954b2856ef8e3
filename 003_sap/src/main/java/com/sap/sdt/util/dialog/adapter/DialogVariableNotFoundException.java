package com.sap.sdt.util.dialog.adapter;

import com.sap.sdt.util.diag.DiagException;

/**
 *  This exception is used if a access to a dialog variable raises an error,
 *  e.g. if it doesn't exist.
 */

public class DialogVariableNotFoundException extends DialogAdapterException {

  public static final String RCSINFO 
    = "$Id: " +
      "//sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/adapter/DialogVariableNotFoundException.java#2 $";

	public DialogVariableNotFoundException(String varName) {
		super();
	}


	public DialogVariableNotFoundException(String varName, DiagException e) {
		super();
		// The cause is attached as a child, so its diagnosis travels with this exception; varName
		// itself is not kept.
		addChild(e);
	}
}
