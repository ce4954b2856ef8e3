package com.sap.sdt.engine.core.controls;

import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTableRow;

/**
 * Columns and rows are added as objects, and rows are then read and removed by integer position,
 * with getRowCount as the bound. The editing accessors refer to the cell currently being edited.
 * setCaption and setEnabled are declared here because the table extends SDTComponentIF and not the
 * caption interface.
 */
public interface SDTTableIF extends SDTComponentIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTTableIF.java#2 $";

	/**
	 * Adds a column to the table.
	 * @param tableColumn column to add.
	 */
	void addColumn(SDTTableColumn tableColumn);

	/**
	 * Adds a row to the table.
	 * @param tableRow row to add.
	 */
	void addRow(SDTTableRow tableRow);

	/**
	 * Removes a row from the table.
	 * @param row position of the row to delete.
	 */
	void removeRow(int row);

	/**
	 * Returns the row count in the table.
	 * @return the row count in the table.
	 */
	int getRowCount();

	/**
	 * Gets a row with the given index from the table.
	 * @param indexRow number of the row.
	 * @return a row of the table.
	 */
	SDTTableRow getRow(int indexRow);

	/**
	 * Enables or disables the add/remove mode for the table.
	 * @param enable determines whether the table can be edited.
	 */
	void enableAddRemove(boolean enable);

	/**
	 * Enables or disables the table.
	 * @param enabled flag determining whether the Table should be enabled or disabled.
	 */
	void setEnabled(boolean enabled);

	/**
	 * Sets a caption and the mnemonic for the table.
	 * @param caption caption for the component.
	 * @param mnemonic mnemonic for the component.
	 */
	void setCaption(String caption, char mnemonic);

	/**
	 * Adds the browse button listener.
	 * @param type type of the browse button listener.
	 * @param actionListener action listener for the browse button.
	 */
	void addBrowseListener(String type, SDTActionListenerIF actionListener);

	/**
	 * Returns column which is being edited.
	 * @return column which is being edited.
	 */
	SDTTableColumn getEditingColumn();

	/**
	 * Returns the value of the cell which is being edited.
	 * @return value of the cell which is being edited.
	 */
	Object getEditingCellValue();

	/**
	 * Sets the value of the cell which is being edited.
	 * @param value of the cell which is being edited.
	 */
	void setEditingCellValue(Object value);

	/**
	 * Sets the value of a cell.
	 */
	void setCellValue(int column, int row, Object value);

	/**
	 * Adds the listener for the browse buttons of the table.
	 */
	void addBrowseListener(SDTActionListenerIF listener);

	/**
	 * Removes the listener for the browse buttons of the table.
	 */
	void removeBrowseListener();

	/**
	 * Adds a listener for the cells of a column.
	 */
	void addColumnListener(SDTTableColumn column, SDTActionListenerIF listener);

	/**
	 * Returns the row index of the cell being edited.
	 */
	int getEditingRowIndex();

	/**
	 * Returns the column index of the cell being edited.
	 */
	int getEditingColumnIndex();
}
