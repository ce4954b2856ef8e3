package com.sap.sdt.ucp.dialog;

import com.sap.sdt.util.diag.DiagException;

/**
 * Abstract super-class of all exceptions in this package. It is simply possible to handle all 
 * dialog-related errors under this supertype. 
 */
abstract public class DialogException extends DiagException implements MsgIdConstants {
	
	/** CVS information. */
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/DialogException.java#1 $";

    /** 
      * The default constructor. All activities are handled by the super implementation
      */
	public DialogException() {
	}
	
    /**
     * Subclasses may also use the no-argument constructor and set the message later, as
     * DialogExecutionException does.
     */
    public DialogException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }
}
