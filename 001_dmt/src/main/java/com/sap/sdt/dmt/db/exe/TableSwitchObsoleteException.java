/*
 * Raises message id MDBEE004 for a switch, with the shadow and destination table names as
 * parameters, or two "<null>" placeholders when the switch info is null.
 */
package com.sap.sdt.dmt.db.exe;

public class TableSwitchObsoleteException
extends DBSwitchException
implements MsgIdConstants
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/TableSwitchObsoleteException.java#1 $";

	public TableSwitchObsoleteException(DBTableSwitchInfo swInfo)
	{
		super(MDBEE004, swInfo == null ? new String[] {"<null>", "<null>"} :
						new String[] {swInfo.getShadowTableName(), swInfo.getDestinationTableName()});
	}
}
