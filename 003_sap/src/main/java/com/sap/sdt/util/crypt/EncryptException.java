/*
 * Signals a failed encryption. Its only constructor wraps a thrown exception, whose class and
 * message become the text.
 */
package com.sap.sdt.util.crypt;

/**
 * An EncryptException can be used if the encryption failed.
 * 
 */
public class EncryptException extends CryptException {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/630_VAL_REL/src/_util/java/com/sap/sdt/util/crypt/EncryptException.java#1 $"; //$NON-NLS-1$

	public EncryptException(Throwable ex) {
		super(ex);
	}
}
