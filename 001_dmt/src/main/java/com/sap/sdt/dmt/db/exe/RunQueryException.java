/*
 * Wraps a DiagException as a DBException with message id MDBEE020, keeping it as child.
 */
package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.dmt.diag.DBException;
import com.sap.sdt.util.diag.DiagException;

public class RunQueryException
extends 	DBException
{
	public RunQueryException(DiagException e)
	{
		super();
		setDiagMessage(MsgIdConstants.MDBEE020);
		addChild(e);
	}
}
