package com.sap.sdt.util.value.table;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.parse.AbstractMacroProvider;

/**
 * This class represents a macro provider for a TableRow, resolving macro
 * names to the attribute values of a TableRow.
 *
 */
public class TableRowMacroProvider extends AbstractMacroProvider {



    /**
     * Fields:
     * - row  ... row with data for macro substitution
     */
    private TableRowIF row;

    /**
     * Create a TableRowMacroProvider for the given TableRow.
     */
    public TableRowMacroProvider(TableRowIF row) {
        super();
        this.row = row;
    }


    /**
     * Get the value of the given column name (No column parameters are possible).
     *
     * @param name Name of the column of the TableRow.
     */
    public String getValue(String name, String[] args) throws DiagException
    {
        // The name must be a column of the row's own description; otherwise TableColumnException
        // is thrown. args is ignored.
        if (row.getTableDescription().hasColumnName(name)) {
            Object value = row.get(name);
            // An empty cell yields null, not an empty string.
            return (value == null)? null: value.toString();
        }
        throw new TableColumnException(name);
    }


    /**
     * No macro takes arguments; always returns null.
     */
    public String hasArguments(String macroName) throws DiagException {
        return null;
    }



}
