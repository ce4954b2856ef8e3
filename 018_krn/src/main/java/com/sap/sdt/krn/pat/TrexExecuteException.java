/*
 * Failure of the execute phase: either a script run, with its DiagException as cause, or reading
 * or writing the status file, with the Throwable attached as a JavaException child.
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;

import java.io.File;

public class TrexExecuteException extends PatchException {
	
	private static final long serialVersionUID = 1L;
	
	public TrexExecuteException(String script, DiagException e)
	{
		super("msg.krn.pat.E023", new String[] { script }, e);
	}

	public TrexExecuteException(File propFile, Throwable e)
	{
		super("msg.krn.pat.E047", new String[] {propFile.getAbsolutePath()});
		addChild(new JavaException(e));
	}
}
