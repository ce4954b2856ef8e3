package com.sap.sdt.util.value.table;

import javax.swing.table.AbstractTableModel;

/**
 * This class presents a listing with columns and possibly editable cells to access
 * a Table.
 * 
 */
public class TableModel extends AbstractTableModel implements javax.swing.table.TableModel {
    
    /** RCSINFO. */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/value/table/TableModel.java#2 $";
    
    
    /** Fields. */
    private TableIF table;
    /**
     * Display positions map to table columns through this description, so it must match the
     * columns of the table.
     */
    private TableDisplayDescription display;
    
    
    /**
     * Create a TableModel for a Table using the given TableDisplayDescription.
     */
    public TableModel(TableIF table, TableDisplayDescription display) {
        this.table = table;
        this.display = display;
    }
    
    
    /**
     * Get the encapsulated Table. 
     */
    public TableIF getTable() {
        return table;
    }


    /**
     * Set the given Table and notify table listeners about the data changes.
     */
    public void updateTable(TableIF table) {
        this.table = table;
        // Fired after the field is set so that listeners read the new table. The display
        // description is not changed.
        super.fireTableDataChanged();
    }


    /**
     * Implementation of the javax.swing.table::AbstractTableModel.
     */
    public int getColumnCount() {
        return display.getNumberDisplayColumns();
    }
    
    
    /**
     * Implementation of the javax.swing.table::AbstractTableModel.
     */
    public int getRowCount() {
        return table.size();
    }
    
    
    /**
     * Implementation of the javax.swing.table::AbstractTableModel.
     */
    public String getColumnName(int columnIndex) {
        return display.getDisplayColumnHeading(columnIndex);
    }
    
    
    /**
     * Implementation of the javax.swing.table::AbstractTableModel.
     */
    public Class getColumnClass(int columnIndex) {
        return display.getDisplayColumnType(columnIndex);
    }
    
    
    /**
     * Implementation of the javax.swing.table::AbstractTableModel.
     */
    public int findColumn(String columnName) {
        // Looks a column up by heading, not column name, and returns -1 when none matches.
        return display.getDisplayColumnIndex(columnName);
    }
    
    
    /**
     * The control the column prefers to be shown with, or null.
     */
    public String getPreferredControl(int columnIndex) {
        return display.getDisplayColumnPreferredControl(columnIndex);
    }

    /**
     * The column the given column depends on, or -1 for none.
     */
    public int getDependsOnColumnID(int columnIndex) {
        return display.getDisplayColumnDependsOnID(columnIndex);
    }

    /**
     * Test whether there is an editable table cell. 
     */
    public boolean isEditable() {
        return display.isDisplayEditable();
    }


    /**
     * Implementation of the javax.swing.table::AbstractTableModel.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Editability depends only on the column; rowIndex is ignored.
        return display.isDisplayColumnEditable(columnIndex);
    }


    /**
     * Implementation of the javax.swing.table::AbstractTableModel.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        // getRowAt walks the iterator from the start, so each read costs time linear in the row
        // position. A row index out of range gives null and a NullPointerException here.
        TableRowIF row = getRowAt(rowIndex);
        return row.get(display.getTableColumnIndex(columnIndex));
    }
    
    
    /**
     * Implementation of the javax.swing.table::AbstractTableModel.
     */
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // Writes to non-editable cells are silently dropped.
        if (isCellEditable(rowIndex,  columnIndex)) {
            TableRowIF row = getRowAt(rowIndex);
            try {
                // The row is located by its key, not its position. An IllegalArgumentException
                // from setValue propagates to the caller.
                table.setValue(row.getKey(), display.getTableColumnIndex(columnIndex), value);
                super.fireTableCellUpdated(rowIndex, columnIndex);
            }
            catch (NoSuchRowException e) {
                // This must not happen.
                assert false;
            }
        }
    }


    /**
     * Private helper method to get the row at the given position.
     */
    private TableRowIF getRowAt(int rowIndex) {
        // Position means iteration order. Returns null for a negative index or one of size() or
        // more.
        TableRowIteratorIF it = table.rowIterator();
        int currentRow = 0;
        while (it.hasNext()) {
            TableRowIF row = it.next();
            if (rowIndex == currentRow) {
                return row;
            }
            currentRow ++;
        }
        return null;
    }
    
    
    
}
