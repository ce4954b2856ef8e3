/*
 * Swing table model whose rows are SDTTableRow objects in a list, with column names kept in a
 * separate list. Adding a row replaces its null cells in the known columns with "" and fires a
 * row-insert event, so column names should be set before rows arrive. Editing is gated twice: a
 * model-wide flag, then a per-column map in which a missing entry means editable. Cell writes go
 * straight into the row's cell list and fire a cell-update event.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.table.SDTTableRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * @version $Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiTableModel.java#1 $
 */
public class GuiTableModel extends AbstractTableModel {
    
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiTableModel.java#1 $";    
	
	/**
	 * Null until setColumnNames or getColumnNames is called; getColumnCount then reports 0.
	 */
	private List columnNames;
	private List data = new ArrayList();
	private boolean isEditable = true;
	/**
	 * Keys are Integer column indexes and values are Boolean flags, filled by setColumnEditable.
	 */
	private HashMap editableMap = new HashMap();
	 
	/*
	 * Don't touch the data array!
	 */
	public String getColumnName(int column) {

		// Requires column names to have been set.
		return (String) columnNames.get(column);
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		
		// The model-wide flag overrides any per-column entry.
		if (!isEditable())
			return false;

		Boolean mapValue = (Boolean)editableMap.get(new Integer(columnIndex));
	
		// Columns never passed to setColumnEditable are editable.
		if (mapValue == null)
			return true;
		
		boolean isEditable = mapValue.booleanValue();
			
		return isEditable;
	}
	
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		
		// Row indexes past the end are ignored; the column index is not checked here.
		if (rowIndex < data.size()) {
			SDTTableRow row = (SDTTableRow) data.get(rowIndex);
			row.getCells().set(columnIndex, aValue);
			fireTableCellUpdated(rowIndex, columnIndex);
		}
	}

	/**
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {

		if (columnNames == null)
			return 0;
		else
			return columnNames.size();
	}

	/**
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() {

		return data.size();
	}

	/**
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		
		SDTTableRow row = (SDTTableRow) data.get(rowIndex);
		 
		// A row with no cells gets one null per column, so the later set and get have slots to
		// use.
		if (row.getCells().size() == 0) {
	 		// there is at least one column
			// -> column count cannot be 0
	 		for (int i = 0; i < columnNames.size(); i++) {
	 			row.getCells().add(null);
	 		}
	 	}
		
		row.getCells().set(columnIndex, row.getCell(columnIndex));
		
		return row.getCell(columnIndex);
	}
	
	public void addRow(List row) {
	    
	    // Wraps the list in an SDTTableRow and passes it to the other addRow.
	    if (data == null) {
	        data = new ArrayList();
	    }
	    
		// check empty cells
		addRow(new SDTTableRow(row));
	}
    
    public void addRow(SDTTableRow row) {
        if (data == null) {
            data = new ArrayList();
        }
 		// first check the column count - if only few cells are given
		for (int i = 0; i < getColumnCount(); i++) {
			Object cell = row.getCell(i);
			if (cell == null)
				cell = "";
			
			row.getCells().set(i, cell);
		}
        
        data.add(row);
        // Announces just the new last row: after a third row is added, the event covers rows 2 to
        // 2.
        fireTableRowsInserted(data.size() - 1, data.size() - 1);
    }
	
	public List getColumnNames() {

		// Created on demand and returned as the live list, so filling it in place sets the
		// columns.
		if (columnNames == null)
			columnNames = new ArrayList();

		return columnNames;
	}

	public void setColumnNames(List list) {

		this.columnNames = list;
	}

	public void removeRow(int index) {

		// An index at or past the size is ignored, so no event fires.
		if (data.size() > 0 && index < data.size()) {
			data.remove(index);
			fireTableRowsDeleted(index, index);
		}
	}

	public SDTTableRow getRow(int row) {
		
		return (SDTTableRow) data.get(row);
	}

	public List getColumnValues(int column) {
		
		ArrayList list = new ArrayList();

		for (int i=0; i < getRowCount(); i++) {
			// Collects the column's cell from each row in row order.
			list.add( ((SDTTableRow)data.get(i)).getCells().get(column) );
		}

		return list;
	}

	public boolean isEditable() {
		return isEditable;
	}

	public void setEditable(boolean b) {
		isEditable = b;
	}

	public void setColumnEditable(int column, boolean editable) {
		editableMap.put(new Integer(column), new Boolean(editable));
	}

}
