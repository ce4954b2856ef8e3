package com.sap.sdt.util.map;

/**
 * Here the message-id's for this package. 
 *
 * @version $Revision: #2 $
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {
  /**
   * $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/map/MsgIdConstants.java#2 $
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/map/MsgIdConstants.java#2 $";
  // prefix
  public static final String PMAP = "msg.map.";
  // message ids
  public static final String MMAP0001 = PMAP + "0001";
  /**
   * Both ids are built from the PMAP prefix: MMAP0001 is used for missing entries and MMAP0002 for
   * overflows.
   */
  public static final String MMAP0002 = PMAP + "0002";
}
