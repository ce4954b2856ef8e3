package com.sap.sdt.ucp.dialog;

/**
 * Thrown to have a special error number and message text
 * when a dialog cannot be processed, e.g. in batch mode.
 */
public class DialogCancelledException extends DialogException {
  
  public static final String RCSINFO = 
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/DialogCancelledException.java#1 $";
  
  /**
	 * Constructor
	 */
	public DialogCancelledException(){
    // Both constructors use the same message id; this one passes no parameter.
    setDiagMessage("msg.dialog.0006");
	}
    
	/**
	 * Constructor
	 */
	public DialogCancelledException(DialogIF dialog){
		// The dialog's title is the only message parameter.
		setDiagMessage("msg.dialog.0006", new String[] { dialog.getUtilDialog().getTitle() });
	}
}
