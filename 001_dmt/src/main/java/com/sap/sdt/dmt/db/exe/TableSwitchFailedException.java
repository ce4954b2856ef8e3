/*
 * Signals a failed table switch under message id MDBEE003, with the shadow and destination table
 * names as its two parameters. A null switch info becomes two "<null>" placeholders, so the
 * message still gets two arguments. The second constructor also attaches the causing DiagException
 * as child.
 */
package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.util.diag.DiagException;

public class TableSwitchFailedException extends ExecutionException
implements  MsgIdConstants
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/TableSwitchFailedException.java#1 $";

	public TableSwitchFailedException(DBTableSwitchInfo swInfo)
	{
		super(MDBEE003, swInfo == null ? new String[] {"<null>", "<null>"} :
			new String[] {swInfo.getShadowTableName(), swInfo.getDestinationTableName()});
	}

	public TableSwitchFailedException(DBTableSwitchInfo swInfo, DiagException ex)
	{
		super(MDBEE003, swInfo == null ? new String[] {"<null>", "<null>"} :
			new String[] {swInfo.getShadowTableName(), swInfo.getDestinationTableName()});
		addChild(ex);
	}
}
