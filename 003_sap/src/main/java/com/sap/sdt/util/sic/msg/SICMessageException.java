/*
 * Abstract base for SIC message diagnostics. It passes a message id, its parameters and an
 * optional cause on to DiagException.
 */
package com.sap.sdt.util.sic.msg;

import com.sap.sdt.util.diag.DiagException;

public abstract class SICMessageException extends DiagException implements MsgIdConstants {

	SICMessageException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}

	SICMessageException(String msgID, String[] msgParams, DiagException dex) {
		super(msgID, msgParams, dex);
	}

}
