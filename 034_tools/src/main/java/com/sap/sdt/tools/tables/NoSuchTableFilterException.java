package com.sap.sdt.tools.tables;

/**
 * Used when a table filter string cannot be parsed
 * 
 */
public class NoSuchTableFilterException
  extends TablesException
{
  /**
   * @sdt.version
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/NoSuchTableFilterException.java#1 $";
  
  public NoSuchTableFilterException( String name )
  {
    // The unparsed table filter string is the single message parameter.
    super( MsgIdConstants.MTAB0003, new String[] {name} );
  }
}
