/*
 * Exception for the version package; both constructors only forward their arguments to
 * BaseException.
 */
package com.sap.sdt.jmt.version;

import com.sap.exception.BaseException;
import com.sap.localization.ResourceAccessor;

public class VersionException extends BaseException {
	public VersionException() {
		super();
	}

	/**
	 * Passes the resource accessor, message id and parameters unchanged to the base constructor.
	 */
	public VersionException(
		ResourceAccessor resourceAccessor,
		String msgId,
		Object[] parameters) {
		super(resourceAccessor, msgId, parameters);
	}
}
