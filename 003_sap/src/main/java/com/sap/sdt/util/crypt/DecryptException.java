/*
 * Signals a failed decryption. Its only constructor wraps a thrown exception, whose class and
 * message become the text.
 */
package com.sap.sdt.util.crypt;

/**
 * An DecryptException can be used if the decryption failed.
 * 
 */
public class DecryptException extends CryptException {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/630_VAL_REL/src/_util/java/com/sap/sdt/util/crypt/DecryptException.java#1 $"; //$NON-NLS-1$

	public DecryptException(Throwable ex) {
		super(ex);
	}
}
