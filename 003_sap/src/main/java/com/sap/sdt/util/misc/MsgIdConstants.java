/*
 * Message-id keys for the misc utilities, each formed from a shared prefix plus a four-digit
 * suffix; extending the diag package's interface makes its ids visible here too.
 */
package com.sap.sdt.util.misc;

/**
 * MsgIdConstants - Message Ids for utility classes.
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/MsgIdConstants.java#2 $";

  /**
   * Changing this prefix renames every key, but NoSuchEnumeratedElementException hard-codes
   * "msg.misc.0004", equal to MUTIL0004.
   */
  public static final String PUTIL   = "msg.misc.";
  public static final String MUTIL0001 = PUTIL + "0001";
  public static final String MUTIL0002 = PUTIL + "0002";
  public static final String MUTIL0003 = PUTIL + "0003";
  public static final String MUTIL0004 = PUTIL + "0004";
  public static final String MUTIL0005 = PUTIL + "0005";
  public static final String MUTIL0010 = PUTIL + "0010";

}
