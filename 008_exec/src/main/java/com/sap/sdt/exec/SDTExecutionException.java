/*
 * Abstract base for the execution service's exceptions, whose constructors pass a message id, its
 * parameters and optionally a causing DiagException on to ServiceException. The two constructors
 * that take an id are package-private, so only classes in this package can call them.
 */
package com.sap.sdt.exec;

import com.sap.sdt.server.core.services.ServiceException;
import com.sap.sdt.util.diag.DiagException;

public abstract class SDTExecutionException extends ServiceException implements MsgIdConstants {

	protected SDTExecutionException() { }
	
	SDTExecutionException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}		
	
	SDTExecutionException(String msgID, String[] msgParams, DiagException previous) {
	    super(msgID, msgParams, previous);
	}
}
