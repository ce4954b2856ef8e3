/*
 * Holds the message keys that PortsDetector630 passes to its logger and to PortsDetectorException.
 * Each key is the shared prefix plus a three-digit suffix, so 001 becomes
 * msg.j630.portsdetector.001.
 */
package com.sap.sdt.j630.portsdetector;

public interface MsgIdConstants {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/portsdetector/MsgIdConstants.java#1 $";

	/**
	 * Every key below is built from this prefix, so changing it renames all thirteen keys at once.
	 */
	public static final String PORTS_DETECTOR_630 = "msg.j630.portsdetector.";
	
	/**
	 * In PortsDetector630, 001 is logged before each service lookup, 002 to 012 report the
	 * individual ports found, 004 marks a failed lookup, and 013 an unknown http port type.
	 */
	public static final String PORTS_DETECTOR_630_001 = PORTS_DETECTOR_630 + "001";
	public static final String PORTS_DETECTOR_630_002 = PORTS_DETECTOR_630 + "002";
	public static final String PORTS_DETECTOR_630_003 = PORTS_DETECTOR_630 + "003";
	public static final String PORTS_DETECTOR_630_004 = PORTS_DETECTOR_630 + "004";
	public static final String PORTS_DETECTOR_630_005 = PORTS_DETECTOR_630 + "005";
	public static final String PORTS_DETECTOR_630_006 = PORTS_DETECTOR_630 + "006";
	public static final String PORTS_DETECTOR_630_007 = PORTS_DETECTOR_630 + "007";
	public static final String PORTS_DETECTOR_630_008 = PORTS_DETECTOR_630 + "008";
	public static final String PORTS_DETECTOR_630_009 = PORTS_DETECTOR_630 + "009";
	public static final String PORTS_DETECTOR_630_010 = PORTS_DETECTOR_630 + "010";
	public static final String PORTS_DETECTOR_630_011 = PORTS_DETECTOR_630 + "011";
	public static final String PORTS_DETECTOR_630_012 = PORTS_DETECTOR_630 + "012";
	public static final String PORTS_DETECTOR_630_013 = PORTS_DETECTOR_630 + "013";
}
