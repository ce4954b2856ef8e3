/*
 * Extraction failure in three forms: an expected count against the number extracted with a cause,
 * a cause alone, or an expected count against an actual number without a cause.
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.lup.handler.ExtractionFailedException;
import com.sap.sdt.util.diag.DiagException;

public class KernelExtractException extends ExtractionFailedException
{
	public KernelExtractException(int count, int extracted, DiagException parent)
	{
		// The ints are turned into strings by concatenation, so a count of 5 becomes "5".
		super( "msg.krn.pat.E001"
			 , new String[]{""+count, ""+extracted}
			 );
		// The cause is attached as a child after construction instead of being passed to the super
		// constructor.
		addChild(parent);
	}
	
	public KernelExtractException(DiagException parent)
	{
		super("msg.krn.pat.E002", new String[]{});
		addChild(parent);
	}
	
    public KernelExtractException(int count, int real)
    {
        super( "msg.krn.pat.E011"
             , new String[]{""+count, ""+real}
             );
    }
}
