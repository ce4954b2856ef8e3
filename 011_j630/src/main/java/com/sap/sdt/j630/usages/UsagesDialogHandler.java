/*
 * Shows the user a dialog that lists usage names, each with a check box, and returns the names
 * left checked. executeDialog checks its inputs, then prepareTable writes a two-column table
 * (name, in-use flag) into the shared local variable handler under CONFIRM_USAGES. A
 * DialogExecutor then runs the ConfirmUsages dialog against that same handler, and
 * getSelectedUsages reads the table back from the same variable afterwards. So the table must be
 * stored before the dialog runs, and the result reflects whatever table the variable holds when
 * the dialog returns.
 */
package com.sap.sdt.j630.usages;

import com.sap.sdt.j2ee.tools.usages.DetectUsageException;
import com.sap.sdt.tools.value.ObjectTableValue;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.ObjectTableVariable;
import com.sap.sdt.tools.var.VarException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.dialog.DialogCancelledException;
import com.sap.sdt.ucp.dialog.DialogException;
import com.sap.sdt.ucp.dialog.DialogExecutor;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.table.ObjectTable;
import com.sap.sdt.util.value.table.ObjectTableRowIF;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class UsagesDialogHandler implements MsgIdConstants {

    /** Table columns names. */
    private static final String[] COLUMN_NAMES = { "USAGE_TYPE", "IN_USE" };
    /** Table columns types. */
    private static final Class[] COLUMN_TYPES = { String.class, Boolean.class };
    /**The local variables of the dialog */
    private LocalVariableHandlerIF variableHandler;
    /**
     * Handed to each DialogExecutor so it can build the dialog named DIALOG_NAME.
     */
    private DialogFactoryIF dialogFactory;

    /** Column index. */
    private static final int COL_USAGE = 0;
    /**
     * Both indices must match the positions in COLUMN_NAMES and COLUMN_TYPES; index 1 is the
     * Boolean IN_USE column.
     */
    private static final int COL_IN_USE = 1;

    /** Variable that contains the table to show to the user. */
    private static final String TABLE_VARIABLE_NAME = "CONFIRM_USAGES";

    /** Dialog name. */
    private static final String DIALOG_NAME = "ConfirmUsages";

    public UsagesDialogHandler(LocalVariableHandlerIF handler, DialogFactoryIF dialogFactory) {
        this.variableHandler = handler;
        this.dialogFactory = dialogFactory;
    }

    /**
     * Builds one row per usage name, in the set's iteration order, and pre-checks a row only when
     * selectedUsages holds the same string. For example, usageNames {A, B} and selectedUsages {B}
     * give rows (A, false) and (B, true). A selected name missing from usageNames gets no row, so
     * it cannot come back in the result.
     */
    private void prepareTable(Set usageNames, Set selectedUsages) {
        ObjectTable table = new ObjectTable(COLUMN_NAMES, COLUMN_TYPES, 1);
        Iterator it = usageNames.iterator();
        while (it.hasNext()) {
            String usageName = (String)it.next();
            // The row length comes from COLUMN_NAMES, so each row has exactly as many cells as the
            // table has columns.
            Object[] row = new Object[COLUMN_NAMES.length];
            row[COL_USAGE] = usageName;
            row[COL_IN_USE] = new Boolean(selectedUsages.contains(usageName));
            table.add(row);
        }
        variableHandler.setVariable(new ObjectTableVariable(TABLE_VARIABLE_NAME, table));
    }

    /**
     * Both sets must be non-null, or SDT.check fails before anything is shown. The returned set is
     * built fresh from the dialog's table rather than taken from selectedUsages.
     */
    public Set executeDialog(Set usageNames, Set selectedUsages, LoggerIF log) throws DetectUsageException {
        SDT.check(usageNames != null, "Given usageNames object is null.");
        SDT.check(selectedUsages != null, "Given selectedUsages object is null.");
        // The table has to be in the variable handler before execute, because the dialog is built
        // over that handler.
        prepareTable(usageNames, selectedUsages);
        DialogExecutor de = new DialogExecutor(DIALOG_NAME,
                                               dialogFactory, log, variableHandler);
        try {
            // A cancel is reported with message 016 and any other dialog failure with 012; both
            // carry the dialog name as a parameter.
            de.execute();
        } catch (DialogCancelledException dce) {
            throw new DetectUsageException("msg.j630.usages.016", new String[] { DIALOG_NAME }, dce);
        } catch (DialogException e) {
            throw new DetectUsageException("msg.j630.usages.012", new String[] { DIALOG_NAME }, e);
        }
        return getSelectedUsages(log);
    }

    /**
     * Reads the usages the user left checked in the dialog table.
     *
     * @param log logger for the selection result
     * @return names of the selected usages
     * @throws DetectUsageException if the table variable cannot be read
     */
    private Set getSelectedUsages(LoggerIF log) throws DetectUsageException {
        ObjectTable table;
        try {
            // Reads the table from the same variable prepareTable wrote; a VarException becomes a
            // DetectUsageException with message 015.
            table = new ObjectTableValue(variableHandler, TABLE_VARIABLE_NAME).getObjectTable();
        } catch (VarException e) {
            throw new DetectUsageException("msg.j630.usages.015", e);
        }
        Set selectedItems = new HashSet();
        // Logs every row, with 013 for unchecked and 014 for checked, but adds only checked names.
        // For rows (A, false) and (B, true) the result is {B}.
        ObjectTable.ObjectRowIterator tableIterator = table.objectRowIterator();
        while (tableIterator.hasNext()) {
            ObjectTableRowIF row = tableIterator.next();
            String usageName = row.getString(COL_USAGE);
            if (!row.getBoolean(COL_IN_USE)) {
                log.info(getClass(), "msg.j630.usages.013", usageName);
                continue;
            } else {
                log.info(getClass(), "msg.j630.usages.014", usageName);
            }
            selectedItems.add(usageName);
        }
        return selectedItems;
    }
}
