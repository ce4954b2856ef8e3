package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.prop.KernelPropertiesIF;
import com.sap.sdt.lup.handler.ExtractionFailedException;

/**
 * Is thrown if there is a mismatch between the installed kernel
 * and the stack kernel regarding the patch number.
 *  
 */
public class KernelPatchNumberException extends ExtractionFailedException
{
	public KernelPatchNumberException(KernelPropertiesIF installedKernel, KernelPropertiesIF stackKernel)
	{
		// E009 lists the installed kernel first, then the stack kernel, as toString text.
		super("msg.krn.pat.E009", new String[]{installedKernel.toString(), stackKernel.toString()});
	}
}
