/*
 * Exception raised when a request list cannot be built; it carries a message ID, its parameters
 * and, in two constructors, the underlying diagnostic exception.
 */
package com.sap.sdt.lup.request;

import com.sap.sdt.util.diag.DiagException;

public class SDTRequestListBuildException extends SDTRequestException {

	/**
	 * Package-private: wraps a diagnostic failure under message E011, with the request list ID as
	 * the only parameter.
	 */
	SDTRequestListBuildException(String reqListId, DiagException e) {
		super("msg.lup.request.E011", new String[] { reqListId }, e);
	}

	protected SDTRequestListBuildException(final String msgID, final String[] msgParams) {
		super(msgID, msgParams);
	}

	protected SDTRequestListBuildException(final String msgID, final String[] msgParams, final DiagException dex) {
		super(msgID, msgParams, dex);
	}

}
