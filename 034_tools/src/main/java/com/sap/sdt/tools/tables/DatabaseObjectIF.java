package com.sap.sdt.tools.tables;

/**
  * Interface of database object classes (tables, indexes)
  *
  */
public interface DatabaseObjectIF
{
  /**
   * @sdt.version
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/DatabaseObjectIF.java#1 $";
  
  /**
    * Get the database object name
    *   @return the name of the database object
    */
  public String getName();

  /**
    * Get the database object shadow name
    *   @return the shadow name of the database object
    */
  public String getShadowName();
}
