package com.sap.sdt.util.value;

/**
 * Thrown if the type of a value does not match the expected type.
 */
public class ValueTypeMismatchException
    extends ValueException
{

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/value/ValueTypeMismatchException.java#2 $";

	public ValueTypeMismatchException(String valueType, String expectedType) {
		super();
		// The message takes four arguments: the value type at index 1, the expected type at index
		// 2, and empty strings at 0 and 3.
		String[] formatArgs = new String[4];
		formatArgs[0] = "";
		formatArgs[1] = valueType;
		formatArgs[2] = expectedType;
		formatArgs[3] = "";
		setDiagMessage("msg.value.0005", formatArgs);
	}

}
