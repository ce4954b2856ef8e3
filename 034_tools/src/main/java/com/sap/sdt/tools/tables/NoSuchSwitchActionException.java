package com.sap.sdt.tools.tables;

/**
 * Used when a switch action string cannot be parsed
 * 
 */
public class NoSuchSwitchActionException
  extends TablesException
{
  /**
   * @sdt.version
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/NoSuchSwitchActionException.java#1 $";

  public NoSuchSwitchActionException( String name )
  {
    // The unparsed switch action string is the single message parameter.
    super( MsgIdConstants.MTAB0005, new String[] {name} );
  }
}
