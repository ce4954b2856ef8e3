package com.sap.sdt.gui.core.swing.util;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is for keeping track of which cells in a Table are "invalid"
 * i.e. they contain invalid data so the users can edit it
 * 
 */
public class TableValidationRegister {
	/**
	 * Created lazily on first use. A single register is shared by every caller, so invalid cells
	 * of different tables are all kept in the same list.
	 */
	private static TableValidationRegister instance = null;
	private List cellEntries = new ArrayList();
	
	public static TableValidationRegister getInstance() {
		if (instance == null) {
			instance = new TableValidationRegister();
		}
		
		return instance;
	}
	
	/**
	 * Checks whether a cell has been registered as invalid
	 * @param row the row of the cell
	 * @param column the column of the cell
	 * @return true if the cell is registered as invalid
	 */
	public boolean isCellInvalid(int row, int column) {
		
		// Linear search over all entries; a cell that was added more than once still reports true.
		for (int x =0; x<cellEntries.size(); x++) {
			CellEntry ce = (CellEntry) cellEntries.get(x);
			if ((ce.getColumn() == column) && (ce.getRow() == row)) {
				return true;
			} else {
				continue;
			}
		}
		return false;

	}
	
	/**
	 * Removes every registered cell; there is no way to remove a single cell.
	 */
	public void clean() {
		cellEntries.clear();
	}
	
	/**
	 * Registers an invalid cell
	 * @param row the row of the cell
	 * @param column the column of the cell
	 */
	public void addInvalidCell(int row, int column) {
		CellEntry cell = new CellEntry();
		cell.setColumn(column);
		cell.setRow(row);
		// No duplicate check, so registering the same cell twice stores two entries.
		cellEntries.add(cell);
	}
	
	private class CellEntry {
		int row;
		int column;
		boolean isInvalid;
		
		public int getColumn() {
			return column;
		}

		public boolean isInvalid() {
			return isInvalid;
		}

		public int getRow() {
			return row;
		}

		public void setColumn(int i) {
			column = i;
		}

		public void setInvalid(boolean b) {
			isInvalid = b;
		}

		public void setRow(int i) {
			row = i;
		}

	}


}
