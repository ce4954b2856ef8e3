package com.sap.sdt.j2ee.tools.keep;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception class that indicates that a problem occured during handling
 * of kept archives. Cause can be:
 * <br>
 * <ol>
 * <li>pointer to the archive does not exist
 * <li>cannot copy file to the kept archives directory
 * <li>Data model contains invalid information 
 * </ol>
 */
public class KeptArchiveException extends DiagException {

	/**
	 * Fixed serial version so the serialized form of this exception keeps matching across builds.
	 */
	private static final long serialVersionUID = 1L;

	/** RCS info */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/keep/KeptArchiveException.java#1 $";

	/**
	 * Default constructor
	 */
	public KeptArchiveException() {
		super();
	}

	/**
	 * Constructor
	 *
	 * @param msgID Message ID
	 * @param msgParams Message parameters (null if none)
	 */
	public KeptArchiveException(String msgID, String[] msgParams) {
		// Message parameters fill the placeholders of the message behind msgID, in array order.
		super(msgID, msgParams);
	}

	/**
	 * Constructor
	 *
	 * @param msgID Message ID
	 * @param throwable Nested Throwable
	 */
	public KeptArchiveException(String msgID, Throwable throwable) {
		super(msgID, throwable);
	}

	/**
	 * Constructor
	 *
	 * @param msgID Message ID
	 * @param msgParams Message parameters (null if none)
	 * @param throwable Nested Throwable
	 */
	public KeptArchiveException(String msgID, String[] msgParams, Throwable throwable) {
		super(msgID, msgParams, throwable);
	}

	/**
	 * Constructor
	 *
	 * @param msgID Message ID
	 * @param msgParams Message parameters (null if none)
	 * @param dex DIAG nested exception
	 */
	public KeptArchiveException(String msgID, String[] msgParams, DiagException dex) {
		// Keeps a nested DiagException as the cause, so its diagnostic message chain travels with
		// this exception.
		super(msgID, msgParams, dex);
	}
}
