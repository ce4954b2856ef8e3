package com.sap.sdt.util.value.table;

/**
 * A <code>TableCellValue</code> represents the value of a cell in a table.
 */
public class TableCellValue {

	/**
	 * Construct a row cell with the specified value.
	 * @param value value object which can can be <code>null</code>.
	 */
	public TableCellValue(Object value) {
		this.value = value;
	}

	/**
	 * Compare this cell with another cell by the string form of their values.
	 * @param other the reference cell to compare with
	 * @return 0 if both values are <code>null</code>, a <code>null</code> value sorts
	 *         before a non-null value, otherwise the result of comparing the string forms of the values
	 */
	public int compareTo(TableCellValue other) {
		// Two null cells compare equal. Order follows the string form, so Long 10 sorts before
		// Long 9 because "10" is less than "9".
		if (value == null && other.value == null) {
			return 0;
		}
		if (value == null || other.value == null) {
			return value == null ? -1 : 1;
		}
		return value.toString().compareTo(other.value.toString());
	}

	/**
	 * Compares this cell with another cell
	 * @param other the reference object with which to compare.
	 * @return {@code true} if this cell
	 * is equal to the reference cell {@code other};
	 *         {@code false} otherwise.
	 */
	public boolean equals(TableCellValue other) {
		// Cells are equal when both values are null, or when this value is non-null and equals the
		// other value.
		if (value == null && other.value == null) {
			return true;
		}
		return value != null && value.equals(other.value);
	}

	/**
	 * The value of this cell, may be <code>null</code>.
	 */
	private Object value;

}
// end class TableCellValue
