/*
 * Collects the message ids used by the detector operations and their builders, each made by
 * appending a three-digit suffix to a shared prefix. Classes implement the interface to use the
 * ids unqualified, as the builder does. It extends the general diagnostics id interface, so those
 * constants are visible through it too.
 */
package com.sap.sdt.j2ee.tools.detector;

/**
 * <p>File name: MsgIdConstants.java</p>
 *
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/detector/MsgIdConstants.java#1 $";

  /**
   * Every id below starts with this prefix; for example, MSG_DETECTOR_025 evaluates to
   * msg.j2ee.tools.detector.025.
   */
  public static final String PREFIX  = "msg.j2ee.tools.detector.";

  public static final String MSG_DETECTOR_001 = PREFIX + "001";
  public static final String MSG_DETECTOR_014 = PREFIX + "014";
  public static final String MSG_DETECTOR_025 = PREFIX + "025";
  public static final String MSG_DETECTOR_027 = PREFIX + "027";
  public static final String MSG_DETECTOR_028 = PREFIX + "028";
  public static final String MSG_DETECTOR_029 = PREFIX + "029";
  public static final String MSG_DETECTOR_030 = PREFIX + "030";
  public static final String MSG_DETECTOR_031 = PREFIX + "031";
  public static final String MSG_DETECTOR_032 = PREFIX + "032";
  public static final String MSG_DETECTOR_033 = PREFIX + "033";
  public static final String MSG_DETECTOR_034 = PREFIX + "034";
  public static final String MSG_DETECTOR_035 = PREFIX + "035";
  public static final String MSG_DETECTOR_036 = PREFIX + "036";
  public static final String MSG_DETECTOR_037 = PREFIX + "037";
  public static final String MSG_DETECTOR_038 = PREFIX + "038";
  public static final String MSG_DETECTOR_039 = PREFIX + "039";
  public static final String MSG_DETECTOR_040 = PREFIX + "040";
  public static final String MSG_DETECTOR_041 = PREFIX + "041";
  public static final String MSG_DETECTOR_042 = PREFIX + "042";
  public static final String MSG_DETECTOR_043 = PREFIX + "043";
  public static final String MSG_DETECTOR_044 = PREFIX + "044";

  /**
   * Unlike the numbered ids, this one has a descriptive name, though its suffix 045 continues the
   * same sequence.
   */
  public static final String OPTIONAL_VARIABLE_WAS_NOT_DETECTED = PREFIX + "045";

}
