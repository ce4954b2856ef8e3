/*
 * Defines the lookup keys for the SDU selection module's messages, each made by appending a
 * three-digit number to one shared prefix. The interface extends MsgIdRegistry, and its fields are
 * implicitly public static final. A class that implements it, such as JointComponentsProvider, can
 * therefore name these keys without qualification, as it does with MSG_001 and MSG044.
 */
package com.sap.sdt.j2ee.tools.sduselection;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * Message IDs for the SDU selection module.
 *
 */
public interface MsgIdConstants extends MsgIdRegistry {

  /**
   * A class that implements this interface and declares its own RCSINFO, as
   * JointComponentsProvider does, hides this field. An unqualified RCSINFO inside that class then
   * means the class's own value.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/MsgIdConstants.java#1 $";

  /**
   * Prefix for all the SDU selection message ids.
   */
  static final String SDUSEL_PREFIX = "msg.j2ee.tools.sduselection.";

  // SDU Selection wizard messages
  static final String MSG_001                                                        = SDUSEL_PREFIX + "001";
  /**
   * The key above, MSG_001, is the one JointComponentsProvider.listInbox passes when it wraps any
   * DiagException raised during the inbox scan in an SDUSelectionException. Every key here is a
   * compile-time constant concatenation, so MSG_002 is "msg.j2ee.tools.sduselection.002". Java
   * inlines such constants into the classes that use them, so changing a prefix or number requires
   * recompiling those classes too.
   */
  static final String MSG_002                                                        = SDUSEL_PREFIX + "002";
  static final String MSG_003                                                        = SDUSEL_PREFIX + "003";
  static final String MSG_004                                                        = SDUSEL_PREFIX + "004";
  static final String MSG_005                                                        = SDUSEL_PREFIX + "005";
  static final String MSG_006                                                        = SDUSEL_PREFIX + "006";
  static final String MSG_007                                                        = SDUSEL_PREFIX + "007";
  static final String MSG_008                                                        = SDUSEL_PREFIX + "008";
  static final String MSG_009                                                        = SDUSEL_PREFIX + "009";
  static final String MSG_010                                                        = SDUSEL_PREFIX + "010";
  static final String MSG_011                                                        = SDUSEL_PREFIX + "011";
  static final String MSG_012                                                        = SDUSEL_PREFIX + "012";
  static final String MSG_013                                                        = SDUSEL_PREFIX + "013";
  static final String MSG_014                                                        = SDUSEL_PREFIX + "014";
  static final String MSG_015                                                        = SDUSEL_PREFIX + "015";
  static final String MSG_016                                                        = SDUSEL_PREFIX + "016";
  static final String MSG_017                                                        = SDUSEL_PREFIX + "017";
  static final String MSG_018                                                        = SDUSEL_PREFIX + "018";
  static final String MSG_019                                                        = SDUSEL_PREFIX + "019";
  static final String MSG_020                                                        = SDUSEL_PREFIX + "020";
  static final String MSG_021                                                        = SDUSEL_PREFIX + "021";
  static final String MSG_022                                                        = SDUSEL_PREFIX + "022";
  static final String MSG_023                                                        = SDUSEL_PREFIX + "023";
  static final String MSG_024                                                        = SDUSEL_PREFIX + "024";
  static final String MSG_025                                                        = SDUSEL_PREFIX + "025";
  static final String MSG_026                                                        = SDUSEL_PREFIX + "026";
  static final String MSG_027                                                        = SDUSEL_PREFIX + "027";
  static final String MSG_028                                                        = SDUSEL_PREFIX + "028";
  static final String MSG_029                                                        = SDUSEL_PREFIX + "029";

  static final String MSG_030                                                        = SDUSEL_PREFIX + "030";
  static final String MSG_031                                                        = SDUSEL_PREFIX + "031";
  static final String MSG_032                                                        = SDUSEL_PREFIX + "032";
  /**
   * From here on, constant names add a readable suffix after the number. The suffix exists only in
   * the Java name; the key still ends in the bare three digits, so this one is
   * "msg.j2ee.tools.sduselection.033".
   */
  static final String MSG_033_USED_UTL_COMPS_MISSING                                 = SDUSEL_PREFIX + "033";
  static final String MSG034_DIALOG_PASSED_OK                                        = SDUSEL_PREFIX + "034";
  static final String MSG035_DIALOG_INITIAL                                          = SDUSEL_PREFIX + "035";
  static final String MSG042_UTL_UPDATE                                              = SDUSEL_PREFIX + "042";
  /**
   * JointComponentsProvider.filterComponents logs this key at info level, with the component's
   * full name, for each additional component it drops. It drops these before it builds the list of
   * components it shows.
   */
  static final String MSG044_WILL_PREVENT_ADDITIONAL_COMPONENT_FOR_DISPLAING         = SDUSEL_PREFIX + "044";
  static final String MSG047_ERROR_DURING_REINITIALIZE_OF_TARGET_VECTOR              = SDUSEL_PREFIX + "047";
  static final String MSG048_ONE_UTL_UPDATE_OK                                       = SDUSEL_PREFIX + "048";
  static final String MSG052_UTL_UPDATE_AS_SKIP                                      = SDUSEL_PREFIX + "052";
  static final String MSG053_TARGET_RELEASE_VECTOR_FINGERPRINTS_EQUAL                = SDUSEL_PREFIX + "053";

  static final String MSG073_SHOW_DETAILS                                            = SDUSEL_PREFIX + "073";
  static final String MSG074                                                         = SDUSEL_PREFIX + "074";
  static final String MSG075                                                         = SDUSEL_PREFIX + "075";
  static final String MSG076                                                         = SDUSEL_PREFIX + "076";
  static final String MSG077_LIST_OD_SCS                                             = SDUSEL_PREFIX + "077";
  static final String MSG078                                                         = SDUSEL_PREFIX + "078";
  static final String MSG079                                                         = SDUSEL_PREFIX + "079";

  static final String MSG080                                                         = SDUSEL_PREFIX + "080";
  static final String MSG081_COMPONENT_HAS_NO_ARCHIVE_LOCATION                       = SDUSEL_PREFIX + "081";

  static final String MSG082_COMP_ROOT_LEVEL_DC_IGNORED                              = SDUSEL_PREFIX + "082";
  static final String MSG083_WE_GOT_TARGET_COMPONENT                                 = SDUSEL_PREFIX + "083";
  static final String MSG084_NO_DELIVERY_UNIT_FOR_COMP                               = SDUSEL_PREFIX + "084";
  static final String MSG085_CHECKING_FOR_UTL_UPDATE                                 = SDUSEL_PREFIX + "085";

  static final String MSG100_UTLMODIFICATION_CHECK_FAILED                            = SDUSEL_PREFIX + "100";
  /**
   * This constant's name starts with MSG100, but its key ends in "101" rather than "100". It is
   * therefore a different message from MSG100_UTLMODIFICATION_CHECK_FAILED above. When matching a
   * constant to its message text, go by the key's value, not the number in the name.
   */
  static final String MSG100_ERROR_WHILE_RETRIVE_OF_FULL__LIST_COMPONENTS            = SDUSEL_PREFIX + "101";
  static final String MSG103_NEW_TRV_DIFFERS_FROM_OLD                                = SDUSEL_PREFIX + "103";

  static final String MSG104_ADDITIONAL_USAGE                                        = SDUSEL_PREFIX + "104";
}
