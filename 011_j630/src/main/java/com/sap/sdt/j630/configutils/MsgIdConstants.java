/*
 * Defines the message-id keys for the 6.30 configuration utilities. Each key is built by appending
 * a three-digit suffix to one shared prefix, so CFG_UTILS_630_007 resolves to
 * "msg.j630.configutils.007". The interface extends the general diagnostic message-id interface,
 * so any implementor sees both sets of constants unqualified.
 */
package com.sap.sdt.j630.configutils;

public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/configutils/MsgIdConstants.java#1 $";

  // ConfigUtils_630
  public static final String CFG_UTILS_630                     = "msg.j630.configutils.";
  /**
   * Every key below is a compile-time concatenation with the prefix. Changing the prefix renames
   * all of them together, so any message catalogue keyed on the full strings must be changed at
   * the same time.
   */
  public static final String CFG_UTILS_630_001                 = CFG_UTILS_630 + "001";
  public static final String CFG_UTILS_630_002                 = CFG_UTILS_630 + "002";
  public static final String CFG_UTILS_630_003                 = CFG_UTILS_630 + "003";
  public static final String CFG_UTILS_630_004                 = CFG_UTILS_630 + "004";
  public static final String CFG_UTILS_630_005                 = CFG_UTILS_630 + "005";
  public static final String CFG_UTILS_630_006                 = CFG_UTILS_630 + "006";
  public static final String CFG_UTILS_630_007                 = CFG_UTILS_630 + "007";
  public static final String CFG_UTILS_630_008                 = CFG_UTILS_630 + "008";
  public static final String CFG_UTILS_630_009                 = CFG_UTILS_630 + "009";
  public static final String CFG_UTILS_630_010                 = CFG_UTILS_630 + "010";
  public static final String CFG_UTILS_630_011                 = CFG_UTILS_630 + "011";
  public static final String CFG_UTILS_630_012                 = CFG_UTILS_630 + "012";
  public static final String CFG_UTILS_630_013                 = CFG_UTILS_630 + "013";
  public static final String CFG_UTILS_630_014                 = CFG_UTILS_630 + "014";
  public static final String CFG_UTILS_630_015                 = CFG_UTILS_630 + "015";
  public static final String CFG_UTILS_630_016                 = CFG_UTILS_630 + "016";
  public static final String CFG_UTILS_630_017                 = CFG_UTILS_630 + "017";
  public static final String CFG_UTILS_630_018                 = CFG_UTILS_630 + "018";
  public static final String CFG_UTILS_630_019                 = CFG_UTILS_630 + "019";
  /**
   * Numbering jumps from 019 to 030, and no keys for 020 through 029 are defined in this list.
   */
  public static final String CFG_UTILS_630_030                 = CFG_UTILS_630 + "030";
  public static final String CFG_UTILS_630_031                 = CFG_UTILS_630 + "031";
  public static final String CFG_UTILS_630_032                 = CFG_UTILS_630 + "032";
}
