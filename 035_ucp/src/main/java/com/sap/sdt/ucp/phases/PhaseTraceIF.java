package com.sap.sdt.ucp.phases;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * Interface containing msg- and log-constants for phases. Do not use DC00 !!!
 *
 */
public interface PhaseTraceIF
{

    /**
     * Revision identification string; it is not a log message.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseTraceIF.java#1 $";

    /**
     * Interface fields are implicitly public, static and final, so every implementing class shares
     * this one tracer and can refer to it simply as trc.
     */
    static final TracerIF trc = TracerAdmin.getTracer();

    // ---------------------------------------------------------------------------------------------------
    // Single log-msgs.
    // ---------------------------------------------------------------------------------------------------

    /**
     * Log 1st level 1: Ph 0001<BR>
     * Phase {0}, typ {1}:
     **/
    public static final String LOG_MSG_001 = "Phase {0}, typ {1}:";

    /**
     * Log 1st level 1: Ph 0002<BR>
     * ..started  at {0}
     **/
    public static final String LOG_MSG_002 = "..started  at {0}";

    /**
     * Log 1st level 1: Ph 0003<BR>
     * ..finished at {0} with status {1}
     **/
    public static final String LOG_MSG_003 = "..finished at {0} with status {1}";

    /**
     * Log 1st level 1: Ph 0004<BR>
     * ..aborted  at {0}
     **/
    public static final String LOG_MSG_004 = "..aborted  at {0}";

    /**
     * Log 1st level 1: Ph 0005<BR>
     * ..begin dialog at {0}
     **/
    public static final String LOG_MSG_005 = "..begin dialog at {0}";

    /**
     * Log 1st level 1: Ph 0006<BR>
     * ..end   dialog at {0}
     **/
    public static final String LOG_MSG_006 = "..end   dialog at {0}";

    /**
     * Log 1st level 1: Ph 0007<BR>
     * ....parameter {0}={1}
     **/
    public static final String LOG_MSG_007 = "....parameter {0}={1}";

    /**
     * Logmsg: "Exception: {0}"
     */
    public static final String LOG_MSG_E01 = "Exception: {0}";

    /**
     * Log 1st level 1: Ph 0010<BR>
     * Checking phase parameters: {0}
     **/
    public static final String LOG_MSG_010 = "Checking phase parameters: {0}";

    /**
     * Log 1st level 1: Ph 0011<BR>
     * Building process list..
     **/
    public static final String LOG_MSG_011 = "Building process list..";

    /**
     * Log 1st level 1: Ph 0012<BR>
     * Validating external processes..
     **/
    public static final String LOG_MSG_012 = "Validating external processes..";

    /**
     * Log 1st level 1: Ph 0013<BR>
     * Starting process execution.
     **/
    public static final String LOG_MSG_013 = "Starting process execution.";

    /**
     * Log 1st level 1: Ph 0014<BR>
     * Building operation list..
     **/
    public static final String LOG_MSG_014 = "Building operation list..";

    /**
     * Log 1st level 1: Ph 0015<BR>
     * Validating fso operations..
     **/
    public static final String LOG_MSG_015 = "Validating fso operations..";

    /**
     * Log 1st level 1: Ph 0016<BR>
     * Starting operations execution..
     **/
    public static final String LOG_MSG_016 = "Starting operations execution..";

    /**
     * Log 1st level 2: Ph 0017<BR>
     * Reading input file..
     **/
    public static final String LOG_MSG_017 = "Reading input file..";

    /**
     * Log 1st level 2: Ph 0018<BR>
     * Updating variables in variableHandler..
     **/
    public static final String LOG_MSG_018 = "Updating variables in variableHandler..";

    /**
     * Log 1st level 2: Ph 0019<BR>
     * Variable added successfully: name:{0}, value:{1}
     **/
    public static final String LOG_MSG_019 = "Variable added successfully: name:{0}, value:{1}";

    /**
     * Log 1st level 2: Ph 0020<BR>
     * Variable updated successfully: name:{0}, value{1}
     **/
    public static final String LOG_MSG_020 = "Variable updated successfully: name:{0}, value{1}";

    /**
     * Log 1st level 2: Ph 0021<BR>
     * Reading file {0}
     **/
    public static final String LOG_MSG_021 = "Reading file {0}";

    /**
     * Log 1st level 2: Ph 0022<BR>
     * Extracting archives listed in {0}
     **/
    public static final String LOG_MSG_022 = "Extracting archives listed in {0}";

    /**
     * Log 2nd level: Msg 0025<BR>
     * Task \"{0}\" executed successfully.
     **/
    public static final String LOG_MSG_025 = "Task \"{0}\" executed successfully.";

    /**
     * {0} takes the name of the field that has no validators. Like the LOG_MSG constants above,
     * this is a pattern with positional placeholders, so {0} is the first argument passed with the
     * message and {1} the second.
     */
    public static final String NO_VALIDATORS_FOUND = "There is no validators assigned to the field with name: {0}!";
    
    
    //----------------------------------------------------------
    //Development mode log messages
    //----------------------------------------------------------
    public static final String LOG_DEVELOPMENT_MODE_START = "Develpment mode: start loging";
    
    /**
     * Pairs with LOG_DEVELOPMENT_MODE_START to bracket the output logged in development mode.
     * Neither text has placeholders, so no arguments are needed.
     */
    public static final String LOG_DEVELOPMENT_MODE_END = "Develpment mode: end loging";


}
