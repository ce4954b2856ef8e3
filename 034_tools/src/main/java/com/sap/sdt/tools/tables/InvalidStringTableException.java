/*
 * Signals a malformed string table: message MTAB0007 is raised with no arguments, and the
 * underlying diagnostic is attached as a child.
 */
package com.sap.sdt.tools.tables;

import com.sap.sdt.util.diag.DiagException;

/**
 * Used when a String table is wrongly formulated
 * 
 */
public class InvalidStringTableException
  extends TablesException
{
  /**
   * @sdt.version
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/InvalidStringTableException.java#1 $";
  
  public InvalidStringTableException( DiagException diagEx )
  {
    super( MsgIdConstants.MTAB0007, new String[] {} );
    // The child keeps the original cause, for example a missing column.
    addChild( diagEx );
  }
}
