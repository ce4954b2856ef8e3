/*
 * Holds the logging setup for the DMT main package, which is a shared tracer and a set of message
 * patterns. Classes such as Settings implement this interface to use these fields without
 * qualifying them. Each pattern marks the spots for caller-supplied values with numbered
 * placeholders such as {0} and {1}. The started, finished and failed patterns come in groups, so
 * one step can be logged from its start to its end.
 */
package com.sap.sdt.dmt.main;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * This interface defines logging values for this package.
 * It also holds a reference to a trace writer,
 * defined by the common package.
 */

public interface MainTraceIF {

    /**
     * Carries only an identification string; no code in this package reads it.
     */
    static final String RCSINFO =
	"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/main/MainTraceIF.java#1 $";

    /**
     * Interface fields are implicitly static and final, so the tracer is fetched once, when the
     * interface is first initialized, and all implementers share that same instance.
     */
    static final TracerIF trc = TracerAdmin.getTracer();

    /*
     * Logging constants
     */
    static final String LOG_MSG_001 = "Executing command \"{0}\" ...";
    /**
     * Matches LOG_MSG_001 and takes the same command value as {0}, so the two lines can be paired
     * in a log.
     */
    static final String LOG_MSG_002 = "Executing command \"{0}\" finished.";
    static final String LOG_MSG_003 = "Command: \"{0}\"";
    static final String LOG_MSG_004 = "Descr..: \"{0}\"";
    /**
     * Takes two values: {0} is the parameter name and {1} is its value.
     */
    static final String LOG_MSG_005 = "Parameter: \"{0}\"=\"{1}\"";
    static final String LOG_MSG_006 = "Executing script: \"{0}\" in \"{1}\"";
    static final String LOG_MSG_007 = "Get DB factory for: \"{0}\", \"{1}\"";
    static final String LOG_MSG_008 = "Loading statement list file: \"{0}\"";
    static final String LOG_MSG_009 = "Loading statement list file finished.";
    static final String LOG_MSG_010 = "Executing statement list.";
    static final String LOG_MSG_011 = "Executing statement list finished.";
    static final String LOG_MSG_012 = "Executing dbinfo.";
    static final String LOG_MSG_013 = "Executing dbinfo finished.";
    static final String LOG_MSG_014 = "Hanlder namespace: \"{0}\"";
    static final String LOG_MSG_015 = "Executing dbinfo failed.";
    static final String LOG_MSG_016 = "Executing DDIC";
    static final String LOG_MSG_017 = "Execution DDIC finished";
    static final String LOG_MSG_018 = "Execution DDIC failed";
    static final String LOG_MSG_019 = "Executing script: \"{0}\" finished.";
    static final String LOG_MSG_020 = "Executing script: \"{0}\" failed.";
    static final String LOG_MSG_021 = "Executing runHandler: \"{0}\".";
    static final String LOG_MSG_022 = "Executing runHandler: \"{0}\" finished.";
    static final String LOG_MSG_023 = "Executing runHandler: \"{0}\" failed.";
    static final String LOG_MSG_024 = "Executing generate:";
    static final String LOG_MSG_025 = "Executing generate finished.";
    static final String LOG_MSG_026 = "Executing generate failed.";
    static final String LOG_MSG_027 = "DB factory created.";
    /**
     * The missing-parameter and missing-option patterns take the name of the absent item as {0}.
     */
    static final String LOG_MSG_028 = "Missing parameter: {0}";
    static final String LOG_MSG_029 = "Missing option: {0}";

    /**
     * Uses the same two-value layout as LOG_MSG_005, but for command-line options.
     */
    static final String LOG_MSG_100 = "Option: \"{0}\"=\"{1}\"";

    /**
     * Takes the exception text as {0}.
     */
    static final String LOG_MSG_E01 = "Exception: {0}";
} // MainTraceIF
