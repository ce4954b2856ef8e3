package com.sap.sdt.tools.sysinfo;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception intended to indicate that a kernel does
 * not support a specific function.
 */
public class RequiredKernelFunctionNotSupportedException extends DiagException {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable across recompiles as long as it
	 * stays unchanged.
	 */
	private static final long serialVersionUID = -7464710546719342205L;

	/**
	 * This class extends DiagException directly, unlike ProfileDataValueNotFoundException, so it
	 * does not share that class's InfoRetrieverException ancestry.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/sysinfo/RequiredKernelFunctionNotSupportedException.java#1 $";

	/**
	 * Construct a new exception with no parameters and no message id. 
	 */
	public RequiredKernelFunctionNotSupportedException() {
		super();
	}

	/**
	 * Construct an exception with a message id and no parameter.
	 * @param msgID message id of the exception message in the message file.
	 */
	public RequiredKernelFunctionNotSupportedException(String msgID) {
		// An empty array rather than null marks "no parameters".
		super(msgID, new String[0]);
	}

	/**
	 * Exception with a message id and a cause.
	 * @param msgID message id
	 * @param cause cause of the exception
	 */
	public RequiredKernelFunctionNotSupportedException(String msgID, Throwable cause) {
		// The cause is passed through unchanged, with no message parameters.
		super(msgID, cause);
	}

	/**
	 * Exception with a message id, message parameters and a cause. 
	 * @param msgID message id
	 * @param msgParams message parameters
	 * @param cause cause
	 */
	public RequiredKernelFunctionNotSupportedException(String msgID, String[] msgParams, Throwable cause) {
		super(msgID, msgParams, cause);
	}

	/**
	 * Exception with a message id and message parameters. 
	 * @param msgID message id
	 * @param msgParams message parameters
	 */
	public RequiredKernelFunctionNotSupportedException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}

}
