package com.sap.sdt.util.value;

/**
 * Exception for unknown value types.
 * 
 */
public class UnknownTypeException extends ValueException {
	
	  /** RCS identification string */
	public static final String RCSINFO =
	  "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/value/UnknownTypeException.java#2 $";

	/**
	 * Instantiate exception.
	 * 
	 * @param type
	 *            invalid type string
	 */
	public UnknownTypeException(String type) {
		// The key equals MsgIdConstants.MVAL0009, and type is its only parameter.
		super("msg.value.0009", new String[] { type });
	}
}
