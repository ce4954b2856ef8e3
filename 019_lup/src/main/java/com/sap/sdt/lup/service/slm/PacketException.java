package com.sap.sdt.lup.service.slm;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exceptions thrown by packet classes.
 * 
 * @see PacketBuffer
 */
public class PacketException extends DiagException {
	/**
	 * Carries only a message id and arguments; no cause is attached.
	 */
	public PacketException(String msgId, String[] args) {
		super(msgId, args);
	}
}
