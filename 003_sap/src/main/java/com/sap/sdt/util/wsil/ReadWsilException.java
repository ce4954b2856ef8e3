/*
 * Wraps WSIL read failures as DiagException; the service-name constructor fixes the ID to
 * "msg.wsil.E001" and adds the cause's message as the second parameter.
 */
package com.sap.sdt.util.wsil;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception which occurs during Reading the WSIL
 * 
 */
public class ReadWsilException extends DiagException {

	private static final long serialVersionUID = -8010107151908950948L;

	public ReadWsilException( String serviceName, Throwable e) {
		super("msg.wsil.E001", new String[]{serviceName, e.getMessage()}, e);
	}


	public ReadWsilException(String msgId, String[] args) {
		super(msgId, args);
	}

	public ReadWsilException(String msgId, String[] args, Throwable e) {
		super(msgId, args, e);
	}

}
