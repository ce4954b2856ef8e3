/*
 * Describes the OS commands that start and stop one engine instance, choosing among them by
 * EngineProperties flags. To start, an SCS instance or EhP installer runs startsap, an add-in
 * upgrade runs jcontrol, and any other instance runs sapstart. To stop, an add-in upgrade that is
 * neither SCS nor EhP runs kill with a shutdown signal and the J process pid; otherwise sh runs
 * the shutdown script in the work directory. getExecutable, getProgramPath and getArguments repeat
 * the same flag tests so that name, directory and arguments agree. getLogName and getEnvVars build
 * on the other getters.
 */
package com.sap.sdt.j630.engine;

import com.sap.sdt.j2ee.tools.engine.EngineProperties;
import com.sap.sdt.tools.env.Environment;
import com.sap.sdt.tools.procx.AbstractOsProcessDetails;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.misc.Variable;
import com.sap.sdt.util.value.StringValue;
import com.sap.sdt.util.value.ValueIF;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Process details for starting and stopping engines.
 */
public class StartStopDetails extends AbstractOsProcessDetails {
    
    /**
     * The RCS information string
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/engine/StartStopDetails.java#1 $";
    
    private static TracerIF trc = TracerAdmin.getTracer();
    
    // Internal constants
    private static final String SAPSTART_NAME = "sapstart";
    private static final String SHUTDOWN_SAP_NAME = "shutdown.sap";
    private static final String SH_NAME = "sh";
    private static final String JCONTROL_NAME = "jcontrol";
    private static final String KILL_NAME = "kill";
    private static final String STARTSAP_NAME = "startsap";
    
    private static final String PF_ARG = "pf=";
    private static final String SHUTDOWN_SIGNAL = "-2";
    
    protected static final String DSAPSTART = "-DSAPSTART=1";
    protected static final String STARTSAP_PARAM = "r3";    

    private EngineProperties engineProps = null;

    /**
     * Constructs the ProcessDetails object for starting and stopping engines
     * @param engineProps engine properties
     */
    public StartStopDetails(final EngineProperties engineProps) {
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
        String name = null;
        // Any action other than "start" or "stop" returns null.
        if (action.equals("start")) {
            // The order of the tests matters: an SCS instance that is also an add-in upgrade still
            // starts with startsap.
            if (getEngineProps().isScsInstance() || getEngineProps().isEhPInstaller()) {
                name = STARTSAP_NAME;
            } else if (getEngineProps().isAddinUpgrade() && !getEngineProps().isEhPInstaller()) {
                name = JCONTROL_NAME;
            } else {
                name = SAPSTART_NAME;
            }
        } else if (action.equals ("stop")) {
            if (getEngineProps().isAddinUpgrade() && !getEngineProps().isScsInstance() && !getEngineProps().isEhPInstaller()) {
                name = KILL_NAME;
            } else {
                name = SH_NAME;
            }
        }
        return name; 
    }

    public File getProgramPath(final String action, final Object params) {
        File dir = null;
        if (action.equals("start")) {
            final String executableName = getExecutable(action, params);
            File executable = new File(engineProps.getExeDir(), executableName);
            // The executable must exist as a regular file. The kernel exe directory is tried first
            // and the CT run directory second. If neither holds the file, dir stays null and each
            // missing path is traced.
            if (executable.isFile()) {
                dir = engineProps.getExeDir();
            } else {
                // Not in the directory of the standard kernel, so try the CT run directory.
                trc.error(this.getClass(), "Executable {0} does not exist", executable.getAbsolutePath());
                if (engineProps.getCtRunDir() != null) {
                    executable = new File(engineProps.getCtRunDir(), executableName);
                    if (executable.isFile()) {
                        dir = engineProps.getCtRunDir();
                    } else {
                        trc.error(this.getClass(), "Executable {0} does not exist", executable.getAbsolutePath());
                    }
                }
            }
        } else if (action.equals("stop")) {
            // Mirrors the stop branch of getExecutable: kill gets no directory, while sh is taken
            // from /bin.
            if (getEngineProps().isAddinUpgrade() && !getEngineProps().isScsInstance() && !getEngineProps().isEhPInstaller()) {
                dir = null;
            } else {
                dir = new File("/bin");
            }
        }
        return dir;
    }

    public ValueIF[] getArguments(final String action, final Object params) {
        ValueIF[] args = new ValueIF[] {};
        if (action.equals("start")) {
            if (engineProps.isScsInstance() || engineProps.isEhPInstaller()) {
                args = new ValueIF[] {
                        new StringValue(STARTSAP_PARAM), new StringValue(engineProps.getInstanceName()), new StringValue(engineProps.getHostName())
                };
            } else if (engineProps.isAddinUpgrade() && !getEngineProps().isEhPInstaller()) {
                // String concatenation uses the File's toString, which is the profile path as
                // stored, not forced to be absolute.
                args = new ValueIF[] {new StringValue(DSAPSTART), new StringValue(PF_ARG + engineProps.getInstanceProfile())};
            } else {
                args = new ValueIF[] { new StringValue(PF_ARG + engineProps.getStartProfile())};
            }
        } else if (action.equals("stop")) {
            if (engineProps.isAddinUpgrade() && !engineProps.isScsInstance() && !getEngineProps().isEhPInstaller()) {
                // The pid comes from getJProcessPid as a string and is passed after the shutdown
                // signal argument.
                args = new ValueIF[] {new StringValue(SHUTDOWN_SIGNAL), new StringValue(getEngineProps().getJProcessPid())};
            } else {
                // Example: with work directory /w on Unix, sh receives the single argument
                // /w/shutdown.sap.
                args = new ValueIF[] { new StringValue(engineProps.getWorkDir().getAbsolutePath() + File.separator + SHUTDOWN_SAP_NAME)};
            }
        }
        return args;
    }

    public String getLogName(final String action, final Object params) {
        // Unlike the jcmon log name, this one is not upper-cased. Example: a sapstart start with
        // instance 00 and log id A gives sapstart_start_00A; an unknown action puts the text null
        // where the executable name would be.
        return getExecutable(action, params) + "_" + action + "_" + engineProps.getInstanceNumber() + engineProps.getLogId();
    }

    public Set getReturnCodeConditions(final String action, final Object params) {
        final Set conditions = new HashSet();
        // The exit code is judged only when getInstanceType() returns 1; for every other type the
        // set is empty.
        if (engineProps.getInstanceType() == 1) {
            conditions.add("success");
        }
        return conditions;
    }

    public boolean checkReturnCode(final String action, final Object params, 
                                   final String condition, final int returnCode) {
        boolean result = false;
        
        if (engineProps.getInstanceType() == 1) {
            // The only recognised condition is "success", which holds only for exit code 0; any
            // other condition is false.
            result = condition.equals("success") ? returnCode == 0 : false;
        }
        
        return result;
    }

    public Variable[] getEnvVars(final String action, final Object params) {
        if (action.equals("start")) {
            // Uses the directory actually chosen for the executable, which may be the CT run
            // directory. When no executable was found, and for every non-start action, the
            // inherited variables are used instead.
            File exeDirPath = getProgramPath(action, params);
            if (exeDirPath != null) {
                return Environment.addLibDir(exeDirPath.getAbsolutePath());
            }
        }
        return super.getEnvVars(action, params);
    }

}
