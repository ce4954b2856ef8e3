package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.dmt.db.adm.DBFactory;
import com.sap.sdt.dmt.db.adm.DBStatementNotProvidedException;
import com.sap.sdt.dmt.db.adm.StatementTemplateProviderIF;
import com.sap.sdt.tools.tables.IndexIF;
import com.sap.sdt.tools.tables.TableIF;

/** 
 * This is a centralized class to create SQL statements.
 */
public class DBStatementFactory 
{
    /** 
     * A helper method to get a statement template provider object.
     * 
     * @return the template provider
     */
    protected static StatementTemplateProviderIF getTemplateProvider() 
    {
        // The provider is fetched again on every call, so each statement uses whatever provider
        // the factory holds at that time.
        return DBFactory.getProvider().getTemplateProvider();
    }
    /** 
     * Creates a statement which renames a table.
     * 
     * @param table the table which is to be renamed with its after rename name
     * @return the statement to rename
     */
    public static DBStatementIF getRenameTableStatement(TableIF table)
    {
        // The new name is the table's destination name, not a name chosen by the caller.
        return getRenameTableStatement(table.getName(), table.getDestinationTableName());
    }

    /** 
     * Creates a statement which renames a table.
     * 
     * @param fromName the old name of the table
     * @param toName   the after rename name
     * @return the statement to rename
     */
    public static DBStatementIF getRenameTableStatement(String fromName, String toName)
    {
        StatementTemplateProviderIF tmplProv = DBStatementFactory.getTemplateProvider();
        String stmtText = tmplProv.getStmtRenameTable(fromName, toName);
        // Every statement built here contains exactly one text, taken verbatim from the platform
        // template, and has no password flag.
        return DBStatementBuilder.createStatement(stmtText);
    }

    /** 
     * Creates a statement which drops an index.
     * 
     * @param tabname the table name of the index
     * @param index the index which is to be dropped
     * @return the statement to drop the index
     */
    public static DBStatementIF getDropIndexStatement(String tabname, IndexIF index) 
    {
        return getDropIndexStatement(tabname, index.getName());
    }


    /** 
     * Creates a statement which drops an index.
     * 
     * @param tableName the table name of the index
     * @param indexName the index name
     * @return the statement to drop the index
     */
    public static DBStatementIF getDropIndexStatement(String tableName, String indexName) 
    {
        StatementTemplateProviderIF tmplProv = DBStatementFactory.getTemplateProvider();
        String stmtText = tmplProv.getStmtDropIndex(tableName, indexName);
        return DBStatementBuilder.createStatement(stmtText);
    }

    /** 
     * Creates a statement which renames an index.
     * 
     * @param tableName the table name the index belongs to
     * @param index the index which is to be renamed
     * @return the statement to rename the index
     */
    public static DBStatementIF getRenameIndexStatement(String tableName, IndexIF index)
                                                    throws DBStatementNotProvidedException 
    {
        // The target name is the index's shadow name.
        return getRenameIndexStatement(tableName, index.getName(), index.getShadowName());
    }
    /** 
     * Creates a statement which renames an index.
     * 
     * @param tableName   the table name the index belongs to
     * @param fromIdxName the old index name
     * @param toIdxName   the new index name
     * @return the statement to rename the index
     */
    public static DBStatementIF getRenameIndexStatement(String tableName, String fromIdxName, String toIdxName)
                                                    throws DBStatementNotProvidedException 
    {
        // Rename index is the only family here that declares DBStatementNotProvidedException,
        // which it passes on from the template provider.
        StatementTemplateProviderIF tmplProv = DBStatementFactory.getTemplateProvider();
        String stmtText = tmplProv.getStmtRenameIndex(tableName, fromIdxName, toIdxName);
        return DBStatementBuilder.createStatement(stmtText);
    }

    /** 
     * Creates a statement which drops a table.
     * 
     * @param tableName the table name which to be dropped
     * @return the statement to drop
     */
    public static DBStatementIF getDropTableStatement(String tableName)
    {
        StatementTemplateProviderIF tmplProv = DBStatementFactory.getTemplateProvider();
        String stmtText = tmplProv.getStmtDropTable(tableName);
        return DBStatementBuilder.createStatement(stmtText);
    }

    /** 
     * Creates a statement which copies a table.
     * 
     * @param fromTableName the tablename of the table to be copied
     * @param toTableName   the new tablename to be the copy
     * @param columns       the columns to be copied
     * @return the statement to copy the table
     */
    public static DBStatementIF getCopyTableStatement(String fromTableName, String toTableName, String columns)
    {
        StatementTemplateProviderIF tmplProv = DBStatementFactory.getTemplateProvider();
        // Columns are passed as a single string and go into the template as given, so the caller
        // builds the column list.
        String stmtText = tmplProv.getStmtCopyTable(fromTableName, toTableName, columns);
        return DBStatementBuilder.createStatement(stmtText);
    }

    /** 
     * Creates a statement which deletes all content of a table.
     * 
     * @param fromTableName the tablename containing the content to be deleted
     * @return the statement to delete content
     */
    public static DBStatementIF getDeleteContentStatement(String fromTableName)
    {
        StatementTemplateProviderIF tmplProv = DBStatementFactory.getTemplateProvider();
        // This removes all rows but keeps the table; use getDropTableStatement to remove the table
        // itself.
        String stmtText = tmplProv.getStmtDeleteContent(fromTableName);
        return DBStatementBuilder.createStatement(stmtText);
    }

}
