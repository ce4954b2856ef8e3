/*
 * Wraps a DiagException cause, then sets message 0006 as its own diagnostic message.
 */
package com.sap.sdt.engine.core.communication;

import com.sap.sdt.util.diag.DiagException;

class ReceiveException 
	extends 
		ProxyException 
{
	ReceiveException(DiagException diagE)
	{
		super(diagE);
		setDiagMessage("msg.engine.core.communication.0006");
	}
}
