package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.table.SDTTableRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model whose rows are SDTTableRow objects kept in "data"; the column names are supplied
 * separately and set the column count.
 */
public class GuiTableModel extends AbstractTableModel

{
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiTableModel.java#2 $";

    private List data = new ArrayList();
    private List columnNames;
    private boolean isEditable = true;
    private HashMap editableMap = new HashMap();

    public String getColumnName(int column)
    {
       return (String)columnNames.get(column);
    }

    /**
     * The table-wide flag overrides the per-column map. A column with no map entry is editable, so
     * only columns marked false are locked.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        if (!isEditable())
        {
            return false;
        }
        Boolean mapValue = (Boolean) editableMap.get(new Integer(columnIndex));
        if (mapValue == null)
        {
            return true;
        }
        boolean isEditable = mapValue.booleanValue();
        return isEditable;

    }
    /**
     * A row index at or past the row count is ignored and no event fires.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
        // The row is the one held in "data", so changing its cells changes the model
        if (rowIndex < data.size())
        {
            SDTTableRow row = (SDTTableRow) data.get(rowIndex);
            ((List) row.getCells()).set(columnIndex, aValue);
            fireTableCellUpdated(rowIndex, columnIndex);
        }
    }
    public int getColumnCount()
    {
        if (columnNames == null)
        {
           return 0;
        }
        return columnNames.size();
    }

    public int getRowCount()
    {
        return data.size();
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // Cells are read from the row object itself, so edits made through getRow are visible
        // here.
        SDTTableRow row = (SDTTableRow)data.get(rowIndex);
        if (row.getCells().size() == 0)
        {
            // Row has no cells yet: fill it with one empty cell per column.
            for (int i = 0; i < columnNames.size(); i++)
            {
            	row.getCells().add(null);
            }
        }
        // A row holding fewer cells than the requested column throws IndexOutOfBoundsException.
        Object retValue = ((List)row.getCells()).get(columnIndex);
        return retValue;
    }

    public void addRow(List row)
    {
        if (data == null)
        {
            data = new ArrayList();
        }
        data.add(new SDTTableRow(row));
        // size() - 1 is the index just appended: adding to 3 rows reports row 3 as inserted.
        fireTableRowsInserted(data.size() - 1, data.size() - 1);
    }

    public void addRow(SDTTableRow row)
    {
        if (data == null)
        {
            data = new ArrayList();
        }
        data.add(row);
        fireTableRowsInserted(data.size() - 1, data.size() - 1);
    }

    /**
     * Creates the list on first use and returns the live list, so names added to it become
     * columns.
     */
    public List getColumnNames()
    {
        if (columnNames == null)
            columnNames = new ArrayList();
        return columnNames;
    }

    /**
     * Sets the columnNames.
     * @param columnNames The columnNames to set
     */
    public void setColumnNames(List columnNames)
    {
        this.columnNames = columnNames;
    }

    /**
     *
     * Remove the row at the index position. Fires table delete event after
     * successful removal.
     * @param index - row position to be deleted.
     */
    public void removeRow(int index)
    {
        // An index past the end is ignored, and the delete event fires only after a row was
        // actually removed.
        if (data.size() > 0)
        {
            if (index < data.size())
            {
                data.remove(index);
                this.fireTableRowsDeleted(index, index);
            }
        }
    }

    /**
     * @param row row position
     * @return the row at the given position
     */
    public SDTTableRow getRow(int row)
    {
        return (SDTTableRow) data.get(row);
    }

    /**
     *
     * Returns a list with the value of the given column for every row.
     * @param column - column position in the table
     * @return - table column values
     */
    public List getColumnValues(int column)
    {
        // One value per row, in row order; a row with fewer cells than the column throws.
        ArrayList val = new ArrayList();

        for (int i = 0; i < this.getRowCount(); i++)
        {
            val.add(((SDTTableRow) data.get(i)).getCells().get(column));
        }
        return val;
    }

    /**
     * @return whether the table is editable
     */
    public boolean isEditable()
    {
        return isEditable;
    }

    /**
     * @param editable whether the table is editable
     */
    public void setEditable(boolean editable)
    {
        isEditable = editable;
    }

    /**
     * Only consulted while the table as a whole is editable.
     */
    public void setColumnEditable(int col, boolean editable)
    {
        editableMap.put(new Integer(col), new Boolean(editable));
    }
}
