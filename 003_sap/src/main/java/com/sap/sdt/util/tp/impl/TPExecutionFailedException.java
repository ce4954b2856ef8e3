package com.sap.sdt.util.tp.impl;

import com.sap.sdt.util.tp.api.TPException;

/**
 * Wraps a failure of running the tool, using message MTP_E001 with the tp tool name as its only
 * parameter.
 */
class TPExecutionFailedException extends TPException {

	private static final long serialVersionUID = 4428264580858753531L;

	TPExecutionFailedException(final Exception e) {
		super(MsgIdConstants.MTP_E001, new String[] { GenConstants.TP_TOOLNAME }, e);
	}

}
