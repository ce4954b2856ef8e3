/*
 * Holds trace message templates for running an OS process: obtaining its details, starting and
 * exiting it, checking its return code and its stdout and stderr, and pre- and postprocessing
 * actions. Each numbered placeholder such as {0} takes the matching argument passed along with the
 * text, as the trace calls with arguments do.
 */
package com.sap.sdt.tools.procx;

/**
 * This interface is a collection of trace message texts 
 * of this component development component.
 */
public interface ToolsTraceIF {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/procx/ToolsTraceIF.java#1 $";

    public static final String TRC_DETAILS_OBTAINED =
        "Obtained process details implementation: {0}";   
    /**
     * Takes three arguments, in this order: executable name, program path and working directory.
     */
    public static final String TRC_DETAILS_RETRIEVED =
        "Retrieved process details. Executable name is \"{0}\", program path is "
            + "\"{1}\", working directory is \"{2}\".";
    public static final String TRC_RUNNING_OS_PROC = 
        "Running OS process \"{0}\" ...";
    public static final String TRC_OS_PROC_EXITED = 
        "OS process \"{0}\" exited with value {1}.";
    /**
     * The second argument is the outcome of the check, quoted as given.
     */
    public static final String TRC_RC_CHECKED =  
        "Return code check for process \"{0}\" returned \"{1}\".";
    public static final String TRC_STDOUT_CHECKED =  
        "Stdout check for process \"{0}\" returned \"{1}\".";
    public static final String TRC_STDERR_CHECKED =  
        "Stderr check for process \"{0}\" returned \"{1}\".";
    public static final String TRC_PREPROCESSED =
        "Preprocessed action {0} for process details {1}";
    public static final String TRC_POSTPROCESSED =
        "Postprocessed action {0} for process details {1}";
    /**
     * The argument names the default logger used instead.
     */
    public static final String TRC_NO_ADAPTER_LOGGER = 
        "No process adapter logger, using default {0}";

}
