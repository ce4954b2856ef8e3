package com.sap.sdt.lup.sysinfo;

import com.sap.sdt.util.diag.DiagException;

/**
 *         This class represents the exception, if there are several directories
 *         with same ID name and individual ID numbers
 *         under $SAPSYSTEM<SID> directory.
 */
public class InstanceNameAmbiguousException extends DiagException implements MsgIdConstants {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructs InstanceNameAmbiguousException with the instance name
	 *
	 * @param instanceName
	 */
	InstanceNameAmbiguousException(String instanceName) {
		// The parameter is the instance name shared by the clashing directories. The constructor
		// is package-private, so only this package raises it.
		super(MORE_THEN_ONE_INSTANCE_FOR_NAME, new String[] { instanceName });
	}
}
