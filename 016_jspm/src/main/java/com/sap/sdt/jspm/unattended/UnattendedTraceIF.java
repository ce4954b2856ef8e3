/*
 * Holds fixed trace texts for implementing classes; UnattendedController logs the start and end
 * texts to its tracer before and after its request loop runs.
 */
package com.sap.sdt.jspm.unattended;

/**
 * UnattendedTraceIF contains constants for using the tracer.
 */
public interface UnattendedTraceIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/unattended/UnattendedTraceIF.java#1 $";

	/**
	 * The {0} marker takes the first argument passed with the text to the tracer.
	 */
	public static final String TRC_REQUEST_RECEIVED = "Request received [{0}].";
	public static final String TRC_REQUEST_LISTENER_ADDED = "JSPMRequestListener [{0}] added.";
	public static final String TRC_RESPONSE_SEND = "Response send [{0}].";
	public static final String TRC_START_EXECUTION = "Starting execution.";
	public static final String TRC_END_EXECUTION = "End execution.";

}
