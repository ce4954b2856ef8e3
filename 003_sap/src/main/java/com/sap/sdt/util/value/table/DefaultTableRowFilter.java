package com.sap.sdt.util.value.table;

/**
 * This class implements an implementation of the interface
 * {@linkplain com.sap.sdt.util.value.table.TableRowFilterIF TableRowFilterIF}.
 * It can be used to filter by the equality of a column and a value.
 */
public class DefaultTableRowFilter implements TableRowFilterIF {

    private String columnName;
    private Object value;
    
    /**
     * Constructs a filter to select rows by comparing a column value 
     * with a given value.
     * 
     * @param columnName the name of the column which has to be compared.
     * @param value the value that has to be compared.
     */
    public DefaultTableRowFilter(String columnName, Object value) {
        this.columnName = columnName;
        this.value = value;
    }
    
    /**
     * Implementation of the filter decision.
     * A row is accepted if it has the  
     * same value in the given column.
     * 
     * @param desc the description of the current table.
     * @param row the row that has to be checked.
     * 
     * @return true if and only if the row matches this filter criteria.
     */
    public boolean accept(TableDescriptionIF desc, TableRowIF row) {

                // The comparison calls equals on the filter value with the cell as argument, so a
                // cell holding null never matches. The table description passed in is not
                // consulted.
                if (value.equals(row.get(columnName))) {
                    return true;
                }
        return false;
    }

}
