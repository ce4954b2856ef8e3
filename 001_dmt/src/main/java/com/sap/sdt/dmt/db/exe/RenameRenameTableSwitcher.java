/*
 * Replaces a table with its shadow by renaming. When the original table is present, doSwitch
 * checks that the backup name is free, drops the original's indexes, renames the original to the
 * backup name and then renames the shadow to the destination; otherwise only the shadow rename
 * runs. Statement and existence-check failures are logged and rethrown as
 * TableSwitchFailedException carrying the cause.
 */
package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.dmt.db.adm.DBDescriptorIF;
import com.sap.sdt.dmt.db.adm.DBPlatformIF;
import com.sap.sdt.dmt.diag.DBSqlException;
import com.sap.sdt.util.diag.DiagException;

import java.util.Iterator;

public class RenameRenameTableSwitcher extends
		DBAbstractTableSwitcher
{
	public RenameRenameTableSwitcher(
		DBDescriptorIF  desc,
		DBPlatformIF   plf)
	{
		super(desc, plf);
	}

	protected void doSwitch(
		DBTableSwitchInfo   switchInfo,
		boolean             existsOriginalTable)
	throws  TableSwitchFailedException
	{
		try {
			if (existsOriginalTable) {

				// An existing backup table stops the switch before any index is dropped or any
				// table renamed, and the exception carries no cause.
				if (checkTableExistence(switchInfo.getBackupTableName()) == true) {
					// backup/recovery table already exists
					throw new TableSwitchFailedException(switchInfo);
				}

				// first, rename source table into recovery table
				renameOriginalTable(switchInfo);

                log.info(this.getClass(), "msg.dmt.db.exe.0015", switchInfo.getOriginalTableName());
			}
			// now, shadow table can be renamed into source table
			renameShadowTable(switchInfo);

			// SHADOW_TABLE switched to SOURCE_TABLE
            log.info(this.getClass(), "msg.dmt.db.exe.0016", switchInfo.getShadowTableName(), switchInfo.getDestinationTableName());
		}
		catch (StatementExecutionException seEx) {
            // Message 0014 names the shadow table even when the failing statement came from
            // renaming the original or dropping its indexes.
            log.error(this.getClass(), "msg.dmt.db.exe.0014", switchInfo.getShadowTableName());
            log.error(this.getClass(), seEx);
			throw new TableSwitchFailedException(switchInfo, seEx);
		} catch (ExistenceCheckFailedException e) {
            log.error(this.getClass(), "msg.dmt.db.exe.0027", switchInfo.getBackupTableName());
            log.error(this.getClass(), e);
			throw new TableSwitchFailedException(switchInfo, e);
        }
	}

	//--------------------------------------------------------------------------
	//  hook methods
	//--------------------------------------------------------------------------

	protected void renameOriginalTable(
		DBTableSwitchInfo   swInfo)
	throws  StatementExecutionException
	{
		DBStatementIF   stmt = null;

		trc.info(this.getClass(),
			"Rename table \"{0}\" to \"{1}\":",
			swInfo.getOriginalTableName(), swInfo.getBackupTableName());
		try {
			// A failure while dropping indexes skips the rename statement.
			dropOriginalTableIndexes(swInfo);
			stmt = swInfo.getRenameOriginalTableStatement();
			executor.execute(stmt);
		}
		catch (DBSqlException ex) {
			trc.error(this.getClass(),
				"Rename table \"{0}\" failed.",  swInfo.getShadowTableName());
			// Reported under MDBEE008 with the object name, the operation "rename" and the
			// statement text, with the SQL error kept as child.
			StatementExecutionException seEx =
				new StatementExecutionException(swInfo.getShadowTableName(),
						"rename", stmt.toString());
			seEx.addChild(ex);
			throw seEx;
		}
		trc.info(this.getClass(),
			"Table \"{0}\" dropped.", swInfo.getShadowTableName());
	}

	protected void dropOriginalTableIndexes(
		DBTableSwitchInfo       swInfo)
	throws  StatementExecutionException
	{
		try {
			if (swInfo.getOrgTableInfo().getNoOfIndexes() > 0) {
				Iterator it = swInfo.getOrgTableInfo().indexIterator();
				while (it.hasNext()) {
					String	ordIdxName = (String)it.next();
					dropIndex(swInfo.getOriginalTableName(), ordIdxName);
				}
			}
		}
		catch (DiagException ex) {
			// The first failing drop ends the loop, and indexes handled before it are not
			// restored; the error is wrapped under MDBEE007 with the operation "drop indexes".
			StatementExecutionException seEx =
				new StatementExecutionException(swInfo.getOriginalTableName(), "drop indexes");
			seEx.addChild(ex);
			throw seEx;
		}
	}
}
