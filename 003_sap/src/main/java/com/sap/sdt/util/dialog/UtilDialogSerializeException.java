package com.sap.sdt.util.dialog;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception is thrown during the serialisation of a dialog
 * or a dialog element. The full message from an element of type
 * UtilDialogSerializeException contains a list of messages from all
 * children of the element.
 */
public class UtilDialogSerializeException extends UtilDialogException{
	public static final String RCSINFO = 
		"$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/UtilDialogSerializeException.java#2 $";

	/**
	 * Constructs a <code>UtilDialogSerializeException</code>.
	 * @param name name of the dialog
	 * @param e the exception that can be chained
	 */
	public UtilDialogSerializeException(String name, DiagException e){
		// Only the cause is kept, as a child; the name is neither stored nor set as a message
		// parameter by this constructor.
		super();
		addChild(e);
	}
}
