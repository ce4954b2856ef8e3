/*
 * Signals a requested stop, using a fixed message ID with no parameters.
 */
package com.sap.sdt.lup.handler;

public class StopRequestedException extends HandlerException {
	public StopRequestedException() {
		super("msg.lup.handler.E004", new String[] {});
	}	
}
