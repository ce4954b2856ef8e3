package com.sap.sdt.j2ee.tools.kernel;

import com.sap.sdt.util.diag.DiagException;

/**
 * Abstract base class for exceptions related to Kernel check/install processing.
 */
public abstract class KernelException extends DiagException implements MsgIdConstants {
	/**
	 * Constructor.
	 */
	KernelException() {
		// The constructors without a DiagException cause are package-private, so only classes in
		// this package can use them; subclasses elsewhere must pass a cause.
		super();
	}

	KernelException(String msgId, String[] msgParams) {
		super(msgId, msgParams);
	}

	/**
	 * @param msgId
	 * @param ex
	 */
	KernelException(String msgId, Throwable ex) {
		super(msgId, ex);
	}

	/**
	 * @param msgId
	 * @param msgParams
	 * @param ex
	 */
	KernelException(String msgId, String[] msgParams, Throwable ex) {
		super(msgId, msgParams, ex);
	}

	/**
	 * @param msgId
	 * @param params
	 * @param msg
	 */
	KernelException(String msgId, String[] params, String msg) {
		super(msgId, params, msg);
	}

	/**
	 * Constructor.
	 * @param msgId
	 * @param params
	 * @param cause
	 */
	public KernelException(String msgId, String[] params, DiagException cause) {
		// The only public constructor, for wrapping a DiagException from another package.
		super(msgId, params, cause);
	}

}
