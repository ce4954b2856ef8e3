/*
 * Holds the message ids used by the check package's exceptions and log calls. Each MSG_nnn
 * constant maps to the key msg.j2ee.tools.check.nnn with the same number, and the id is resolved
 * through the message registry this interface extends. Classes pick the constants up by
 * implementing the interface instead of qualifying each name. The numbering has gaps, so a new id
 * should use an unused number rather than shift existing ones.
 */
package com.sap.sdt.j2ee.tools.check;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * Contains message id constants for package <code>com.sap.sdt.j2ee.tools.check</code>
 * 
 */
public interface MsgIdConstants extends MsgIdRegistry {

  /**
   * Revision keyword string kept as a constant; it is not a message id.
   */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/check/MsgIdConstants.java#1 $";

  public final static String MSG_002 = "msg.j2ee.tools.check.002";
  public final static String MSG_003 = "msg.j2ee.tools.check.003";
  public final static String MSG_004 = "msg.j2ee.tools.check.004";
  public final static String MSG_007 = "msg.j2ee.tools.check.007";
  public final static String MSG_008 = "msg.j2ee.tools.check.008";
  public final static String MSG_009 = "msg.j2ee.tools.check.009";
  public final static String MSG_010 = "msg.j2ee.tools.check.010";
  public final static String MSG_011 = "msg.j2ee.tools.check.011";
  public final static String MSG_012 = "msg.j2ee.tools.check.012";
  public final static String MSG_013 = "msg.j2ee.tools.check.013";

  public final static String MSG_015 = "msg.j2ee.tools.check.015";
  public final static String MSG_016 = "msg.j2ee.tools.check.016";
  /**
   * Used when the hot fix configuration file cannot be parsed or one of its entries is invalid.
   */
  public final static String MSG_017 = "msg.j2ee.tools.check.017";
  public final static String MSG_018 = "msg.j2ee.tools.check.018";
  public final static String MSG_019 = "msg.j2ee.tools.check.019";
  public final static String MSG_020 = "msg.j2ee.tools.check.020";
  public final static String MSG_021 = "msg.j2ee.tools.check.021";
  public final static String MSG_022 = "msg.j2ee.tools.check.022";
  public final static String MSG_023 = "msg.j2ee.tools.check.023";
  /**
   * Used for a HotFix entry with the wrong element name or without name, vendor or patchlevel.
   */
  public final static String MSG_024 = "msg.j2ee.tools.check.024";
  public final static String MSG_025 = "msg.j2ee.tools.check.025";
  /**
   * Used when more than one hot fix configuration file is found; its parameter lists the paths.
   */
  public final static String MSG_026 = "msg.j2ee.tools.check.026";
  public final static String MSG_027 = "msg.j2ee.tools.check.027";
  public final static String MSG_028 = "msg.j2ee.tools.check.028";
  public final static String MSG_029 = "msg.j2ee.tools.check.029";
  public final static String MSG_030 = "msg.j2ee.tools.check.030";
  public final static String MSG_031 = "msg.j2ee.tools.check.031";
  public final static String MSG_032 = "msg.j2ee.tools.check.032";
  public final static String MSG_033 = "msg.j2ee.tools.check.033";
  public final static String MSG_034 = "msg.j2ee.tools.check.034";
  /**
   * Negative result: at least one of the repository or directory upgrade checks returned false.
   */
  public final static String MSG_035 = "msg.j2ee.tools.check.035";
  /**
   * The server rejected the credentials (unauthorized).
   */
  public final static String MSG_036 = "msg.j2ee.tools.check.036";
  /**
   * The user lacks the permissions needed for the checks (forbidden).
   */
  public final static String MSG_037 = "msg.j2ee.tools.check.037";
  /**
   * Any other upgrade check error; the parameter is the error's localized message.
   */
  public final static String MSG_038 = "msg.j2ee.tools.check.038";
  public final static String MSG_039 = "msg.j2ee.tools.check.039";

}
