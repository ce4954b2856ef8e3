/*
 * Diagnostic exception built from a message ID and parameters, or wrapping another DiagException.
 */
package com.sap.sdt.lup.spam.ws;

import com.sap.sdt.util.diag.DiagException;

public class GetProfileException extends DiagException implements MsgIdConstants {

/**
 * @param msgID
 * @param msgParams
 */
public GetProfileException (String msgID, String[] msgParams) 
{
	super (msgID, msgParams);
}

public GetProfileException (DiagException e)
{
	// E006 carries no parameters; the wrapped exception's own detail survives as the added child.
	super (MSPAMWS_E006, new String[0]);
	this.addChild(e);
}

}
