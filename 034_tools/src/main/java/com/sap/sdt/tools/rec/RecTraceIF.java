/*
 * Holds shared tracing constants for the recording tools: one tracer and MessageFormat-style
 * patterns with numbered placeholders. The patterns cover loading a record file, reading its lines
 * and events, and reporting exceptions.
 */
package com.sap.sdt.tools.rec;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

public interface RecTraceIF {

    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/RecTraceIF.java#1 $";

    /**
     * An interface field is implicitly static final, so every implementor shares this one tracer,
     * fetched when the interface is initialised.
     */
    public static final TracerIF trc = TracerAdmin.getTracer();

    ////////////////////////////////////////////////////////////////////////
    //
    // Log Messages
    //
    ////////////////////////////////////////////////////////////////////////
    public static final String LOG_MSG_001 = "Loading record file {0}";
    public static final String LOG_MSG_002 = "finished loading {0}";
    public static final String LOG_MSG_003 = "Open writer to the output file";
    public static final String LOG_MSG_004 = "  Read line {0}";
    /**
     * Takes four arguments, each shown in single quotes, so empty values stay visible in the
     * trace.
     */
    public static final String LOG_MSG_005 = "  Event '{0}' '{1}' '{2}' '{3}'";
    public static final String LOG_MSG_006 = "  No recordable element found for event '{0}'";
    public static final String LOG_MSG_007 = "  Ignoring unknown event '{0}'";
    /**
     * {0} is the length, in characters, that the file was cut back to after its last line proved
     * bad.
     */
    public static final String LOG_MSG_008 = "Found bad last line, truncated file to {0} characters";

    ////////////////////////////////////////////////////////////////////////
    //
    // -- Group Log Messages L (Logical Layer) --
    //
    ////////////////////////////////////////////////////////////////////////
    public static final String LOG_MSG_L00 = "{0}";
    /**
     * The logical-layer patterns join their arguments with no separator; for example, L01 with
     * "ab" and "cd" gives "abcd".
     */
    public static final String LOG_MSG_L01 = "{0}{1}";
    public static final String LOG_MSG_L02 = "{0}{1}{2}";
    public static final String LOG_MSG_L03 = "{0}{1}{2}{3}";

    ////////////////////////////////////////////////////////////////////////
    //
    // -- Group Log Messages E (Exception) --
    //
    ////////////////////////////////////////////////////////////////////////
    public static final String LOG_MSG_E01 = "Exception {0}.";

}
