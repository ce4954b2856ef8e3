package com.sap.sdt.util.map;

/**
 * <p>
 * Will be thrown if the array limit is reached.
 * </p>
 * 
 * @version $Revision: #3 $
 */
public class MapOverflowException extends MapException implements MsgIdConstants {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/map/MapOverflowException.java#3 $";

  public MapOverflowException(int keyPos, int max) {
    // MMAP0002 takes two parameters: the index or size that was too large, then the limit.
    super(MMAP0002, new String[] { "" + keyPos, "" + max });
  }

}
