package com.sap.sdt.server.corext.storage;

/**
 * This interface has the same simple name as the one it extends, so the parent is named in full.
 * Each ID is PSTORAGE plus a four-digit number, for example "msg.server.corext.storage.0001".
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

  // the revision string which is updated on every commit
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/storage/MsgIdConstants.java#1 $";

  /**
   * Prefix for all message ids
   */
  String PSTORAGE = "msg.server.corext.storage.";

  /**
   * Storage contains key
   */
  String MSTORAGE0001 = PSTORAGE + "0001";

  /**
   * Storage does not contain key
   */
  String MSTORAGE0002 = PSTORAGE + "0002";

  /**
   * Secure Storage contains key
   */
  String MSTORAGE0003 = PSTORAGE + "0003";

  /**
   * Secure Storage does not contain key
   */
  String MSTORAGE0004 = PSTORAGE + "0004";

  /**
   * Replacing DB User
   */
  String MSTORAGE0005 = PSTORAGE + "0005";
}
