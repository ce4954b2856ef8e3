/*
 * Gives implementing classes, such as Jump, the shared tracer trc and the message templates for
 * command execution and exceptions.
 */
package com.sap.sdt.ucp.main;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * An interface containing message constants used by the main program.
 */
public interface MainTraceIF
	{
	/** RCS Information */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/main/MainTraceIF.java#1 $";
	
	/** tracer */
	public static final TracerIF trc = TracerAdmin.getTracer();
	
	
	/**
	 * {0} and {1} mark where the command name, description or parameter name and value are
	 * inserted.
	 */
	public static final String LOG_MSG_001	= "Executing command \"{0}\" ...";
	public static final String LOG_MSG_002	= "Executing command \"{0}\" finished.";
	public static final String LOG_MSG_003	= "Command: \"{0}\"";
	public static final String LOG_MSG_004	= "Descr..: \"{0}\"";
	public static final String LOG_MSG_005	= "Parameter: \"{0}\"=\"{1}\"";

	public static final String LOG_MSG_E01	= "Exception: {0}";
	
	}
