package com.sap.sdt.lup.lc;

import com.sap.sdt.lup.handler.PostExecutionFailedException;
import com.sap.sdt.util.diag.DiagException;

public class LiveCachePostExecutionFailedException extends PostExecutionFailedException {

	/**
	 * @param reqId ref to req
	 * @param dex the <code>DiagException</code> responsible for the failure
	 */
	LiveCachePostExecutionFailedException(String reqId, DiagException dex) {
		super("msg.lup.lc.E004", new String[] { reqId }, dex);
	}

}
