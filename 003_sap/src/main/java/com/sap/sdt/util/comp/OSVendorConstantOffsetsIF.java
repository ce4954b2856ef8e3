/*
 * Base ids for each OS vendor group: AS4 ids start at 0, Windows ids at 10 and Unix ids at 20,
 * while -1 marks an unknown OS.
 */
package com.sap.sdt.util.comp;

public interface OSVendorConstantOffsetsIF {
  
  public static final String RCSINFO="$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/OSVendorConstantOffsetsIF.java#2 $";

  public static final int OS_ID_UNKNOWN                 = -1;

  public static final int OS_ID_AS4_OFFSET              = 0;
  public static final int OS_ID_WIN_OFFSET              = 10;
  public static final int OS_ID_UNX_OFFSET              = 20;
  
}
