/*
 * Describes how to run jcmon against one engine instance and how to read its output to decide
 * whether that instance has started or stopped. The executable, directory, arguments, environment
 * and a fixed standard-input menu sequence all come from the shared EngineProperties. For each of
 * the four check actions, getOutputConditions names one stdout condition. checkOutput then scans
 * jcmon's output for dispatcher and server status lines and turns them into a yes or no for that
 * condition.
 */
package com.sap.sdt.j630.engine;

import com.sap.sdt.j2ee.tools.engine.EngineProperties;
import com.sap.sdt.tools.env.Environment;
import com.sap.sdt.tools.procx.AbstractOsProcessDetails;
import com.sap.sdt.util.misc.Variable;
import com.sap.sdt.util.value.StringValue;
import com.sap.sdt.util.value.ValueIF;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Process details for running jcmon to check the state of an engine.
 */
public class JcmonDetails extends AbstractOsProcessDetails {

    /**
     * The RCS information string
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/engine/JcmonDetails.java#1 $";

    // Internal constants
    private static final String JCMON_NAME = "jcmon";
    /**
     * Joined directly to the absolute path of the instance profile, with no space between them, to
     * form one argument.
     */
    private static final String JCMON_PF_ARG = "pf=";
    private static final String JCMON_MAGIC_ARG = "-magic";
    // Menu selections fed to jcmon on standard input
    private static final String JCMON_INPUT =   "20\n"
                                                + "0\n"
                                                + "0\n";

    /**
     * containsServiceName matches these substrings anywhere in a line; any line that contains
     * either one is treated as a service status line.
     */
    private static final String SERVICE_STRINGS[] = { "|dispatcher", "|server" };
    
    private static final String RUNNING_STRING = "Running";
    private static final String STARTING_STRING = "Starting";
    private static final String STOPPING_STRING = "Stopping";
    private static final String STOPPED_STRING = "Stopped";
    private static final String WAITING_STRING = "Waiting";
    
    /**
     * Matched only as a substring, so the trailing instance name in the real message does not
     * matter.
     */
    private static final String ENGINE_STOPPED_STRING = "Can't open shared memory administration"; // E.g. "Can't open shared memory administration for instance D03"
    
    private EngineProperties engineProps = null;

    /**
     * Constructs the jcmon details object 
     * @param engineProps engine properties
     */
    public JcmonDetails(final EngineProperties engineProps) {
        this.engineProps = engineProps;
    }

    /**
     * Gets the common engine properties
     * @return engine properties 
     */
    public EngineProperties getEngineProps() {
        return engineProps;
    }
    
    public String getExecutable(final String action, final Object params) {
        return JCMON_NAME;
    }

    public File getProgramPath(final String action, final Object params) {
        return engineProps.getExeDir();
    }

    public ValueIF[] getArguments(final String action, final Object params) {
        return new ValueIF[] {
            new StringValue(JCMON_PF_ARG + engineProps.getInstanceProfile().getAbsolutePath()),
            new StringValue(JCMON_MAGIC_ARG)
        };
    }

    public InputStream getInput(final String action, final Object params) {
        byte[] bytes   = null;
        try {
            bytes   = JCMON_INPUT.getBytes("UTF-8");
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            // cannot occur
        }
        // A new stream is built on each call, so every jcmon run gets the full menu sequence from
        // the start.
        return new ByteArrayInputStream(bytes);
    }

    public String getLogName(final String action, final Object params) {
        // Only the two start checks map to "start"; every other action, including unknown ones,
        // maps to "stop".
        final String actionString = (
            action.equals("check started") ||
            action.equals("check start failed"))
          ? "start" : "stop";
        // The English locale keeps upper-casing independent of the default locale. Example: action
        // "check stopped", instance number 03 and log id A give JCMON_STOP_03A.
        return (JCMON_NAME + "_" + actionString + "_" + engineProps.getInstanceNumber() + engineProps.getLogId()).toUpperCase(Locale.ENGLISH);
    }

    public Set getOutputConditions(final String action, final Object params, final boolean stdout) {
        final Set conditions = new HashSet();
        
        // Conditions are produced only for stdout and the four check actions; stderr and any other
        // action get an empty set.
        if (stdout && action.equals("check started")) {
            conditions.add("started");
        } else if (stdout && action.equals("check start failed")) {
            conditions.add("start failed");
        } else if (stdout && action.equals("check stopped")) {
            conditions.add("stopped");
        } else if (stdout && action.equals("check stop failed")) {
            conditions.add("stop failed");
        }

        return conditions;
    }

    public boolean checkOutput(final String action, final Object params, final String condition, final InputStream output, final boolean stdout) throws IOException {
        boolean result = false;

        // Each flag needs the action and the condition paired exactly as getOutputConditions
        // produced them. Any other pair leaves all four flags false, so the stream is never read
        // and the result is false.
        final boolean checkStarted = stdout && action.equals("check started") && condition.equals("started");
        final boolean checkStartFailed = stdout && action.equals("check start failed") && condition.equals("start failed");
        final boolean checkStopped = stdout && action.equals("check stopped") && condition.equals("stopped");
        final boolean checkStopFailed = stdout && action.equals("check stop failed") && condition.equals("stop failed");

        // Collect the states of the dispatcher and server lines from the jcmon output,
        // or stop reading when jcmon cannot connect to the instance.
        
        boolean oneRunning = false;
        boolean oneStarting = false;
        boolean oneStopped = false;
        boolean oneStopping = false;
        boolean oneWaiting = false;
        boolean cantConnect = false;
        boolean allRunning = false;
        boolean allStopped = false;
        
        if (checkStarted || checkStopped || checkStartFailed || checkStopFailed) {
            BufferedReader reader = null;
            String line = null;
            try {
                reader = new BufferedReader(new InputStreamReader(output, "UTF-8"));
                while ((line = reader.readLine()) != null) {
                    // The keywords are tested in a fixed order and the first match wins. A service
                    // line that contains both Running and Stopped therefore counts only as
                    // running.
                    if (containsServiceName(line)) {
                        // line contains dispatcher or server
                        if (line.indexOf(RUNNING_STRING) != -1) {
                            oneRunning = true;
                        } else if (line.indexOf(STARTING_STRING) != -1) {
                            oneStarting = true;
                        } else if (line.indexOf(STOPPED_STRING) != -1) {
                            oneStopped = true;
                        } else if (line.indexOf(STOPPING_STRING) != -1) {
                            oneStopping = true;
                        } else if (line.indexOf(WAITING_STRING) != -1) {
                            oneWaiting = true;
                        }
                    } else if (line.indexOf(ENGINE_STOPPED_STRING) != -1) {
                        cantConnect = true;
                        break;
                    }
                }
                // Example: a dispatcher line with Running and a server line with Starting set
                // oneRunning and oneStarting, so allRunning is false and "started" is not met. If
                // there are no service lines at all, oneRunning stays false and allRunning is
                // false too.
                allRunning = oneRunning && !oneStarting && !oneStopped && !oneStopping && !oneWaiting && !cantConnect;
                allStopped = oneStopped && !oneRunning && !oneStarting && !oneStopping && !oneWaiting && !cantConnect;
            } finally {
                // Closing the BufferedReader also closes the wrapped output stream. This runs even
                // when reading throws, and the IOException still propagates.
                if (reader != null) {
                    reader.close();
                }
            }

            // "stopped" is met only by the cannot-open message; every service showing Stopped is
            // not enough. "start failed" is met if any single service is Stopped or Stopping, even
            // while others are Running.
            result =

                    ((checkStarted && allRunning) ||
                    (checkStartFailed && (oneStopped || oneStopping || cantConnect)) || // Stopped, Stopping or no services running
                    (checkStopped && cantConnect) ||  // All dispatcher, servers, etc. are gone
                    (checkStopFailed && (oneRunning || oneStarting)) // Dispatcher or servers might still be running
                );

        }
        return result;
    }

    // Does the line contain a string "|dispatcher" or "|server"?
    private static boolean containsServiceName(final String line) {
        boolean result = false;
        
        // Stops at the first substring that matches.
        for (int i = 0 ; i < SERVICE_STRINGS.length ; ++i) {
            if (line.indexOf(SERVICE_STRINGS[i]) != -1) {
                result = true;
                break;
            }
        }
        
        return result;
    }
    
    public Variable[] getEnvVars(final String action, final Object params) {
        // Passes the same executable directory that getProgramPath returns to
        // Environment.addLibDir.
        return Environment.addLibDir(engineProps.getExeDir().getAbsolutePath());
    }
    
}
