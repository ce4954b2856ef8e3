/*
 * Defines the message-ID keys for the 700 deployment manager as string constants, each built by
 * appending a literal suffix to MSG_DEPLOYMENT_MANAGER_700_PREFIX. Because the interface extends
 * the base MsgIdConstants, any type that implements or extends it reaches both these keys and the
 * inherited ones through one name. Every value joins constant strings only, so each is a
 * compile-time constant that Java inlines into the classes using it; a change here reaches them
 * only after they are recompiled.
 */
package com.sap.sdt.j700.deploymentmgr;

/**
 * Follow the numbering schema: MSG_DEPLOYMENT_MANAGER_700_NNN
 * 
 * where     NNN = Diagnosis component namespace in the repository. E.g.: 590,
 * 710, 600, ..
 * 
 * <br>Example:</br><pre>
 * <code>
 * public static final String MSG_DEPLOYMENT_MANAGER_600_002 = "msg.tools.deploymentmgr.600.002";
 * </code>
 * </pre> 
 *
 * ======================= Reservation List: ======================
 * 	- 0xx: j700 main
 *  - 1xx: deploy
 *  - 2xx: undeploy
 * ======================= ================== ====================
 * 
 */
public interface MsgIdConstants 
 extends com.sap.sdt.j2ee.tools.deploymentmgr.MsgIdConstants {
  /**
   * The code version stamp. Written to log file.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/deploymentmgr/MsgIdConstants.java#1 $";


  // Constant part for those IDs which are unique for j700.    
  public static final String MSG_DEPLOYMENT_MANAGER_700_PREFIX = "msg.tools.deploymentmgr.700.";
    
  /**
   * The key is the prefix plus the digits after the last underscore of the name, so this one
   * resolves to "msg.tools.deploymentmgr.700.001"; keep each name's tail and its suffix literal
   * identical so the name still tells the key.
   */
  public static final String MSG_DEPLOYMENT_MANAGER_700_001 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "001";
  /**
   * Suffixes are compared as text, not numbers: "0011" is a different key from "001", even though
   * "001" is its start, so lookups must use the exact string.
   */
  public static final String MSG_DEPLOYMENT_MANAGER_700_0011 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "0011";
  public static final String MSG_DEPLOYMENT_MANAGER_700_0012 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "0012";
  public static final String MSG_DEPLOYMENT_MANAGER_700_0013 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "0013";
  public static final String MSG_DEPLOYMENT_MANAGER_700_0020 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "0020";
  /**
   * A five-digit suffix such as "00201" sits beside the four-digit "0020" and is its own key;
   * adding one more digit never collides with a shorter suffix.
   */
  public static final String MSG_DEPLOYMENT_MANAGER_700_00201 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "00201";
  public static final String MSG_DEPLOYMENT_MANAGER_700_0022 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "0022";
  public static final String MSG_DEPLOYMENT_MANAGER_700_0023 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "0023";
  public static final String MSG_DEPLOYMENT_MANAGER_700_00271 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "00271";
  public static final String MSG_DEPLOYMENT_MANAGER_700_00272 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "00272";
  public static final String MSG_DEPLOYMENT_MANAGER_700_00273 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "00273";
  public static final String MSG_DEPLOYMENT_MANAGER_700_00274 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "00274";
  public static final String MSG_DEPLOYMENT_MANAGER_700_00276 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "00276";
  public static final String MSG_DEPLOYMENT_MANAGER_700_00277 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "00277";
  public static final String MSG_DEPLOYMENT_MANAGER_700_00278 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "00278";
  public static final String MSG_DEPLOYMENT_MANAGER_700_00279 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "00279";
  /**
   * Six digits are allowed too: "002791" yields "msg.tools.deploymentmgr.700.002791", distinct
   * from the "00279" key above it.
   */
  public static final String MSG_DEPLOYMENT_MANAGER_700_002791 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "002791";
  public static final String MSG_DEPLOYMENT_MANAGER_700_0031 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "0031";
  public static final String MSG_DEPLOYMENT_MANAGER_700_0032 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "0032";
  public static final String MSG_DEPLOYMENT_MANAGER_700_0033 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "0033";
  public static final String MSG_DEPLOYMENT_MANAGER_700_00371 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "00371";
  public static final String MSG_DEPLOYMENT_MANAGER_700_00374 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "00374";
  public static final String MSG_DEPLOYMENT_MANAGER_700_00375 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "00375";
  public static final String MSG_DEPLOYMENT_MANAGER_700_00378 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "00378";
  public static final String MSG_DEPLOYMENT_MANAGER_700_00379 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "00379";
  /**
   * The list runs in text order of the suffix, so the three-digit "004" comes before "0040"; keep
   * new entries in the same order to make duplicates easy to spot.
   */
  public static final String MSG_DEPLOYMENT_MANAGER_700_004 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "004";
  public static final String MSG_DEPLOYMENT_MANAGER_700_0040 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "0040";
  public static final String MSG_DEPLOYMENT_MANAGER_700_0043 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "0043";
  public static final String MSG_DEPLOYMENT_MANAGER_700_0044 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "0044";
  public static final String MSG_DEPLOYMENT_MANAGER_700_0045 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "0045";
  public static final String MSG_DEPLOYMENT_MANAGER_700_0046 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "0046";
  public static final String MSG_DEPLOYMENT_MANAGER_700_0047 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "0047";
  public static final String MSG_DEPLOYMENT_MANAGER_700_005 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "005";
  /**
   * "00500", "0050" and "005" differ only by trailing zeros but resolve to three separate keys, so
   * a message text registered under one is not found under another.
   */
  public static final String MSG_DEPLOYMENT_MANAGER_700_00500 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "00500";
  public static final String MSG_DEPLOYMENT_MANAGER_700_0050 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "0050";
  public static final String MSG_DEPLOYMENT_MANAGER_700_0051 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "0051";
  public static final String MSG_DEPLOYMENT_MANAGER_700_0052 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "0052";
  public static final String MSG_DEPLOYMENT_MANAGER_700_0054 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "0054";
  public static final String MSG_DEPLOYMENT_MANAGER_700_0055 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "0055";
  public static final String MSG_DEPLOYMENT_MANAGER_700_0056 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "0056";
  public static final String MSG_DEPLOYMENT_MANAGER_700_0057 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "0057";
  public static final String MSG_DEPLOYMENT_MANAGER_700_00574 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "00574";
  public static final String MSG_DEPLOYMENT_MANAGER_700_00575 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "00575";
  public static final String MSG_DEPLOYMENT_MANAGER_700_00577 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "00577";
  public static final String MSG_DEPLOYMENT_MANAGER_700_0058 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "0058";
  public static final String MSG_DEPLOYMENT_MANAGER_700_0070 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "0070";
  public static final String MSG_DEPLOYMENT_MANAGER_700_0071 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "0071";
  public static final String MSG_DEPLOYMENT_MANAGER_700_0072 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "0072";
  public static final String MSG_DEPLOYMENT_MANAGER_700_0073 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "0073";
  public static final String MSG_DEPLOYMENT_MANAGER_700_0074 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "0074";
  public static final String MSG_DEPLOYMENT_MANAGER_700_0075 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "0075";
  /**
   * The last key, "msg.tools.deploymentmgr.700.006", is listed after all the "005…" keys because
   * the list is sorted by text; a new key is added by copying this pattern with an unused suffix.
   */
  public static final String MSG_DEPLOYMENT_MANAGER_700_006 = MSG_DEPLOYMENT_MANAGER_700_PREFIX + "006";
}
