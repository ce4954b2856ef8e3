package com.sap.sdt.j2ee.tools.dialog.elim;

import com.sap.sdt.tools.var.ObjectTableVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.communication.SUMServiceSharedInputCatalog;
import com.sap.sdt.ucp.dialog.elim.AbstractDialogEliminator;
import com.sap.sdt.ucp.dialog.elim.ShareInputException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.value.EnumerationValue;
import com.sap.sdt.util.value.StringArray;
import com.sap.sdt.util.value.table.ObjectTable;
import com.sap.sdt.util.value.table.ObjectTableRowIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Always omitted. takeSharedInput turns the catalog's table names into a table variable with every
 * row set to Remove. shareInput writes back the names still set to Remove.
 */
public class BackupTablesDialogEliminator extends AbstractDialogEliminator {

  private static final String BACKUP_TABLE_LIST = "BACKUP_TABLE_LIST";
  private static final String TABLE_BACKUP_COUNT = "TableBackupCount";

  private static final String TABLE_COLUMN_NAME = "Name";
  private static final String TABLE_COLUMN_ACTION = "Action";

  private static final String[] TABLE_COLUMN_NAMES = new String[]{TABLE_COLUMN_NAME, TABLE_COLUMN_ACTION};
  private static final Class<?>[] TABLE_COLUMN_CLASSES = new Class[]{String.class, EnumerationValue.class};
  private static final int TABLE_KEY_COLUMN = 1;

  private static final String TABLE_SELECTION_REMOVE = "Remove";
  private static final String TABLE_SELECTION_KEEP = "Keep";

  //constructor
  public BackupTablesDialogEliminator(LoggerIF logger, String dialogName, String catalogKey) {
    super(logger, dialogName);
  }

  @Override
  public boolean canBeOmitted() throws ShareInputException {
    // Always omit the dialog
    return true;
  }

  @Override
  public void shareInput() throws ShareInputException {
    try {
      Iterator<String> it = getSelectedItems().iterator();
      while (it.hasNext()) {
        String item = it.next();

        getSIC().setProperty(null, item);
      }
    } catch (DiagException e) {
      throw new ShareInputException(this.getDialogName(), e);
    }
  }

  @Override
  public void takeSharedInput() throws ShareInputException {
    try {
      // With no shared entries, neither the table nor the count variable is set.
      if (getSIC().hasProperties()) {
        List<String> tableList = getSIC().getProperties();
        prepareTable(tableList);
      }
    } catch (DiagException e) {
      throw new ShareInputException(this.getDialogName(), e);
    }
  }

  private void prepareTable(List<String> tableList) {
    ObjectTable table = createTable(tableList);
    VariableIF objTable = new ObjectTableVariable(BACKUP_TABLE_LIST, table);

    // The count is the size of the incoming list, duplicates included. For example, three names
    // give "3", fixed before any row is switched to Keep.
    VariableIF countTable = new StringVariable(TABLE_BACKUP_COUNT, Integer.toString(tableList.size()));

    getVariableHandler().setVariable(objTable);
    getVariableHandler().setVariable(countTable);
  }

  private ObjectTable createTable(List<String> tableList) {
    ObjectTable objTable = new ObjectTable(TABLE_COLUMN_NAMES, TABLE_COLUMN_CLASSES, TABLE_KEY_COLUMN);

    // A null or empty list gives a table that has its columns but no rows.
    if (tableList != null && !tableList.isEmpty()) {

      // Each row gets its own EnumerationValue over Remove and Keep, with Remove preselected.
      StringArray selectionAction = new StringArray();
      selectionAction.add(TABLE_SELECTION_REMOVE);
      selectionAction.add(TABLE_SELECTION_KEEP);

      Iterator<String> it = tableList.iterator();
      while (it.hasNext()) {
        String table = it.next();
        objTable.add(new Object[]{table, new EnumerationValue(selectionAction, TABLE_SELECTION_REMOVE)});
      }
    }
    return objTable;
  }

  /**
   * Collects, in row order, the names whose Action is still Remove. Rows set to Keep are dropped.
   */
  private List<String> getSelectedItems() {
    List<String> tableList = new ArrayList<String>();
    VariableIF objTable = getVariableHandler().getVariable(BACKUP_TABLE_LIST);

    ObjectTable table = (ObjectTable) objTable.getValue();
    ObjectTable.ObjectRowIterator backupTableIterator = table.objectRowIterator();
    while (backupTableIterator.hasNext()) {
      ObjectTableRowIF tableRow = backupTableIterator.next();
      EnumerationValue tableAction = (EnumerationValue) tableRow.get(TABLE_COLUMN_ACTION);

      if (tableAction.getCurrentValue().equals(TABLE_SELECTION_REMOVE)) {
        tableList.add(tableRow.getString(TABLE_COLUMN_NAME));
      }
    }
    return tableList;
  }

  private SUMServiceSharedInputCatalog getSIC(){
    return (SUMServiceSharedInputCatalog)getSharedInputCatalog();
  }
}
