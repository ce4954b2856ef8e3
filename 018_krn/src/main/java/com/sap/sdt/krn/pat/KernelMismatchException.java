package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.prop.KernelPropertiesIF;
import com.sap.sdt.lup.handler.ExtractionFailedException;

/**
 * Is thrown in case of a mismatch with kernel already installed.
 *  
 */
public class KernelMismatchException extends ExtractionFailedException
{
	public KernelMismatchException(KernelPropertiesIF installedKernel, KernelPropertiesIF stackKernel)
	{
		// This shares key E008 with KernelCheckException. The installed kernel comes first, then
		// the stack kernel.
		super("msg.krn.pat.E008", new String[]{installedKernel.toString(), stackKernel.toString()});
	}
}
