/*
 * Raised when the installed TREX and the new one differ beyond the patch number; both appear
 * through toString.
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.prop.TrexPropertiesIF;
import com.sap.sdt.lup.handler.ExtractionFailedException;

public class TrexMismatchException extends ExtractionFailedException
{
	public TrexMismatchException(TrexPropertiesIF oldTrex, TrexPropertiesIF newTrex)
	{
		super("msg.krn.pat.E026", new String[] {oldTrex.toString(), newTrex.toString()});

	}
}
