package com.sap.sdt.ucp.dialog;

import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown, if an exception occurs during processing of the
 * Dialog contructor. Wraps any other exception to see the
 * context.
 */
public class DialogCreateException extends DialogException {
  
  public static final String RCSINFO = 
			"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/DialogCreateException.java#1 $";
  
  /**
	 * Constructor
	 */
	public DialogCreateException(){
    // All constructors share msg.dialog.0002. They differ only in the message parameter and in
    // whether a cause is attached.
    setDiagMessage("msg.dialog.0002"); // Create threw exception
	}
  
  /**
	 * Constructor with identification string
   * @param msgText symbolic message text id or unique message string not
   *                already used as symbolic message text id
	 */
	public DialogCreateException(String msgText){
    // The text is passed as a message parameter, not as the message id.
    setDiagMessage("msg.dialog.0002", msgText); // Create threw exception 
	}
	/**
	 * Constructor with dialog name
	 */
	public DialogCreateException(String name, DiagException childEx){
		setDiagMessage("msg.dialog.0002", new String[] { name }); // Create threw exception
		// The cause is attached as a child, so its own message stays visible alongside the dialog
		// name.
		this.addChild(childEx);
	}
	/**
	 * Constructor
	 */
	public DialogCreateException(DiagException childEx){
		setDiagMessage("msg.dialog.0002");
		this.addChild(childEx);
	}
}
