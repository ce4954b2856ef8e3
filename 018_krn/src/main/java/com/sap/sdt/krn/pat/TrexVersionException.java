/*
 * Raised when the new TREX version is lower than the installed one; both versions appear as
 * strings.
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.prop.TrexPropertiesIF;
import com.sap.sdt.lup.handler.ExtractionFailedException;

public class TrexVersionException extends ExtractionFailedException
{
	public TrexVersionException(TrexPropertiesIF oldTrex, TrexPropertiesIF newTrex)
	{
		super("msg.krn.pat.E027",
			  new String[] {oldTrex.getVersion().toString(), newTrex.getVersion().toString()});
	}
}
