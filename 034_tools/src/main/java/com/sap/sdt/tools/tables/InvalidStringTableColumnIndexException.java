package com.sap.sdt.tools.tables;

/**
 * Used when a column name cannot be located in a string table
 * 
 */
public class InvalidStringTableColumnIndexException
  extends TablesException
{
  /**
   * @sdt.version
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/InvalidStringTableColumnIndexException.java#1 $";
  
  public InvalidStringTableColumnIndexException( String columnName, int index )
  {
    // Message parameters are the column name and the rejected index as text, so -1 becomes "-1".
    super( MsgIdConstants.MTAB0006, new String[] {columnName, (index+"")} );
  }
}
