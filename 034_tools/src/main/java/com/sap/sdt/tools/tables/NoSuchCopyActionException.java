package com.sap.sdt.tools.tables;

/**
 * Used when a copy action string cannot be parsed
 * 
 */
public class NoSuchCopyActionException
  extends TablesException
{
  /**
   * @sdt.version
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/NoSuchCopyActionException.java#1 $";
  public NoSuchCopyActionException( String name )
  {
    // The unparsed copy action string is the single message parameter.
    super( MsgIdConstants.MTAB0004, new String[] {name} );
  }
}
