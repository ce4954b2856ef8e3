package com.sap.sdt.j2ee.tools.kernel;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception class for all exceptions that should be thrown by installers.
 */
public class InstallerException extends KernelException {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/kernel/InstallerException.java#1 $";

	/**
	 * Constructor.
	 */
	public InstallerException() {
		super();
	} // InstallerException

	/**
	 * Constructor.
	 * @param msg_id
	 */
	public InstallerException(String msg_id) {
		// The cast picks the String[] overload; a bare null would be ambiguous with the Throwable
		// constructor.
		super(msg_id, (String[]) null);
	} // InstallerException

	/**
	 * Constructor.
	 * @param msg_id
	 * @param msg_params
	 */
	public InstallerException(String msg_id, String[] msg_params) {
		super(msg_id, msg_params);
	} // InstallerException

	/**
	 * Constructor.
	 * @param msgId
	 * @param ex
	 */
	public InstallerException(String msgId, DiagException ex) {
		// The cause goes in as a diagnostic child after construction, not as the Throwable cause.
		this(msgId);
		addChild(ex);
	}

	/**
	 * Constructor.
	 * @param msgId
	 * @param msgParams
	 * @param ex
	 */
	public InstallerException(String msgId, String[] msgParams, DiagException ex) {
		// Same as the constructor above, but keeps the message parameters.
		this(msgId, msgParams);
		addChild(ex);
	}

}
