/*
 * Reports a failed kernel check. The first constructor only wraps a diagnostic cause, and the
 * second shows the expected and the actual kernel properties as text.
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.prop.KernelPropertiesIF;
import com.sap.sdt.util.diag.DiagException;

public class KernelCheckException extends PatchException
{
	public KernelCheckException(DiagException parent)
	{
		super( "msg.krn.pat.E007"
			 , new String[]{}
			 , parent
			 );
	}
	
	public KernelCheckException(KernelPropertiesIF expected, KernelPropertiesIF real, DiagException parent)
	{
		super( "msg.krn.pat.E008"
			 , new String[]{expected.toString(), real.toString()}
			 , parent
			 );
	}

}
