package com.sap.sdt.exec.remote;

import com.sap.sdt.util.diag.DiagException;

/**
 * An exception that informs the user that no statistics are available for a
 * request list.
 */
public class NoStatisticsAvailableException extends DiagException {

	public NoStatisticsAvailableException(String requestListId) {
		// The request list id is the single message parameter.
		super(MsgIdConstants.NO_STATISTICS, new String[] { requestListId });
	}
}
