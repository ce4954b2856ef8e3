package com.sap.sdt.util.map;

/** 
 * This implementation converts the input string into upper case.
 * 
 * $Revision: #2 $
 */
public class ToUpperMapper implements MapperIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/map/ToUpperMapper.java#2 $";
     
    public ToUpperMapper() {
    }

    public String map(final String x) throws MapException {
      if (x == null) {
        return null;
      } else {
        // toUpperCase() uses the default locale, so the result for some letters depends on it.
        return x.toUpperCase();
      }
    }
}
