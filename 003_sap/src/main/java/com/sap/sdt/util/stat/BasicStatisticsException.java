/*
 * Abstract base for statistics errors that passes a message ID, its parameters and an optional
 * cause to DiagException.
 */
package com.sap.sdt.util.stat;

import com.sap.sdt.util.diag.DiagException;

public abstract class BasicStatisticsException extends DiagException implements MsgIdConstants {

	BasicStatisticsException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}


	public BasicStatisticsException(String msgID, String[] msgParams, DiagException dex) {
		super(msgID, msgParams, dex);
	}


}
