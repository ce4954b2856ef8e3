/*
 * Shared tracer and message templates for tracing in this package. Numbers in braces mark
 * placeholders that are filled with arguments by position, so a template that uses {0} and {1}
 * needs two arguments. The plain numbered templates trace descriptor creation and writing and the
 * start and end of command execution.
 */
package com.sap.sdt.db.dmtif;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

public interface DmtifTraceIF {
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/DmtifTraceIF.java#1 $";

	/**
	 * One tracer, fetched from TracerAdmin when the interface is initialised and shared by every
	 * class that uses these constants.
	 */
	public static final TracerIF trc = TracerAdmin.getTracer();

	public static final String LOG_MSG_000 = "{0}";
	public static final String LOG_MSG_001 = "Ceating type {0} descriptor with name {1}:";
	public static final String LOG_MSG_002 = "Writing descriptor {0} to file {1}:";
	public static final String LOG_MSG_003 = "Descriptor {0} written to file {1}.";
	public static final String LOG_MSG_004 = "Executing command {0} with arguments {1}.";
	public static final String LOG_MSG_005 = "Execution of command {0} finished successfully.";
	public static final String LOG_MSG_006 = "Execution of command {0} finished with error.";

	/**
	 * E templates trace exceptions that are caught or thrown, with or without a detail text as the
	 * second placeholder.
	 */
	public static final String LOG_MSG_E01 = "Caught exception {0}: {1}";
	public static final String LOG_MSG_E02 = "Caught exception {0}";
	public static final String LOG_MSG_E03 = "Throwing exception {0}: {1}";
	public static final String LOG_MSG_E04 = "Throwing exception {0}";
	
}
