/*
 * Reports a failed property refresh, built either from a DiagException, whose toString becomes the
 * single message parameter, or from a caller-given ID and parameters.
 */
package com.sap.sdt.lup.handler;

import com.sap.sdt.util.diag.DiagException;

public class PropertiesNotRefreshableException extends HandlerException {

	public PropertiesNotRefreshableException(DiagException diagEx) {
		super("msg.lup.handler.E006", new String[] { diagEx.toString()}, diagEx);
	}

	public PropertiesNotRefreshableException(String msgId, String[] params) {
		super(msgId, params);
	}

}
