package com.sap.sdt.util.value;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception to be thrown in a Value implementation if an error occurs while 
 * decrypting an encrypted value.
 */
public class ValueDecryptException extends ValueException
{

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/value/ValueDecryptException.java#2 $";
	
	/**
	 * Constructor for exception to be thrown if an error occurs while decrypting 
	 * an encrypted value.
	 */
	public ValueDecryptException(DiagException caughtException)
	{
		// The message takes no parameters; the caught exception is kept as a child so its own
		// diagnostic stays attached.
		super("msg.value.0003", new String[0]);
		addChild(caughtException);
	}
}
