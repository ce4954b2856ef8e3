package com.sap.sdt.util.dialog.adapter;

import com.sap.sdt.util.diag.DiagException;

/**
 * The result of any kind of exception raised by a {@link DialogAdapterIF} respectively a 
 * {@link DialogVariableIF}.
 */
public abstract class DialogAdapterException extends DiagException {

	/**
	 * Abstract, so only concrete subclasses such as DialogVariableNotFoundException or
	 * DialogVariableSetException are ever thrown.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/adapter/DialogAdapterException.java#2 $";

	/** Standard constructor */
	public DialogAdapterException() {
		super();
	}


	/** Constructor with message and parameters */
	public DialogAdapterException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}


	/** 
	 * Constructor with message text (which isn't fixed in any message catalogue but only 
	 * given directly as parameter). 
	 */
	public DialogAdapterException(String msgText) {
		// msgText is taken as the finished text, whereas msgID in the other constructors names a
		// catalogue entry.
		super(msgText);
	}


	/**
	 * Constructor with message and cause.
	 */
	public DialogAdapterException(String msgID, Throwable throwable) {
		super(msgID, throwable);
	}

	/**
	 * Constructor with message, parameters and cause.
	 */
	public DialogAdapterException(String msgID, String[] msgParams, 
	                              Throwable throwable) {
		
		super(msgID, msgParams, throwable);
	}
}
