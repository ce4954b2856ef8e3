/*
 * Signals missing statistics for a request list, reporting SLM_E002 with the list id.
 */
package com.sap.sdt.lup.service.slm;

import com.sap.sdt.util.diag.DiagException;

public class NoStatisticsAvailableException extends DiagException {
	public NoStatisticsAvailableException(String requestListId) {
		super(MsgIdConstants.SLM_E002, new String[] {requestListId});
	}

}
