package com.sap.sdt.util.value;

/**
 * Read-only view of a table's column layout. StringTable passes itself through it to row filters.
 */
public interface StringTableDescriptionIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/630_VAL_REL/src/_util/java/com/sap/sdt/util/value/StringTableDescriptionIF.java#1 $";
  
  /**
   * This method returns the index of the column with the specified name.
   */
  int getColumnIndex(String columnName);
  
  /**
   * This method returns the name of the column with the specified index.
   */
  String getColumnName(int columnIndex);

  /**
   * This method returns the names of all columns.
   */
  String[] getColumnNames();

  /**
   * This method checks if the specified column is present in this table.
   */
  boolean hasColumnName(String columnName);
  
  /**
   * This method returns the number of columns.
   */
  int getNumberColumns();
  
  /**
   * This method returns the number of key columns.
   */
  int getNumberKeyColumns();

}
