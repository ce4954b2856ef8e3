package com.sap.sdt.tools.fso;

import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown when operation has invalid parameters configurations
 *
 */
public class InvalidParametersException extends FsoBuildException {

	/**
	 * RCSINFO
	 * $Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fso/InvalidParametersException.java#1 $
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fso/InvalidParametersException.java#1 $";

	/**
	 * Creates a new instance of <code>InvalidParametersException</code> without detail message.
	 */
	public InvalidParametersException() {
	}

	/**
	 * Constructs an instance of <code>InvalidParametersException</code> with the specified detail message.
	 * 
	 * @param msgID
	 *          - the ID of multi-language short message explaining the exception
	 */
	public InvalidParametersException(String msgID) {
		// Thrown by DeleteOperationBuilder.validate and wrapped there into an FsoBuildException
		// with msg.tools.fso.014.
		super(msgID);
	}

	/**
	 * Constructs an instance of <code>InvalidParametersException</code> with the specified detail message.
	 * 
	 * @param msgID
	 *          - the ID of multi-language short message explaining the exception
	 * @param msgParams
	 *          - the parameters of multi-language short message explaining the exception
	 */
	public InvalidParametersException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}

	/**
	 * Constructs an instance of <code>InvalidParametersException</code> with the specified detail message.
	 * 
	 * @param msgID
	 *          - the ID of multi-language short message explaining the exception
	 * @param de
	 *          - the diagnostic created while fail
	 */
	public InvalidParametersException(String msgID, DiagException de) {
		// Same effect as FsoBuildException(msgID, de): no message parameters, and the diagnostic
		// kept as a child.
		super(msgID);
		addChild(de);
	}

	/**
	 * Constructs an instance of <code>InvalidParametersException</code> with the specified detail message.
	 * 
	 * @param msgID
	 *          - the ID of multi-language short message explaining the exception
	 * @param msgParams
	 *          - the parameters of multi-language short message explaining the exception
	 * @param de
	 *          - the diagnostic created while fail
	 */
	public InvalidParametersException(String msgID, String[] msgParams, DiagException de) {
		super(msgID, msgParams);
		// The diagnostic is attached after construction, so it appears as a child of this
		// exception.
		addChild(de);
	}

}
