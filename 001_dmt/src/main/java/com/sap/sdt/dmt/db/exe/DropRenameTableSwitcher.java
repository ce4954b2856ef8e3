/*
 * Switches a table by dropping the original table, when it exists, and then renaming the shadow
 * table to the destination name. A failed statement in either step surfaces as a
 * StatementExecutionException. doSwitch logs it and rethrows it as a TableSwitchFailedException
 * for the caller to collect.
 */
package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.dmt.db.adm.DBDescriptorIF;
import com.sap.sdt.dmt.db.adm.DBPlatformIF;
import com.sap.sdt.dmt.diag.DBObjectNotFoundException;
import com.sap.sdt.dmt.diag.DBSqlException;

/**
 * Drop + rename database table handler.
 * 
 */
public class DropRenameTableSwitcher extends DBAbstractTableSwitcher {
    /** RCS Id*/
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/DropRenameTableSwitcher.java#1 $"; //$NON-NLS-1$

    /**
     * Constructor.
     * @param desc DBDescriptorIF
     * @param plf DBPlatformIF
     */
    public DropRenameTableSwitcher(DBDescriptorIF desc, DBPlatformIF plf) {
        super(desc, plf);
    }

    /**
     * @see com.sap.sdt.dmt.db.exe.DBAbstractTableSwitcher#doSwitch(DBTableSwitchInfo, boolean)
     */
    @Override
    protected void doSwitch(DBTableSwitchInfo switchInfo, boolean existsOriginalTable) throws TableSwitchFailedException {
        try {
            // When the original table is absent, only the rename runs.
            if (existsOriginalTable) {
                dropOriginalTable(switchInfo);
                log.info(getClass(), "msg.dmt.db.exe.0015", switchInfo.getOriginalTableName());
            }

            // Runs only after the drop succeeded or was skipped, because a failed drop throws out
            // of the try first.
            renameShadowTable(switchInfo);
            log.info(getClass(), "msg.dmt.db.exe.0016", switchInfo.getShadowTableName(), switchInfo.getDestinationTableName());
        }
        catch (StatementExecutionException seEx) {
            // The error message names the shadow table even when it was the drop of the original
            // that failed.
            log.error(getClass(), "msg.dmt.db.exe.0014", switchInfo.getShadowTableName());
            log.error(getClass(), seEx);
            throw new TableSwitchFailedException(switchInfo, seEx);
        }
    }

    /**
     * Drops the original table.
     * @param switchInfo the table switch info structure
     * @throws StatementExecutionException if the drop statement fails
     */
    protected void dropOriginalTable(DBTableSwitchInfo switchInfo) throws StatementExecutionException {
        DBStatementIF stmt = null;
        String tableName = switchInfo.getOriginalTableName();

        trc.info(getClass(), "Drop table \"{0}\":", tableName);
        try {
            // The statement comes from the switch info, and stmt stays set for use in the catch
            // below.
            stmt = switchInfo.getDropOriginalTableStatement();
            executor.execute(stmt);
        }
        catch (DBSqlException ex) {
            // A not-found error is tolerated only for a drop statement. Any other SQL error, or a
            // not-found error from a statement that is not a drop, becomes a
            // StatementExecutionException carrying the table name, the operation and the statement
            // text.
            if (!(ex instanceof DBObjectNotFoundException) || !stmt.isDropStatement()) {
                trc.error(getClass(), "Drop table \"{0}\" failed.", tableName);
                StatementExecutionException seEx = new StatementExecutionException(tableName, "drop", stmt.toString());
                seEx.addChild(ex);
                throw seEx;
            }
            // The table counts as already gone, so the method returns normally and the rename
            // still runs. The "dropped" trace below is written in this case too.
            trc.error(getClass(), "Table \"{0}\" not dropped (does not exist).", tableName);
        }
        trc.info(getClass(), "Table \"{0}\" dropped.", tableName);
    }
}
