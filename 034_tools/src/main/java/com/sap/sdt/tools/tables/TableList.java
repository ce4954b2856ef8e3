/*
 * Holds an ordered list of TableIF objects that are read from, and written back to, two
 * string-table variables: one row per table and one row per index. load reads these variables from
 * a config file or from a given variable handler, can keep only the tables a filter accepts, and
 * attaches each table's index rows to it. The lookup methods scan the list linearly by table,
 * destination or shadow name, and select chains filters into new lists that share the same table
 * objects. save writes the tables back into the same two variables, either to a handler or to the
 * config file.
 */
package com.sap.sdt.tools.tables;

import com.sap.sdt.tools.value.StringTableValue;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.StringTableVariable;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.misc.SDTBool;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;
import com.sap.sdt.util.value.table.TableDescriptionIF;
import com.sap.sdt.util.value.table.TableRowFilterIF;
import com.sap.sdt.util.value.table.TableRowIF;

import java.io.File;
import java.util.ArrayList;

public class TableList
  implements TableListIF, MsgIdConstants, TableConstantsIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/TableList.java#1 $";

  /**
   * Source for load() and default target for save(); it is null for lists built without a file,
   * and load(TableFilterIF) calls exists on it, so such lists must load from a handler.
   */
  private File configFile;
  private String tableListVarName;
  private String indexListVarName;
  /**
   * Set true once a load completes; the copy constructor carries it over.
   */
  private boolean loaded;
  private ArrayList<TableIF> tables;

  TableList(File configFile, String tableListVarName, String indexListVarName) {
    this.configFile = configFile;
    this.tableListVarName = tableListVarName;
    this.indexListVarName = indexListVarName;
    this.loaded = false;
    tables = new ArrayList<TableIF>();
  }

  /**
   * Copies only the file, the variable names and the loaded flag; the new list starts empty and is
   * filled by filter.
   */
  TableList(TableList ref) {
    this.configFile = ref.configFile;
    this.tableListVarName = ref.tableListVarName;
    this.indexListVarName = ref.indexListVarName;
    this.loaded = ref.loaded;
    tables = new ArrayList<TableIF>();
  }

  TableList(String tableListVarName, String indexListVarName) {
    this.configFile = null;
    this.tableListVarName = tableListVarName;
    this.indexListVarName = indexListVarName;
    this.loaded = false;
    tables = new ArrayList<TableIF>();
  }

  final void load() throws TableLoadException {
    load((TableFilterIF) null);
  }

  /**
   * Requires a config file. A missing file is raised before any variable is read, and every
   * DiagException from reading becomes a TableLoadException naming the file and the table list
   * variable.
   */
  final void load(TableFilterIF filter) throws TableLoadException {
    try {
      if (!configFile.exists()) {
        throw new SDTFileNotFoundException(configFile);
      }

      LocalVariableHandlerIF varHandler = ConfigFile
          .getVariableHandler(configFile);

      load(varHandler, filter);
    } catch (DiagException diagEx) {
      throw new TableLoadException(configFile, tableListVarName, diagEx);
    }
  }

  final void load(LocalVariableHandlerIF varHandler)
    throws TableLoadException {

    load (varHandler, (TableFilterIF) null);
  }

  /**
   * Both variables are read in full first. Each table row then becomes a Table, and only accepted
   * tables get their index rows attached and are appended. Appending goes onto the current
   * contents, which are not cleared first.
   */
  final void load(LocalVariableHandlerIF varHandler, TableFilterIF filter)
      throws TableLoadException {

    try {

      StringTable allTables = new StringTableValue(varHandler, tableListVarName)
          .getStringTable();

      StringTable allIndexes = new StringTableValue(varHandler,
          indexListVarName).getStringTable();

      StringTable.StringRowIterator tableIt = allTables.stringRowIterator();
      Table table;

      while (tableIt.hasNext()) {
        table = new Table(allTables, tableIt.next());

        // The filter runs before the index list is attached, so it sees the table without indexes;
        // a null filter keeps every row.
        if (filter == null || filter.accept(table)) {
          IndexList indexList = new IndexList();
          IndexFilter indexFilter = new IndexFilter(table.getName());

          // IndexFilter keeps only the index rows whose TableName column equals this table's name.
          StringTable tableIndexes = allIndexes.select(indexFilter);
          StringTable.StringRowIterator indexIt = tableIndexes.stringRowIterator();

          Index index;

          while (indexIt.hasNext()) {
            index = new Index(table.getName(), allIndexes, indexIt.next());
            indexList.add(index);
          }

          indexList.trimToSize();
          table.setIndexList(indexList);

          tables.add(table);

        }
      }
      // Frees spare capacity once all rows are added.
      tables.trimToSize();
      loaded = true;

    } catch (DiagException diagEx) {

      throw new TableLoadException(varHandler, tableListVarName, diagEx);
    }
  }

  /**
   * remove drops the first entry equal to table, so an equal entry is replaced and the added table
   * ends up last.
   */
  public void add(TableIF table) {
    tables.remove(table);
    tables.add(table);
  }

  /**
   * Applies the same replace-and-append rule to each table of the other list, in that list's
   * order.
   */
  public void add(TableListIF tableList) {

    TableIteratorIF it = tableList.tableIterator();
    TableIF table;

    while (it.hasNext()) {
      table = it.next();
      tables.remove(table);
      tables.add(table);
    }
  }

  /**
   * Removes every table with this name, not only the first.
   */
  public void remove(String tableName) {
    // iterate over a copy, the list itself is modified in the loop
    TableIteratorIF it = new TableIterator(new ArrayList<TableIF>(tables));
    TableIF table;

    while (it.hasNext()) {
      table = it.next();

      if (tableName.equals(table.getName())) {
        tables.remove(table);
      }
    }
  }

  final public int size() {
    return tables.size();
  }

  /**
   * Linear scan that returns the first table whose name equals tableName, or null if none matches;
   * tableName must not be null.
   */
  final public TableIF getTable(String tableName) {
    TableIteratorIF it = tableIterator();
    TableIF table;

    while (it.hasNext()) {
      table = it.next();

      if (tableName.equals(table.getName())) {
        return table;
      }
    }

    return null;
  }

  /**
   * Same scan as getTable, matched on the destination table name.
   */
  final public TableIF getByDestinationTable (String dstTableName) {
    TableIteratorIF it = tableIterator ();
    TableIF table;

    while (it.hasNext ()) {
      table = it.next ();

      if (dstTableName.equals (table.getDestinationTableName ())) {
        return table;
      }
    }

    return null;
  }
  
  /**
   * Same scan, matched on each table's shadow name.
   */
  final public TableIF getByShadowTableName(String shadowTableName) {

    TableIteratorIF it = tableIterator();
    TableIF table;

    while (it.hasNext()) {
      table = it.next();

      if (shadowTableName.equals(table.getShadowName())) {
        return table;
      }
    }

    return null;
  }

  final public boolean containsShadowTable(String shadowTableName) {
    TableIF table = getByShadowTableName(shadowTableName);

    return (table != null);
  }

  final public boolean containsDestinationTable(String dstTableName) {
    TableIF table = getByDestinationTable(dstTableName);
    
    return (table != null);
  }

  /**
   * True when the name matches any table's name or any table's shadow name.
   */
  final public boolean isSwitchTable(String tableName) {
    return (contains(tableName) || containsShadowTable(tableName));
  }

  final public boolean contains(String tableName) {
    TableIF table = getTable(tableName);

    return (table != null);
  }

  /**
   * Iterates the live list, so adding or removing tables during the iteration makes ArrayList's
   * iterator throw ConcurrentModificationException.
   */
  final public TableIteratorIF tableIterator() {
    return new TableIterator (tables);
  }

  public TableListIF select(TableFilterIF filter) {
    return select (new TableFilterIF [] {filter});
  }
  
  /**
   * Filters apply in sequence, so a table must pass all of them; {UPGRADE_TABLES, NEW_TABLES}
   * keeps only tables that are both. An empty array returns this list itself, not a copy.
   */
  public TableListIF select(TableFilterIF [] filters) {

    TableList result = this;

    for (int i = 0; i < filters.length; i++) {
      result = result.filter(filters[i]);
    }

    return result;
  }

  /**
   * Builds a new list that shares the same table objects; only the list is copied, not the tables.
   */
  final protected TableList filter(TableFilterIF filter) {

    TableList result = new TableList (this);
    
    TableIteratorIF it = tableIterator();
    TableIF table;

    while (it.hasNext()) {
      table = it.next();

      if (filter.accept(table)) {
        result.tables.add(table);
      }
    }

    return result;
  }

  /**
   * The new file stays set, so later save() calls also write there.
   */
  public void save(File toFile) throws TableSaveException {
    configFile = toFile;
    save();
  }

  /**
   * Variables are first set on the handler, which then writes them out; any DiagException becomes
   * a TableSaveException naming the file.
   */
  public void save() throws TableSaveException {

    try {
      VariableHandlerIF vh = ConfigFile.getVariableHandler(configFile);

      save(vh);
      vh.save();

    } catch (DiagException e) {
      throw new TableSaveException(configFile, e);
    }
  }

  /**
   * Writes the variables named by this list's table list and index list variable names. A single
   * row object is refilled for each table and each index before being added.
   */
  public void save(LocalVariableHandlerIF toHandler) {

    StringTable tabValue = new StringTable(TABLE_LIST_COLUMNS, 1);
    StringTableRowIF tabRow = tabValue.getStringRow();
    StringTable idxValue = new StringTable(INDEX_LIST_COLUMNS, 2);
    StringTableRowIF idxRow = idxValue.getStringRow();

    TableIteratorIF it = tableIterator();
    TableIF table;

    while (it.hasNext()) {
      table = it.next();

      // fill TABLE_LIST table...
      for (int i = 0; i < TABLE_LIST_COLUMNS.length; i++) {
        String col = TABLE_LIST_COLUMNS[i];

        if ("TableName".equals(col)) {
          tabRow.set(i, table.getName());
        } else if ("isUpgradeTable".equals(col)) {
          tabRow.set(i, SDTBool.toString(table.isUpgradeTable()));
        } else if ("isShadowTable".equals(col)) {
          tabRow.set(i, SDTBool.toString(table.isShadowTable()));
        } else if ("ShadowName".equals(col)) {
          tabRow.set(i, table.getShadowName());
        } else if ("DstTableName".equals(col)) {
          tabRow.set(i, table.getDestinationTableName());
        } else if ("BackupName".equals(col)) {
          tabRow.set(i, table.getBackupTableName());
        } else if ("isNewTable".equals(col)) {
          tabRow.set(i, SDTBool.toString(table.isNewTable()));
        } else if ("CopyAction".equals(col)) {
          // The copy and switch actions must be non-null here, because toString is called on them.
          tabRow.set(i, table.getCopyAction().toString());
        } else if ("SwitchAction".equals(col)) {
          tabRow.set(i, table.getSwitchAction().toString());
        } else if ("Archive".equals(col)) {
          tabRow.set(i, table.getArchive());
        } else if ("ArchiveEntry".equals(col)) {
          tabRow.set(i, table.getArchiveEntry());
        }
      }

      tabValue.add(tabRow);

      // Only tables that report indexes add rows to the index table.
      if (table.hasIndexes()) {

        // fill INDEX_LIST table...
        IndexIteratorIF itx = table.indexIterator();
        IndexIF index;

        while (itx.hasNext()) {
          index = itx.next();

          for (int i = 0; i < INDEX_LIST_COLUMNS.length; i++) {
            String col = INDEX_LIST_COLUMNS[i];

            if ("TableName".equals(col)) {
              idxRow.set(i, index.getTableName());
            } else if ("IndexName".equals(col)) {
              idxRow.set(i, index.getName());
            } else if ("ShadowName".equals(col)) {
              idxRow.set(i, index.getShadowName());
            }
          }
          idxValue.add(idxRow);
        }
      }
    }
    // Both variables are set only after every table has been processed.
    toHandler.setVariable(new StringTableVariable(tableListVarName, tabValue));
    toHandler.setVariable(new StringTableVariable(indexListVarName, idxValue));
  }

  /**
   * Logs one info message per table, passing the table name as the argument.
   */
  public void logContent(LoggerIF log) {
    TableIF table = null;
    TableIteratorIF it = tableIterator();
    while (it.hasNext()) {
      table = it.next();
      log.info(getClass(), "msg.tools.tables.0008", table.getName());
    }
  }

  private class IndexFilter
    implements TableRowFilterIF {

    private String tableName;

    private IndexFilter(String tableName) {
      this.tableName = tableName;
    }

    /**
     * Finds the TableName column from the row's description and keeps the row when its value
     * equals the table name.
     */
    public boolean accept(TableDescriptionIF desc, TableRowIF row) {
      int columnIndex = desc.getColumnIndex("TableName");

      if (tableName.equals(row.get(columnIndex))) {
        return true;
      }

      return false;
    }
  }
}
