package com.sap.sdt.ucp.dialog;

import com.sap.sdt.util.diag.DiagException;

/**
 * exception for dialog XML IO errors 
 */
public class DialogIOException extends DialogException
{
	/** RCS */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/DialogIOException.java#1 $";
	/**
	 * Constructor error opening a particular dialog
	 * @param dialogName dialog name with error
	 * @param diagEx Exception
	 */

	public DialogIOException(String dialogName,DiagException diagEx)
	{
		// Message "msg.dialog.0001" takes the dialog name as its parameter. The cause is kept as a
		// child diagnostic.
		setDiagMessage("msg.dialog.0001",dialogName);
		addChild(diagEx);
	}


}
