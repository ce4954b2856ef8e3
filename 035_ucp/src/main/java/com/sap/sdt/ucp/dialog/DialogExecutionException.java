package com.sap.sdt.ucp.dialog;

import com.sap.sdt.util.diag.DiagException;

/**
 * Raised when an error occurs during the execution of a dialog. 
 */
public class DialogExecutionException extends DialogException {

	/** CVS information. */
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/DialogExecutionException.java#1 $";

    /** 
	 * Sets the message for the given dialog and adds the cause as child.
	 */
	public DialogExecutionException(String dialogName, DiagException e) {
        // The dialog name is the only message parameter; the cause is kept as child.
        String[] msgParams = new String[1];
        msgParams[0] = dialogName;
        
        setDiagMessage("msg.dialog.0016", msgParams);
        addChild(e);
	}
}
