package com.sap.sdt.tools.extract;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * Tracing interface used by SDT tools 'archiver' and 'extractor'.
 */
public interface ExtractTraceIF {

    //---- constants --------------------------------------------------------------------------------------------------

    /** Revision-control system info */
    String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/ExtractTraceIF.java#1 $";

    //---- additional class-specific trace messages -------------------------------------------------------------------

    /** Trace message (operation): Operation result exists, skipping operation execution. */
    String TRC_OPERATION_01 = "Operation result exists, skipping operation execution.";

    //---- additional class-specific log messages ---------------------------------------------------------------------

    /** Log message (I101): Log message 'create'. */
    String LOG_MSG_I101 = "Creating new archive (ActionID: {0}) ...";

    /** Log message (I102): Log message 'extract'. */
    String LOG_MSG_I102 = "Extracting archive (ActionID: {0}) ...";

    /** Log message (I103): Log message 'show'. */
    String LOG_MSG_I103 = "Showing archive content (ActionID: {0}) ...";

    /** Log message (I111): Log message 'archive: <name>'. */
    String LOG_MSG_I111 = "Archive: {0}";

    /** Log message (I112): Log message 'process id: <name>'. */
    String LOG_MSG_I112 = "Process ID: {0}";

    /** Log message (I113): Log message 'running process ...'. */
    String LOG_MSG_I113 = "Running process ...";

    /** Log message (E111): Log message 'Exception thrown' (at default logging level). */
    String LOG_MSG_E111 = "[{0}] ... {1} thrown";

    /** Log message (E112): Log message 'Exception caught' (at default logging level). */
    String LOG_MSG_E112 = "[{0}] ... {1} caught";

    //---- tracer -----------------------------------------------------------------------------------------------------

    /** Runtime trace object (singleton) for loggable activities. */
    TracerIF trc = TracerAdmin.getTracer();

}
