/*
 * Wraps a diagnostic failure from an instance check in a fixed message that takes no arguments.
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.util.diag.DiagException;

public class InstanceCheckException extends PatchException
{
	public InstanceCheckException(DiagException parent)
	{
		super("msg.krn.pat.E005", new String[]{}, parent);
	}
}
