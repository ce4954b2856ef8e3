package com.sap.sdt.tools.tables;

/**
 * Describes an index of a database table.
 * 
 */
public interface IndexIF
  extends DatabaseObjectIF
{
  /**
   * @sdt.version
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/IndexIF.java#1 $";

  /**
   * Get the name of the table associated with the index
   * @return the table name
   */
  public String getTableName();
}
