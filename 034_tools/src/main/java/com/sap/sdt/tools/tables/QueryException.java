/*
 * Abstract base class for query failures; its constructors only pass a message id, its parameters
 * and an optional cause on to TablesException, so each subclass picks its own message.
 */
package com.sap.sdt.tools.tables;

public abstract class QueryException extends TablesException {
	/*____________________________________________________________________________*/

	public QueryException() {
		super();
	}

	public QueryException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}

	public QueryException(String msgID, Throwable t) {
		super(msgID, t);
	}

	public QueryException(String msgID, String[] msgParams, Throwable t) {
		super(msgID, msgParams, t);
	}

	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/QueryException.java#1 $";
}
