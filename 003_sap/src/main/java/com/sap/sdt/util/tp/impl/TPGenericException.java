/*
 * Wraps any throwable as a TPException under the fixed key msg.tp-rapi.tool.E000 and keeps it as
 * the cause.
 */
package com.sap.sdt.util.tp.impl;

import com.sap.sdt.util.tp.api.TPException;

class TPGenericException extends TPException {

	private static final long	serialVersionUID = -6626955070807866377L;

	TPGenericException(Throwable throwable) {
		super("msg.tp-rapi.tool.E000", throwable);
	}

}
