/*
 * Extraction failure when exchanging a source with a target. It can add a backup directory as a
 * third argument, and both package-private constructors chain the diagnostic cause.
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.lup.handler.ExtractionFailedException;
import com.sap.sdt.util.diag.DiagException;

public class KernelExchangeException
	extends ExtractionFailedException
{
	KernelExchangeException(String source, String target, DiagException parent)
	{
		super( "msg.krn.pat.E003"
			 , new String[]{source, target}
			 , parent
			 );
	}
	
	KernelExchangeException(String source, String target, String backupDir, DiagException parent)
	{
		super( "msg.krn.pat.E004"
			 , new String[]{source, target, backupDir}
			 , parent
			 );
	}

}
