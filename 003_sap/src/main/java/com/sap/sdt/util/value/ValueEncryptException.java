package com.sap.sdt.util.value;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception to be thrown in a Value implementation if an error occurs while 
 * encrypting a value.
 */
public class ValueEncryptException extends ValueException
{

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/value/ValueEncryptException.java#2 $";
	
	/**
	 * Constructor for exception to be thrown if an error occurs while encrypting 
	 * a value.
	 */
	public ValueEncryptException(DiagException caughtException)
	{
		// The message takes no parameters; the caught exception is added as a child to keep its
		// diagnostic.
		super("msg.value.0004", new String[0]);
		addChild(caughtException);
	}
}
