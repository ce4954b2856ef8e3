package com.sap.sdt.j2ee.tools.kernel;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception class for fatal execution errors on {@link InstallerIF#execute}.
 */
public class ExecutionFailedException extends KernelException {

	public ExecutionFailedException(DiagException cause) {
		// Fixed message with no parameters; the failing diagnostic goes in as a child.
		super("msg.j2ee.tools.kernel.E002", new String[0]);
		addChild(cause);
	}

}
