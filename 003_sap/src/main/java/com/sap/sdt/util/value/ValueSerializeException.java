package com.sap.sdt.util.value;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception to be thrown in a Value implementation if an error occurs while
 * serializing a value to its XML representation.
 */
public class ValueSerializeException extends ValueException
{

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/value/ValueSerializeException.java#2 $";

	/**
	 * Constructor for exception to be thrown if an error occurs while serializing a
	 * value to its XML representation.
	 */
	public ValueSerializeException(String valueType, DiagException caughtException)
	{
		// The value type is the single message parameter, and the caught exception is kept as a
		// child.
		super("msg.value.0002", new String[] {valueType});
		addChild(caughtException);
	}
}
