/*
 * Wraps a DiagException as a DBException carrying message id MDBEE019, keeping the wrapped
 * exception attached as its child.
 */
package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.dmt.diag.DBException;
import com.sap.sdt.util.diag.DiagException;

public class ResultSetException
extends 	DBException
implements	MsgIdConstants
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/ResultSetException.java#1 $";

	public ResultSetException(DiagException e)
	{
		super();
		setDiagMessage(MDBEE019);
		addChild(e);
	}
}
