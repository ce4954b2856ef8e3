/*
 * Initialization failure in two forms: E006 with no parameters when no request is known, and E007,
 * which names the request's type rather than its id.
 */
package com.sap.sdt.krn.req;

import com.sap.sdt.lup.handler.InitializationFailedException;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.DiagException;

public class KernelPatchInitializationFailedException extends InitializationFailedException
{
    public KernelPatchInitializationFailedException(final DiagException e)
    {
		super("msg.krn.req.E006", new String[] {}, e);
	}

    public KernelPatchInitializationFailedException(final SDTRequestIF req, final DiagException e)
    {
		super("msg.krn.req.E007", new String[] {req.getType()}, e);
	}
}
