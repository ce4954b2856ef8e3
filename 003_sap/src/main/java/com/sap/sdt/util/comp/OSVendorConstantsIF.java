/*
 * Gathers the Unix, Windows and version constants into one interface and adds the OS kind codes.
 */
package com.sap.sdt.util.comp;

import com.sap.sdt.util.vers.OSVersionConstantsIF;

public interface OSVendorConstantsIF extends
        UNXOSVendorConstantsIF,
        WINOSVendorConstantsIF,
        OSVersionConstantsIF {
  
  public static final String RCSINFO="$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/OSVendorConstantsIF.java#2 $";

  public static final int OS_KIND_UNKNOWN   = -1;
  
  public static final int OS_KIND_INDEPENDANT   = 0;
  public static final int OS_KIND_WIN           = 1;
  public static final int OS_KIND_UNX           = 2;
  public static final int OS_KIND_AS4           = 3;
  /**
   * Equals the number of kinds, numbered 0 to 3, so it can bound a loop or an array over kinds.
   */
  public static final int OS_KIND_LAST          = 4;

}
