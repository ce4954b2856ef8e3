package com.sap.sdt.j2ee.tools.kernel;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exceptions that may be throws by the Engine control
 * (start, stop, etc. of the J2EE engine)
 * 
 */
public class EngineHandlerException extends DiagException {
	
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/kernel/EngineHandlerException.java#1 $";

	/**
	 * Constructs a empty EngineHandlerException.
	 */
	public EngineHandlerException() {
		super();
	}
	
	/**
	 * Constructs a empty EngineHandlerException with a key msg_id .
	 * @param msg_id
	 */
	public EngineHandlerException(String msg_id) {
		// The cast picks the String[] overload; a bare null would be ambiguous with the Throwable
		// constructor.
		super(msg_id, (String[]) null);
	}
	
	/**
	 * @param msg_id
	 * @param msg_params
	 */
	public EngineHandlerException(String msg_id, String[] msg_params) {
		super(msg_id, msg_params);
	}

	/**
	 * @param msg_id
	 * @param throwable
	 */
	public EngineHandlerException(String msg_id, Throwable throwable) {
		super(msg_id, throwable);
	}
	
	/**
	 * @param msg_id
	 * @param pstrParams
	 * @param throwable
	 */
	public EngineHandlerException(String msg_id, String[] pstrParams, Throwable throwable) {
		// Message parameters and the underlying throwable are both passed to DiagException.
		super(msg_id, pstrParams, throwable);
	}
}
