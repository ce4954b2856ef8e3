package com.sap.sdt.util.value.table;

import java.io.File;

/**
 * This interface defines typed accessors for Boolean, Long and File
 * values of table columns.
 */

public interface ObjectColumnsIF {

    /**
     * Gets a Boolean column by index.
     * 
     * @param columnIndex specifies the index of the column.
     * 
     * @return Boolean representation of the column value.
     */
    Boolean getBoolean( int columnIndex);

    /**
     * Gets a Boolean column by name.
     * 
     * @param columnName specifies the name of the column.
     * 
     * @return Boolean representation of the column value.
     */
    Boolean getBoolean( String columnName);

    /**
     * Gets a Long column by index.
     * 
     * @param columnIndex specifies the index of the column.
     * 
     * @return Long representation of the column value.
     */
    Long getLong( int columnIndex);

    /**
     * Gets a Long column by name.
     * 
     * @param columnName specifies the name of the column.
     * 
     * @return Long representation of the column value.
     */
    Long getLong( String columnName);

    /**
     * Gets a File column by index.
     * 
     * @param columnIndex specifies the index of the column.
     * 
     * @return File representation of the column value.
     */
    File getFile( int columnIndex);

    /**
     * Gets a File column by name.
     * 
     * @param columnName specifies the name of the column.
     * 
     * @return File representation of the column value.
     */
    File getFile( String columnName);

    /**
     * Sets the cell value to the given Boolean a value at the specified column.
     * 
     * @param columnIndex the column number (0, ..)
     * @param value the given value.
     * 
     * @throws IllegalArgumentException if the column index is not valid.
     */
    void set( int columnIndex, Boolean value);

    /**
     * Sets the cell value to the given Boolean a value at the specified column
     * 
     * @param columnName the name of the column.
     * @param value the given value.
     * 
     * @throws IllegalArgumentException if the column name is not valid.
     */
    void set( String columnName, Boolean value);

    /**
     * Sets the cell value to the given Long a value at the specified column.
     * 
     * @param columnIndex the column number (0, ..)
     * @param value the given value.
     * 
     * @throws IllegalArgumentException if the column index is not valid.
     */
    void set( int columnIndex, Long value);

    /**
     * Sets the cell value to the given Long a value at the specified column
     * 
     * @param columnName the name of the column.
     * @param value the given value.
     * 
     * @throws IllegalArgumentException if the column name is not valid.
     */
    void set( String columnName, Long value);

    /**
     * Sets the cell value to the given File a value at the specified column.
     * 
     * @param columnIndex the column number (0, ..)
     * @param value the given value.
     * 
     * @throws IllegalArgumentException if the column index is not valid.
     */
    void set( int columnIndex, File value);

    /**
     * Sets the cell value to the given File a value at the specified column
     * 
     * @param columnName the name of the column.
     * @param value the given value.
     * 
     * @throws IllegalArgumentException if the column name is not valid.
     */
    void set( String columnName, File value);
}
