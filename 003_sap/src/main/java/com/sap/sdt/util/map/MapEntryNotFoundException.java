package com.sap.sdt.util.map;

/**
 * Is thrown when a map entry was not found.
 *
 * @version $Revision: #2 $
 */
public class MapEntryNotFoundException extends MapException implements MsgIdConstants {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/map/MapEntryNotFoundException.java#2 $";
  
  public MapEntryNotFoundException(String cause) {
    // The missing key becomes the only parameter of MMAP0001. The int form is turned into its
    // decimal text first.
    super(MMAP0001, new String[]{cause});
  }

  public MapEntryNotFoundException(int cause) {
    super(MMAP0001, new String[]{"" + cause});
  }

}
