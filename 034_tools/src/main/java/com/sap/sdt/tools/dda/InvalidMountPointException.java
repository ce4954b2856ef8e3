/*
 * Reports a mount point that does not resolve, under MCD0018, whose two parameters are the mount
 * point and its resolved value; the public constructor passes the same string for both.
 */
package com.sap.sdt.tools.dda;

public class InvalidMountPointException extends DdaException implements MsgIdConstants {

  /**
   * $Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/InvalidMountPointException.java#1 $
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/InvalidMountPointException.java#1 $";

  protected InvalidMountPointException(String id, String[] params) {
    super(id, params);
  }

  public InvalidMountPointException(String mountPoint) {
    super(MCD0018, new String[] { mountPoint, mountPoint == null ? "<null>" : mountPoint });
  }
}
