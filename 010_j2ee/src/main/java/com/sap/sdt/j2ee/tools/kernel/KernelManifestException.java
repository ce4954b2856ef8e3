package com.sap.sdt.j2ee.tools.kernel;

import com.sap.sdt.util.diag.DiagException;

/**
 * General exception related to Kernel manifest handling.
 */
public class KernelManifestException extends KernelException {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/kernel/KernelManifestException.java#1 $";

	/**
	 * @param msgId
	 * @param msgParams
	 */
	public KernelManifestException(String msgId, String[] msgParams) {
		// Used for manifest errors that have no underlying exception.
		super(msgId, msgParams);
	}

	/**
	 * @param msgId
	 * @param ex
	 */
	public KernelManifestException(String msgId, Throwable ex) {
		super(msgId, ex);
	}

	/**
	 * @param msgId
	 * @param msgParams
	 * @param ex
	 */
	public KernelManifestException(String msgId, String[] msgParams, Throwable ex) {
		super(msgId, msgParams, ex);
	}

	/**
	 * @param msgId
	 * @param msgParams
	 * @param msg
	 */
	public KernelManifestException(String msgId, String[] msgParams, String msg) {
		super(msgId, msgParams, msg);
	}

	/**
	 * Constructor.
	 * @param msgId
	 * @param msgParams
	 * @param cause
	 */
	public KernelManifestException(String msgId, String[] msgParams, DiagException cause) {
		super(msgId, msgParams, cause);
	}

}
