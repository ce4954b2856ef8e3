package com.sap.sdt.server.core.security;

import com.sap.sdt.server.core.ServerException;
import com.sap.sdt.util.diag.DiagException;

/**
 * All exceptions thrown by the security subsystem are of this type.
 */

public class SecurityException extends ServerException 
															 implements MsgIdConstants 
{
	/**
	 * Lets subclasses set their own message, as SDTSecStoreException does.
	 */
	protected SecurityException() {}
	
	SecurityException(DiagException diagE)
	{
		// Wraps any diagnostic cause under the general security message MSEC0001.
		setDiagMessage(MSEC0001);	
		addChild(diagE);
	}
}
