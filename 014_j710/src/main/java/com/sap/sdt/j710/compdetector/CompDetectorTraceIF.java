/*
 * Holds the trace message patterns for component detection, with positional placeholders such as
 * {0} filled from the call's arguments by index; the package-private interface exposes them as
 * constants to classes in this package only.
 */
package com.sap.sdt.j710.compdetector;

/**
 * This is the trace ID constants interface.
 */
interface CompDetectorTraceIF {

	/** rcs info */
	static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/compdetector/CompDetectorTraceIF.java#1 $";
	
    /**
     * DC and SC lookups each take only the component name, as argument {0}.
     */
    final static String TRC_COMP_DETECTOR_001 = "Detecting information about DC with name {0}.";
    final static String TRC_COMP_DETECTOR_002 = "Detecting information about SC with name {0}.";
    final static String TRC_COMP_DETECTOR_003 = "Component {0} added to the components map.";
    final static String TRC_COMP_DETECTOR_004 = "Component {0} subcomponents set and added in the components map.";
    final static String TRC_COMP_DETECTOR_005 = "Component {0} added in the software components map as standalone DC.";
    final static String TRC_COMP_DETECTOR_006 = "Added dependecy on {0}.";
    final static String TRC_COMP_DETECTOR_007 = "Read all {0} components from the cVerse.";
    final static String TRC_COMP_DETECTOR_008 = "All {0} added to the components map.";

	/**
	 * Takes two arguments, {0} and {1}, for the software component whose version could not be
	 * found.
	 */
	final static String TRC_COMP_DETECTOR_009 = "Could not detect version information in the CVERS for software component {0}/{1}.  Will use information from SDM repository.";
	final static String TRC_COMP_DETECTOR_010 = "Could not detect version information in the system for development component {0}/{1}.";
	final static String TRC_COMP_DETECTOR_011 = "Read from deployment controller repository component {0}/{1}.";
	final static String TRC_COMP_DETECTOR_012 = "Read all components from the cVerse.";
    
    final static String TRC_COMP_DETECTOR_015 = "Read from deployment controller repository SC {0}/{1} with version {2}.{3}.{4}.";
    /**
     * Placeholder indices follow argument positions, not text order: provider is {8}, so it must
     * be passed as the ninth argument even though it prints right after vendor.
     */
    final static String TRC_COMP_DETECTOR_016 = "CVers component type={0} name={1} vendor={2} provider={8} location={3} release={4} SP={5} patch={6} counter={7}";
}
