/*
 * Package-private message ids for the component detector, each formed by appending a three-digit
 * number to one shared prefix. The interface extends the general diag MsgIdConstants, so classes
 * in this package that implement it see both sets of ids by simple name.
 */
package com.sap.sdt.j700.compdetector;

/**
 * The interface has the same simple name as the one it extends, so the parent must be written
 * fully qualified here.
 */
interface MsgIdConstants extends
            com.sap.sdt.util.diag.MsgIdConstants {

  /** RCS info: */
  static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/compdetector/MsgIdConstants.java#1 $";

  // Message number prefix: "msg.compdetector.700."

  static final String COMP_DETECTOR =
    "msg.compdetector.700.";

  // Will use as prefix of all messages of the component detector.

  static final String COMP_DETECTOR_700_001 = COMP_DETECTOR + "001";

  /**
   * Each id is a concatenation of compile-time constants, so it is itself a constant and can be
   * used wherever a constant expression is required.
   */
  static final String COMP_DETECTOR_700_002 = COMP_DETECTOR + "002";

  static final String COMP_DETECTOR_700_003 = COMP_DETECTOR + "003";

  static final String COMP_DETECTOR_700_004 = COMP_DETECTOR + "004";

  static final String COMP_DETECTOR_700_005 = COMP_DETECTOR + "005";

  static final String COMP_DETECTOR_700_006 = COMP_DETECTOR + "006";

  static final String COMP_DETECTOR_700_007 = COMP_DETECTOR + "007";

  static final String COMP_DETECTOR_700_008 = COMP_DETECTOR + "008";

  static final String COMP_DETECTOR_700_009 = COMP_DETECTOR + "009";

  static final String COMP_DETECTOR_700_010 = COMP_DETECTOR + "010";

  static final String COMP_DETECTOR_700_011 = COMP_DETECTOR + "011";

  static final String COMP_DETECTOR_700_012 = COMP_DETECTOR + "012";

  static final String COMP_DETECTOR_700_013 = COMP_DETECTOR + "013";

  static final String COMP_DETECTOR_700_014 = COMP_DETECTOR + "014";

  static final String COMP_DETECTOR_700_015 = COMP_DETECTOR + "015";

  static final String COMP_DETECTOR_700_016 = COMP_DETECTOR + "016";

  static final String COMP_DETECTOR_700_017 = COMP_DETECTOR + "017";

  static final String COMP_DETECTOR_700_018 = COMP_DETECTOR + "018";

  static final String COMP_DETECTOR_700_019 = COMP_DETECTOR + "019";

  static final String COMP_DETECTOR_700_020 = COMP_DETECTOR + "020";

  static final String COMP_DETECTOR_700_021 = COMP_DETECTOR + "021";

  static final String COMP_DETECTOR_700_022 = COMP_DETECTOR + "022";

  /**
   * The numbers run from 001 to 023 without gaps. A new id would take 024 to stay unique under the
   * shared prefix.
   */
  static final String COMP_DETECTOR_700_023 = COMP_DETECTOR + "023";
}
