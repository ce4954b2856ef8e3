package com.sap.sdt.util.value;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception to be thrown in a Value implementation if an error occurs while 
 * deserializing an XML representation of the value to its Java object.
 */
public class ValueDeserializeException extends ValueException
{

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/value/ValueDeserializeException.java#2 $";
	
	/**
	 * Constructor for exception to be thrown if an error occurs while deserializing an
	 * XML representation of the value to its Java object.
	 */
	public ValueDeserializeException(String valueType, DiagException caughtException)
	{
		// The value type is the only message parameter. The caught exception is attached as a
		// child, so its diagnostic travels with this one.
		super("msg.value.0001", new String[] {valueType});
		addChild(caughtException);
	}
}
