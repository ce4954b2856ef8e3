/*
 * Abstract base for encryption and decryption failures, built on DiagException. Each constructor
 * hands its input to the matching superclass constructor: a message id with substitution data, a
 * plain message, or text built from a thrown exception.
 */
package com.sap.sdt.util.crypt;

import com.sap.sdt.util.diag.DiagException;

/**
 * An CryptException can be used if the encryption or the decryption failed.
 * 
 */
public abstract class CryptException extends DiagException {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/630_VAL_REL/src/_util/java/com/sap/sdt/util/crypt/CryptException.java#1 $"; //$NON-NLS-1$

	/**
	 * Instantiate without a message.
	 * 
	 */
	public CryptException() {
		super();
	}

	/**
	 * Instantiate with a message.
	 * 
	 * @param msgId
	 *            The id of the message text item
	 * @param sub
	 *            The optional array of substitution data
	 */
	public CryptException(String msgId, String[] sub) {
		super(msgId, sub);
	}

	/**
	 * Construct with message.
	 * 
	 * @param msg
	 *            The message for the error
	 */
	public CryptException(String msg) {
		super(msg);
	}

	/**
	 * Instantiate with the thrown exception.
	 * 
	 * @param e
	 *            The thrown exception.
	 */
	public CryptException(Throwable e) {
		// Only text is kept. For example, an IOException with message "disk full" becomes "class
		// java.io.IOException: disk full". A null e throws NullPointerException.
		super(e.getClass() + ": " + e.getMessage()); //$NON-NLS-1$
	}
}
