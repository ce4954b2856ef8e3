package com.sap.sdt.jspm.main;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * This interface provides the tracer for the module.
 * It also contains texts for log messages.
 * 
 * 
 */
public interface MainTraceIF
{
	/** The RCS keyword of the interface for display purposes. */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/main/MainTraceIF.java#1 $";

	/** This holds a traceIF object. */
	TracerIF trc  = TracerAdmin.getTracer();
	
	/** This holds log message for "Executing command "{0}" ...". */
	String LOG_MSG_001 = "Executing command \"{0}\" ...";
	/** This holds log message for "Executing command "{0}" finished.". */
	String LOG_MSG_002 = "Executing command \"{0}\" finished.";
	/** This holds log message for "Command: "{0}"". */
	String LOG_MSG_003 = "Command: \"{0}\"";
	/** This holds log message for "Descr..: "{0}"". */
	String LOG_MSG_004 = "Descr..: \"{0}\"";
	/** This holds log message for "Parameter: "{0}"="{1}"". */
	String LOG_MSG_005 = "Parameter: \"{0}\"=\"{1}\"";
	
	/** This hold an exception. */
	String LOG_MSG_E01 = "Exception: {0}";
	
}
