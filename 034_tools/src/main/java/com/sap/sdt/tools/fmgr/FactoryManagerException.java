/*
 * Signals factory-manager failures, using a message ID and string parameters from the diagnostic
 * base class. One constructor attaches a nested DiagException as a child. The Exception-taking
 * constructor passes the cause's message on as the second parameter instead.
 */
package com.sap.sdt.tools.fmgr;

import com.sap.sdt.util.diag.DiagException;

public class FactoryManagerException extends DiagException {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fmgr/FactoryManagerException.java#1 $";

	public FactoryManagerException() {
		super();
	}

	public FactoryManagerException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}

	public FactoryManagerException(String msgID, String msgParam) {
		this(msgID, new String[] { msgParam });
	}

	/**
	 * The nested exception is added as a child, not passed as a cause.
	 */
	public FactoryManagerException(String msgID, String[] msgParams, DiagException de) {
		super(msgID, msgParams);
		this.addChild(de);
	}

	public FactoryManagerException(String msgID, String msgParam, Exception e) {
		this(msgID, new String[] { msgParam, e.getMessage() });
	}

}
