/*
 * Declares the message keys of the portalsetup module as string constants, each built at compile
 * time by appending a two-digit number to PREFIX. PortalSetupProcessorIF extends this interface,
 * so every processor can use the keys unqualified. AbstractPortalSetupProcessor logs keys 35 and
 * 36, with a section tag, before and after each run of commands. PortalSetupException takes such a
 * key as its message identifier.
 */
package com.sap.sdt.j2ee.tools.portalsetup;

/**
 * Module-specific message IDs.
 * <p>
 * Each ID consists of the module prefix {@link #PREFIX} followed by the message number.
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

  // ----================= Constants =================----
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/portalsetup/MsgIdConstants.java#1 $";

  /**
   * Declared without modifiers, yet as an interface field it is implicitly public, static and
   * final, so it is a compile-time constant. The trailing dot separates it from the number: PREFIX
   * + "07" yields "msg.j2ee.tools.portalsetup.07".
   */
  public final String PREFIX = "msg.j2ee.tools.portalsetup.";

  /**
   * The simple name MsgIdConstants here denotes this interface, because the superinterface is
   * written only by its fully qualified name, so the module PREFIX is the one used. Numbers are
   * zero-padded to two digits, and changing one changes the key looked up in the resource bundle.
   */
  public static final String MSG_PORTALSETUP_01 = MsgIdConstants.PREFIX + "01";
  public static final String MSG_PORTALSETUP_02 = MsgIdConstants.PREFIX + "02";
  public static final String MSG_PORTALSETUP_03 = MsgIdConstants.PREFIX + "03";
  public static final String MSG_PORTALSETUP_04 = MsgIdConstants.PREFIX + "04";
  public static final String MSG_PORTALSETUP_05 = MsgIdConstants.PREFIX + "05";
  public static final String MSG_PORTALSETUP_06 = MsgIdConstants.PREFIX + "06";
  public static final String MSG_PORTALSETUP_07 = MsgIdConstants.PREFIX + "07";
  public static final String MSG_PORTALSETUP_08 = MsgIdConstants.PREFIX + "08";
  public static final String MSG_PORTALSETUP_09 = MsgIdConstants.PREFIX + "09";
  public static final String MSG_PORTALSETUP_10 = MsgIdConstants.PREFIX + "10";
  public static final String MSG_PORTALSETUP_11 = MsgIdConstants.PREFIX + "11";
  public static final String MSG_PORTALSETUP_12 = MsgIdConstants.PREFIX + "12";
  public static final String MSG_PORTALSETUP_13 = MsgIdConstants.PREFIX + "13";
  public static final String MSG_PORTALSETUP_14 = MsgIdConstants.PREFIX + "14";
  public static final String MSG_PORTALSETUP_15 = MsgIdConstants.PREFIX + "15";
  public static final String MSG_PORTALSETUP_16 = MsgIdConstants.PREFIX + "16";
  public static final String MSG_PORTALSETUP_17 = MsgIdConstants.PREFIX + "17";
  public static final String MSG_PORTALSETUP_18 = MsgIdConstants.PREFIX + "18";
  public static final String MSG_PORTALSETUP_19 = MsgIdConstants.PREFIX + "19";
  public static final String MSG_PORTALSETUP_20 = MsgIdConstants.PREFIX + "20";
  public static final String MSG_PORTALSETUP_21 = MsgIdConstants.PREFIX + "21";
  public static final String MSG_PORTALSETUP_22 = MsgIdConstants.PREFIX + "22";
  public static final String MSG_PORTALSETUP_23 = MsgIdConstants.PREFIX + "23";
  public static final String MSG_PORTALSETUP_24 = MsgIdConstants.PREFIX + "24";
  public static final String MSG_PORTALSETUP_25 = MsgIdConstants.PREFIX + "25";
  public static final String MSG_PORTALSETUP_26 = MsgIdConstants.PREFIX + "26";
  public static final String MSG_PORTALSETUP_27 = MsgIdConstants.PREFIX + "27";
  public static final String MSG_PORTALSETUP_28 = MsgIdConstants.PREFIX + "28";
  public static final String MSG_PORTALSETUP_29 = MsgIdConstants.PREFIX + "29";
  public static final String MSG_PORTALSETUP_30 = MsgIdConstants.PREFIX + "30";
  public static final String MSG_PORTALSETUP_31 = MsgIdConstants.PREFIX + "31";
  public static final String MSG_PORTALSETUP_32 = MsgIdConstants.PREFIX + "32";
  public static final String MSG_PORTALSETUP_33 = MsgIdConstants.PREFIX + "33";
  /**
   * The highest key in the file is 36, declared below, so a new key needs 37 or above to stay
   * distinct.
   */
  public static final String MSG_PORTALSETUP_34 = MsgIdConstants.PREFIX + "34";
  /**
   * Logged when execution of a command section starts; {0} is the section tag.
   */
  public static final String MSG_PORTALSETUP_35 = MsgIdConstants.PREFIX + "35";
  /**
   * Logged when execution of a command section has finished; {0} is the section tag.
   */
  public static final String MSG_PORTALSETUP_36 = MsgIdConstants.PREFIX + "36";

} // interface MsgIdConstants
