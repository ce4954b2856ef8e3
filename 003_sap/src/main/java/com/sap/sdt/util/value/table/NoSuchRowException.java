package com.sap.sdt.util.value.table;

import com.sap.sdt.util.value.ValueException;

/**
 * This exception is thrown if there shall be a operation performed on a
 * row that does not exist.<br>
 *
 */
public class NoSuchRowException extends ValueException {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/value/table/NoSuchRowException.java#2 $";

    /**
	 * Constructs a NoSuchRowException with the key value.
	 * @param key the key.
     */
	public NoSuchRowException( TableKeyIF key) {

		// The key's string form is the single argument of the message, so the key must not be
		// null.
		super("msg.value.0012", new String[] { key.toString()});
	}
}
