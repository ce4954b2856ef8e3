/*
 * Trace texts for the PID detector; its {0} receives the path of the PID file whose reader could
 * not be closed.
 */
package com.sap.sdt.j2ee.tools.jprocesspiddetector;

interface JProcessPidDetectorTraceIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/jprocesspiddetector/JProcessPidDetectorTraceIF.java#1 $";
	
	// trace messages
	public static final String JC_PID_DET_01 = "Could not close the reader to {0}.";

}
