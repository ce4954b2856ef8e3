package com.sap.sdt.lup.lc;

import com.sap.sdt.lup.handler.RevokeFailedException;
import com.sap.sdt.util.diag.DiagException;

public class LiveCacheRevokeFailedException extends RevokeFailedException {
	
	/**
	 * @param reqId ref to req
	 * @param dex the <code>DiagException</code> responsible for the failure
	 */
	LiveCacheRevokeFailedException(String reqId, DiagException dex) {
		// Message E006 takes the request id as its parameter. The cause is passed on.
		super("msg.lup.lc.E006", new String[] { reqId }, dex);
	}

}
