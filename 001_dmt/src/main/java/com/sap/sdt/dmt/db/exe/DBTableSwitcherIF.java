package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.dmt.db.adm.DBConnectionCloseException;

/**
 * Interface for a table switch component
 * 
 */
public interface DBTableSwitcherIF {
    /** RCS Id*/
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/DBTableSwitcherIF.java#1 $"; //$NON-NLS-1$

    /**
     * Exchanges a shadow table with the original table.
     * @param switchInfo the table switch information
     * @throws TableSwitchFailedException if the switch fails
     * @throws TableSwitchObsoleteException if the switch is not necessary
     */
    public void switchTable(DBTableSwitchInfo switchInfo) throws TableSwitchFailedException, TableSwitchObsoleteException;

    /**
     * Closes the current database connection.
     * @throws DBConnectionCloseException if close of connection fails.
     */
    public void closeConnection() throws DBConnectionCloseException;

}
