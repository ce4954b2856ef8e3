/*
 * Implements MapperIF by returning each input string unchanged, null included.
 */
package com.sap.sdt.util.map;

public class IdentityMapper implements MapperIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/map/IdentityMapper.java#2 $";
  
  public IdentityMapper() {
  }

  public String map(final String x) throws MapException {
    return x;
  }

}
