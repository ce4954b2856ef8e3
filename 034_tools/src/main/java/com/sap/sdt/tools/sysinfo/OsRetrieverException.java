package com.sap.sdt.tools.sysinfo;

import com.sap.sdt.util.diag.DiagException;

/**
 * Intended to be thrown by {@link OsRetriever}.
 */
public class OsRetrieverException extends DiagException {

	/**
	 * Each constructor passes an empty parameter array rather than null when there are no
	 * parameters.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/sysinfo/OsRetrieverException.java#1 $";
	/**
	 * Exception with no parameters and no message id. 
	 */
	public OsRetrieverException() {
	}

	/**
	 * Exception with only a message id but no parameters. 
	 * @param msgID message id
	 */
	public OsRetrieverException(String msgID) {
		super(msgID, new String[0]);
	}

	/**
	 * Exception with only a message id and one parameter. 
	 * @param msgID message id
	 * @param param0 parameter
	 */
	public OsRetrieverException(String msgID, String param0) {
		super(msgID, new String[] { param0 });
	}

	/**
	 * Exception with only a message id and two parameter. 
	 * @param msgID message id
	 * @param param0 parameter
	 * @param param1 parameter
	 */
	public OsRetrieverException(String msgID, String param0, String param1) {
		super(msgID, new String[] { param0, param1 });
	}

	/**
	 * Exception with only a message id and an array of message parameters. 
	 * @param msgID message id
	 * @param msgParams array of message parameters
	 */
	public OsRetrieverException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}

	/**
	 * Constructor with just a message id, for a nested exception.
	 * @param msgID the message ID.
	 * @param throwable the chained exception.
	 */
	public OsRetrieverException(String msgID, Throwable throwable) {
		// An IOException lands here as a Throwable cause. A DiagException picks the more specific
		// constructor below instead, because Java overload resolution chooses it.
		super(msgID, throwable);
	}
	
	/**
	 * Constructor with just a message id, for a nested exception.
	 * The child link will be set in this exception for the specified exception.
	 * @param msgID the message ID.
	 * @param cause the chained exception.
	 */
	public OsRetrieverException(String msgID, DiagException cause) {
		// The DiagException is attached with addChild rather than passed as a cause, and the
		// message gets no parameters.
		super(msgID, new String[0]);
		addChild(cause);
	}

	/**
	 * Exception with a message id and an array of message parameters plus a cause. 
	 * @param msgID message id
	 * @param msgParams array of message parameters
	 * @param t cause
	 */
	public OsRetrieverException(String msgID, String[] msgParams, Throwable t) {
		super(msgID, msgParams, t);
	}

}
