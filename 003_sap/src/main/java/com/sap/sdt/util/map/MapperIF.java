package com.sap.sdt.util.map;

/** 
 * The simple maping interface allows to create aliases for Strings.
 * 
 * $Revision: #2 $
 */
public interface MapperIF  {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/map/MapperIF.java#2 $";
  
  /**
   * Returns the alias for x. Both implementations here pass null through unchanged.
   */
  public String map(final String x) throws MapException;
  
}
