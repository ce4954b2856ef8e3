/*
 * Package-private trace message templates for the component detector, with {n} placeholders in
 * MessageFormat style. The texts follow the detection steps: reading components from the CVERS,
 * adding them and their subcomponents and dependencies to the components map, and falling back to
 * the SDM repository when no version data is found in the system.
 */
package com.sap.sdt.j700.compdetector;

/**
 * Trace definitions for this package.
 */
interface CompDetectorTraceIF {

  /** RCS info: */
  static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/compdetector/CompDetectorTraceIF.java#1 $";

  // Prefix: TRC_COMP_DETECTOR_
  static final String TRC_COMP_DETECTOR_001 =
    "Detecting information about DC with name {0}.";

  static final String TRC_COMP_DETECTOR_002 =
    "Detecting information about SC with name {0}.";

  static final String TRC_COMP_DETECTOR_003 =
    "Component {0} added to the components map.";

  static final String TRC_COMP_DETECTOR_004 =
    "Component {0} subcomponents set and added in the components map.";

  static final String TRC_COMP_DETECTOR_005 =
    "Component {0} added in the software components map as standalone DC.";

  static final String TRC_COMP_DETECTOR_006 =
    "Added dependecy on {0}.";

  static final String TRC_COMP_DETECTOR_007 =
    "Read all {0} components from the cVerse.";

  static final String TRC_COMP_DETECTOR_008 =
    "All {0} added to the components map.";

  /**
   * Takes two arguments: the software component name, then its vendor.
   */
  static final String TRC_COMP_DETECTOR_009 =
    "Could not detect version information in the CVERS"
  + " for software component {0}/{1}." // SC name/vendor
  + "  Will use information from SDM repository.";

  static final String TRC_COMP_DETECTOR_010 =
    "Could not detect version information in the system"
  + " for development component {0}/{1}.";

  /**
   * The third argument is the archive path read along with the component's name and vendor.
   */
  static final String TRC_COMP_DETECTOR_011 =
    "Read from SDM repository component {0}/{1} with archive location {2}."; // name/vendor/SAR path

  static final String TRC_COMP_DETECTOR_012 =
    "Read all components from the cVerse.";

  static final String TRC_COMP_DETECTOR_013 =
    "Read from SDM repository undeployed software component {0}/{1}.";

  static final String TRC_COMP_DETECTOR_014 =
    "Will use information from SDM repository for undeployed software component {0}/{1}.";

  /**
   * Arguments {2} to {4} form the three dotted version parts, so callers must pass five arguments
   * in all.
   */
  static final String TRC_COMP_DETECTOR_015 =
    "Read from SDM repository SC {0}/{1} with version {2}.{3}.{4}."; // name/vendor/version

  /**
   * The placeholders are not in text order. The provider is {8}, the last of nine arguments, while
   * location through counter use {3} to {7}, so arguments must be passed in index order.
   */
  static final String TRC_COMP_DETECTOR_016 =
    "CVers component type={0} name={1} vendor={2} provider={8} location={3} release={4}"
    + " SP={5} patch={6} counter={7}";

}
