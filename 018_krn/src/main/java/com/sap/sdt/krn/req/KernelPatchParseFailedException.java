/*
 * Parse failure with message E004 and no parameters; it chains the diagnostic cause.
 */
package com.sap.sdt.krn.req;

import com.sap.sdt.lup.handler.ParseFailedException;
import com.sap.sdt.util.diag.DiagException;

public class KernelPatchParseFailedException extends ParseFailedException
{
	public KernelPatchParseFailedException(final DiagException diagEx)
	{
		super("msg.krn.req.E004", new String[]{}, diagEx);
	}	
}
