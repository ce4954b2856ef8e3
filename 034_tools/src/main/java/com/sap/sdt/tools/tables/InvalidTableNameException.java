/*
 * Signals an object name that is longer than the permitted maximum.
 */
package com.sap.sdt.tools.tables;

/**
 * Used when a table name is invalid
 * 
 */
public class InvalidTableNameException
  extends TablesException
{
  /**
   * @sdt.version
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/InvalidTableNameException.java#1 $";
  
  public InvalidTableNameException( String tableName, int maxLength )
  {
    // maxLength is passed as text; for example, 20 becomes "20".
    super( MsgIdConstants.MTAB0009, new String[] {tableName, (maxLength+"")} );
  }
}
