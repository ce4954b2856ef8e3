package com.sap.sdt.lup.lc;

import com.sap.sdt.lup.handler.ExecutionFailedException;
import com.sap.sdt.util.diag.DiagException;

public class LiveCacheExecutionFailedException extends ExecutionFailedException {

	/**
	 * @param reqId id of the request
	 * @param dex the <code>DiagException</code> responsible for the failure
	 */
	public LiveCacheExecutionFailedException(String reqId, DiagException dex) {
		// Message E004 takes the request id as its single parameter. The cause is passed on.
		super("msg.lup.lc.E004", new String[] {reqId}, dex);
	}

}
