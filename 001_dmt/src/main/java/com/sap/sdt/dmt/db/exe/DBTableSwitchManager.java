/*
 * Switches a batch of shadow tables in for their original tables through the platform's table
 * switcher. Either public switchAll first builds one DBTableSwitchInfo per table, from a
 * TableListIF or from the TABLE_LIST and INDEX_LIST variables, and appends it to switchList. It
 * then runs the private switchAll, which hands each entry to the switcher in list order. A failure
 * on one table is collected instead of stopping the run, and the switcher's connection is closed
 * at the end whether or not anything failed.
 */
package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.dmt.db.adm.DBConnectionCloseException;
import com.sap.sdt.dmt.db.adm.DBFactory;
import com.sap.sdt.dmt.db.adm.DBUnknownPlatformException;
import com.sap.sdt.dmt.db.obj.DBTableInfoBuilder;
import com.sap.sdt.dmt.db.obj.DBTableInfoIF;
import com.sap.sdt.dmt.diag.DBNotPortedException;
import com.sap.sdt.dmt.main.Settings;
import com.sap.sdt.tools.tables.IndexIF;
import com.sap.sdt.tools.tables.IndexIteratorIF;
import com.sap.sdt.tools.tables.TableIF;
import com.sap.sdt.tools.tables.TableIteratorIF;
import com.sap.sdt.tools.tables.TableListIF;
import com.sap.sdt.tools.value.StringTableValue;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.VarException;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.value.table.DefaultTableRowFilter;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;
import com.sap.sdt.util.value.table.TableRowFilterIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Manager component for switching all tables.
 * 
 */
public class DBTableSwitchManager implements DBTableSwitchManagerIF, DBExeTraceIF, MsgIdConstants {
    /** RCS Id*/
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/DBTableSwitchManager.java#1 $"; //$NON-NLS-1$

    /** Logger interface */
    protected LoggerIF     log        = null;

    /** list of DBTableSwitchInfo's */
    private List           switchList = new LinkedList();

    /**
     * Constructor.
     */
    public DBTableSwitchManager() throws DBUnknownPlatformException, DBNotPortedException {
        // The logger is taken from the global settings, so this manager writes to the same log as
        // the rest of the tool.
        log = Settings.global.getLogger();
    }

    /**
     * 
     * @see com.sap.sdt.dmt.db.exe.DBTableSwitchManagerIF#switchAll(com.sap.sdt.tools.var.LocalVariableHandlerIF)
     */
    public void switchAll(LocalVariableHandlerIF varHandler) throws DBSwitchException {
        // The variable-based build can fail before any switching. Its
        // InitializationFailedException is wrapped so that a failed build surfaces as a
        // DBSwitchFailedException, the same type a failed switch produces.
        try {
            initTableList(varHandler);
        }
        catch (InitializationFailedException ex) {
            throw new DBSwitchFailedException(ex);
        }
        // Reached only when the list was built completely. Entries from earlier calls on this
        // instance are still in switchList and are passed to the switcher again.
        switchAll();
    }

    /**
     * 
     * @see com.sap.sdt.dmt.db.exe.DBTableSwitchManagerIF#switchAll(com.sap.sdt.tools.tables.TableListIF)
     */
    public void switchAll(TableListIF tableList) throws DBSwitchException {
        // Building from a TableListIF declares no checked exception, so this overload goes
        // straight to switching.
        initTableList(tableList);
        switchAll();
    }

    /**
     * Switch all known tables.
     * @throws DBSwitchException if any switch fails
     */
    private void switchAll() throws DBSwitchException {
        // Stays null until the first table fails. That failure creates it, and every later failure
        // is added as a child, so one exception reports all failed tables.
        DBSwitchException dsEx = null;
        DBTableSwitchInfo switchInfo = null;
        // One switcher serves the whole run, and its connection is closed in the finally block
        // below.
        DBTableSwitcherIF tableSwitcher = DBFactory.getFactory().getTableSwitcher();

        log.info(getClass(), "msg.dmt.db.exe.0008");
        try {
            for (Iterator it = switchList.iterator(); it.hasNext();) {
                switchInfo = (DBTableSwitchInfo) it.next();
                // A failure on one table does not stop the loop. For example, with three entries
                // where the second and third fail, the first is still switched and the thrown
                // exception carries two children.
                try {
                    // TableSwitchObsoleteException means this table needs no switch. It is ignored
                    // and is not added to dsEx.
                    tableSwitcher.switchTable(switchInfo);
                }
                catch (TableSwitchObsoleteException tsoEx) {
                    // ignore
                }
                catch (TableSwitchFailedException tsfEx) {
                    if (dsEx == null) {
                        dsEx = new DBSwitchFailedException();
                    }
                    dsEx.addChild(tsfEx);
                }
            }
            // Thrown only after every entry was tried. An empty switchList throws nothing but
            // still gets a switcher and closes its connection.
            if (dsEx != null) {
                log.info(this.getClass(), "msg.dmt.db.exe.0010");
                throw dsEx;
            }
        }
        finally {
            // Runs on success and on failure, so the connection is released even when dsEx is
            // thrown. A failing close is only logged and does not replace dsEx.
            log.info(getClass(), "msg.dmt.db.exe.0009");
            try {
                tableSwitcher.closeConnection();
            }
            catch (DBConnectionCloseException ex) {
                log.info(this.getClass(), "msg.dmt.db.exe.0010");
            }
        }
    }

    /**
     * Builds one switch entry per TableIF, in the iterator's order, and appends it to switchList
     * without validating any name.
     */
    protected void initTableList(TableListIF tableList) {
        DBTableSwitchInfo swInfo = null;
        DBTableInfoIF orgTable = null;
        DBTableInfoIF shdTable = null;
        String orgName = null;
        String backupName = null;
        String destName = null;
        String shdName = null;
        String archiveName = null;
        String archiveEntry = null;
        String orgIndex = null;
        String shdIndex = null;
        List orgIndexes = null;
        List shdIndexes = null;
        Map orgIndexMap = null;
        Map shdIndexMap = null;

        for (TableIteratorIF it = tableList.tableIterator(); it.hasNext();) {
            TableIF table = it.next();
            orgName = table.getName();
            backupName = table.getBackupTableName();
            destName = table.getDestinationTableName();
            shdName = table.getShadowName();
            archiveName = table.getArchive();
            archiveEntry = table.getArchiveEntry();

            // New collections are created for each table so index data never carries over from one
            // table to the next.
            orgIndexes = new ArrayList();
            shdIndexes = new ArrayList();
            orgIndexMap = new HashMap();
            shdIndexMap = new HashMap();
            // The lists keep index order and duplicates. The two maps link each original index to
            // its shadow and back, and a repeated key keeps only its last partner. For example,
            // index T~0 with shadow T~0S gives orgIndexMap {T~0=T~0S} and shdIndexMap {T~0S=T~0}.
            for (IndexIteratorIF itx = table.indexIterator(); itx.hasNext();) {
                IndexIF index = itx.next();
                orgIndex = index.getName();
                shdIndex = index.getShadowName();
                orgIndexes.add(orgIndex);
                shdIndexes.add(shdIndex);
                orgIndexMap.put(orgIndex, shdIndex);
                shdIndexMap.put(shdIndex, orgIndex);
            } // for index

            // The original side gets the backup name and archive fields. The shadow side gets the
            // destination name and null archive fields.
            orgTable = DBTableInfoBuilder.getDBTableInfo(orgName, backupName, orgIndexes, archiveName, archiveEntry);
            shdTable = DBTableInfoBuilder.getDBTableInfo(shdName, destName, shdIndexes, null, null);
            swInfo = new DBTableSwitchInfo(orgTable, shdTable, orgIndexMap, shdIndexMap);
            addSwitchEntry(swInfo);
        } // for table
    }

    /**
     * Builds the switch entries from the table and index list variables.
     * @param varHandler the current variable handler
     * @throws InitializationFailedException if a variable or column is missing
     */
    protected void initTableList(LocalVariableHandlerIF varHandler) throws InitializationFailedException {
        // The template id is checked before any variable is read, so a wrong template fails with
        // E016 and no switch entry is added.
        checkTemplateId(varHandler);

        String tabVarName = "TABLE_LIST";
        StringTable table = null;
        String idxVarName;
        StringTable indexes;
        // Each of the two variables is read in its own try, so the E017 error names exactly the
        // variable that could not be read.
        try {
            table = new StringTableValue(varHandler, tabVarName).getStringTable();
            idxVarName = "INDEX_LIST";
            indexes = null;
        }
        catch (VarException varEx) {
            InitializationFailedException ifEx = new InitializationFailedException("msg.dmt.db.exe.E017", new String[] { tabVarName });
            ifEx.addChild(varEx);
            throw ifEx;
        }
        try {
            indexes = new StringTableValue(varHandler, idxVarName).getStringTable();
        }
        catch (VarException varEx) {
            InitializationFailedException ifEx = new InitializationFailedException("msg.dmt.db.exe.E017", new String[] { idxVarName });
            ifEx.addChild(varEx);
            throw ifEx;
        }

        DBTableSwitchInfo swInfo = null;
        DBTableInfoIF orgTable = null;
        DBTableInfoIF shdTable = null;
        String orgName = null;
        String backupName = null;
        String destinationName = null;
        String shdName = null;
        String archiveName = null;
        String archiveEntry = null;

        // getColumnIndex gives a negative value for a column the table lacks. The checks below
        // test the columns in order and report the first missing one, with the variable name,
        // before any row is read.
        int orgInx = table.getColumnIndex("TABNAME");
        int backupInx = table.getColumnIndex("BACKUP_TABNAME");
        int destInx = table.getColumnIndex("DEST_TABNAME");
        int shdInx = table.getColumnIndex("SHD_TABNAME");
        int arcInx = table.getColumnIndex("ARCHIVE");
        int etyInx = table.getColumnIndex("ARCHIVE_ENTRY");
        if (orgInx < 0) {
            throw new InitializationFailedException("msg.dmt.db.exe.E014", new String[] { "TABNAME", tabVarName });
        }
        if (backupInx < 0) {
            throw new InitializationFailedException("msg.dmt.db.exe.E014", new String[] { "BACKUP_TABNAME", tabVarName });
        }
        if (destInx < 0) {
            throw new InitializationFailedException("msg.dmt.db.exe.E014", new String[] { "DEST_TABNAME", tabVarName });
        }
        if (shdInx < 0) {
            throw new InitializationFailedException("msg.dmt.db.exe.E014", new String[] { "SHD_TABNAME", tabVarName });
        }
        if (arcInx < 0) {
            throw new InitializationFailedException("msg.dmt.db.exe.E014", new String[] { "ARCHIVE", tabVarName });
        }
        if (etyInx < 0) {
            throw new InitializationFailedException("msg.dmt.db.exe.E014", new String[] { "ARCHIVE_ENTRY", tabVarName });
        }

        // The same check is made for INDEX_LIST. Its TABNAME column is what links each index row
        // to a table row.
        int idxTabInx = indexes.getColumnIndex("TABNAME");
        int idxOrgInx = indexes.getColumnIndex("IDXNAME");
        int idxShdInx = indexes.getColumnIndex("SHD_IDXNAME");
        if (idxTabInx < 0) {
            throw new InitializationFailedException("msg.dmt.db.exe.E014", new String[] { "TABNAME", idxVarName });
        }
        if (idxOrgInx < 0) {
            throw new InitializationFailedException("msg.dmt.db.exe.E014", new String[] { "IDXNAME", idxVarName });
        }
        if (idxShdInx < 0) {
            throw new InitializationFailedException("msg.dmt.db.exe.E014", new String[] { "SHD_IDXNAME", idxVarName });
        }

        int stmtInx = 0;
        StringTable.StringRowIterator rowIt = table.stringRowIterator();
        // Each TABLE_LIST row gives exactly one switch entry. A row with no matching index rows
        // yields entries with empty index lists and maps.
        while (rowIt.hasNext()) {
            StringTableRowIF row = rowIt.next();
            orgName = row.getString(orgInx);
            backupName = row.getString(backupInx);
            destinationName = row.getString(destInx);
            shdName = row.getString(shdInx);
            archiveName = row.getString(arcInx);
            archiveEntry = row.getString(etyInx);

            List orgIndexes = new ArrayList();
            List shdIndexes = new ArrayList();
            Map orgIndexMap = new HashMap();
            Map shdIndexMap = new HashMap();
            String orgIndex = null;
            String shdIndex = null;
            // Only INDEX_LIST rows whose TABNAME equals this row's original name are kept. Indexes
            // are therefore attached by the original table name, not by the shadow name.
            TableRowFilterIF idxFilter = new DefaultTableRowFilter("TABNAME", orgName);
            StringTable.StringRowIterator idxRowIt = indexes.select(idxFilter).stringRowIterator();
            while (idxRowIt.hasNext()) {
                StringTableRowIF idxRow = idxRowIt.next();
                orgIndex = idxRow.getString(idxOrgInx);
                shdIndex = idxRow.getString(idxShdInx);
                orgIndexes.add(orgIndex);
                shdIndexes.add(shdIndex);
                // A repeated index name overwrites its earlier map entry, while both lists keep
                // every index row.
                orgIndexMap.put(orgIndex, shdIndex);
                shdIndexMap.put(shdIndex, orgIndex);
            }

            orgTable = DBTableInfoBuilder.getDBTableInfo(orgName, backupName, orgIndexes, archiveName, archiveEntry);
            shdTable = DBTableInfoBuilder.getDBTableInfo(shdName, destinationName, shdIndexes, null, null);
            swInfo = new DBTableSwitchInfo(orgTable, shdTable, orgIndexMap, shdIndexMap);
            addSwitchEntry(swInfo);
            stmtInx++;
        }
    }

    /**
     * Verifies, that the current template has the correct generation id.
     * @param varHandler the current variable handler
     * @throws InitializationFailedException when the id does not fit
     */
    private void checkTemplateId(LocalVariableHandlerIF varHandler) throws InitializationFailedException {
        VariableIF tmplIdVar = null;
        try {
            // A VarException from reading STATEMENT_TEMPLATE_ID becomes E015. The null argument
            // array is turned into an empty one by the exception's constructor.
            tmplIdVar = varHandler.getVariableE("STATEMENT_TEMPLATE_ID");
        }
        catch (VarException ex) {
            InitializationFailedException ifEx = new InitializationFailedException("msg.dmt.db.exe.E015", null);
            ifEx.addChild(ex);
            throw ifEx;
        }

        // The value must equal SWITCH_TABLE exactly, case included. Otherwise E016 carries the id
        // that was found and the expected one.
        String templateId = (String) tmplIdVar.getValue();
        if (!templateId.equals("SWITCH_TABLE")) {
            InitializationFailedException ifEx = new InitializationFailedException("msg.dmt.db.exe.E016", new String[] { templateId, "SWITCH_TABLE" });
            throw ifEx;
        }
    }

    /**
     * Adds a switch entry.
     * @param switchInfo the table switch information to add
     */
    private void addSwitchEntry(DBTableSwitchInfo switchInfo) {
        // Entries are only appended, never removed, so switchList keeps its build order, which is
        // the order switchAll works through.
        switchList.add(switchInfo);
    }
}
