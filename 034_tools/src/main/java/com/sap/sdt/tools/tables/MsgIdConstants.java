/*
 * Holds the message id strings of the tools/tables group, where each constant MTABnnnn has the
 * value "msg.tools.tables.nnnn". The interface extends the diagnostics MsgIdConstants interface,
 * so an implementer such as IndexList sees both sets.
 */
package com.sap.sdt.tools.tables;

/**
  * Interface with the message IDs of the tools/tables group
  * 
  */
interface MsgIdConstants
  extends com.sap.sdt.util.diag.MsgIdConstants
{
  /**
   * @sdt.version
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/MsgIdConstants.java#1 $";
  
  // Group tools/tables
  public static final String MTAB0001 = "msg.tools.tables.0001" ;
  public static final String MTAB0002 = "msg.tools.tables.0002" ;
  public static final String MTAB0003 = "msg.tools.tables.0003" ;
  public static final String MTAB0004 = "msg.tools.tables.0004" ;
  public static final String MTAB0005 = "msg.tools.tables.0005" ;
  /**
   * Used by InvalidStringTableColumnIndexException, with the column name and the index as
   * arguments.
   */
  public static final String MTAB0006 = "msg.tools.tables.0006" ;
  public static final String MTAB0007 = "msg.tools.tables.0007" ;
  public static final String MTAB0008 = "msg.tools.tables.0008" ;
  /**
   * Used by InvalidTableNameException, with the name and the maximum length as arguments.
   */
  public static final String MTAB0009 = "msg.tools.tables.0009" ;
  public static final String MTAB0010 = "msg.tools.tables.0010" ;
  public static final String MTAB0011 = "msg.tools.tables.0011" ;
  public static final String MTAB0012 = "msg.tools.tables.0012" ;
  public static final String MTAB0013 = "msg.tools.tables.0013" ;
  public static final String MTAB0014 = "msg.tools.tables.0014" ;
  public static final String MTAB0015 = "msg.tools.tables.0015" ;
  
  
}
