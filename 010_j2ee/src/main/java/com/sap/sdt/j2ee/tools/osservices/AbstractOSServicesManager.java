/*
 * Manages OS services for numbered instances by running named actions through the inherited
 * runOsProcess, each with a parameter list of instance number, log name and, for install and
 * remove, a start profile. Each action builds a log name from an action prefix, the padded
 * instance string from getInstanceString and the logId. It turns a ProcessAdapterException into an
 * OSServicesException that names the log file from getFullLogName. Start and stop then poll
 * isServiceRunning once per second, and restart falls back from a waiting restart to a plain one
 * with timed retries. The last instance number and start profile are kept in fields for
 * subclasses.
 */
package com.sap.sdt.j2ee.tools.osservices;

import com.sap.sdt.tools.procx.ConditionException;
import com.sap.sdt.tools.procx.DefaultProcessAdapter;
import com.sap.sdt.tools.procx.ProcessAdapterException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.SapLoggingAdmin;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.JavaException;

import java.io.File;
import java.util.ArrayList;

public abstract class AbstractOSServicesManager extends DefaultProcessAdapter
    implements OSServicesManagerIF, OSServiceActionIF, OSServicesTraceIF, MsgIdConstants {
    /**
     * Stays null until setLogger is called. installService(int), removeService(int), the restart
     * fallback and waitSomeTime with a positive delay all dereference it, so setLogger must come
     * first.
     */
    protected LoggerIF log;
    protected OSServicesProperties osServicesProps;
    /**
     * Obtained once per instance from TracerAdmin and used for entry, exit and error tracing,
     * separate from the message logger.
     */
    protected TracerIF trc = TracerAdmin.getTracer();
    /**
     * Overwritten by each action call that takes the value, and read by subclasses through
     * getStartProfile and getInstanceNumber.
     */
    private String startProfile;
    private int instanceNumber;
    /**
     * Appended to every log name, for example logId "_A" and instance 3 give "START_SERVICE_03_A".
     * While unset it is null, and string concatenation then appends "null".
     */
    private String logId;

    public AbstractOSServicesManager(OSServicesProperties osServicesProps) {
        this.osServicesProps = osServicesProps;
    }

    /**
     * Set the logging component for this object.
     */
    public void setLogger(LoggerIF log) {
        this.log = log;
    }

    /**
     * @return log The logging component as set for this object.
     */
    public LoggerIF getLogger() {
        return log;
    }

    /**
     * @return Returns the logId.
     */
    public String getLogId() {
        return logId;
    }

    /**
     * @param logId The logId to set.
     */
    public void setLogId(String logId) {
        this.logId = logId;
    }

    /**
     * The single-argument install only logs warning MOSSERVICES005 and returns false. The overload
     * that takes a start profile does the work.
     */
    public boolean installService(int instanceNumber) throws OSServicesException {
        getLogger().warning(this.getClass(), MOSSERVICES005);
        return false;
    }

    /**
     * Only logs warning MOSSERVICES006 and returns false. The overload that takes a start profile
     * runs the remove action.
     */
    public boolean removeService(int instanceNumber) throws OSServicesException {
        getLogger().warning(this.getClass(), MOSSERVICES006);
        return false;
    }

    public boolean restartService(int instanceNumber) throws OSServicesException {
        trc.entering(getClass(), "restartService", new Object[] {instanceNumber + ""});
        this.instanceNumber = instanceNumber;
        // For instance 7 this gives "RESTART_SERVICE_WAIT_07" followed by the logId.
        String logName = "RESTART_SERVICE_WAIT_" + getInstanceString(instanceNumber)
            + getLogId();
        trc.debug(getClass(),
            "Restarting service for instance number {0}."
            , instanceNumber + "" // NOI18N
        );
        // Index 0 holds the instance number and index 1 the log name. The fallback paths replace
        // index 1, so the plain restart writes to its own log.
        ArrayList<Object> params = new ArrayList<Object>(2);
        try {
            params.add(new Integer(instanceNumber));
            params.add(logName);
            // first try to run wait restart
            if (!runOsProcess("restart service wait", params)) {
                // if wait restart was not possible then restart without waiting
                log.warning(getClass(), MOSSERVICES012, new String[] {instanceNumber + ""});
                logName = "RESTART_SERVICE_" + getInstanceString(instanceNumber)
                    + getLogId();
                params.set(1, logName);
                if (!runOsProcess("restart service", params)) {
                    throw new OSServicesException(MOSSERVICES012, new String[] {instanceNumber + ""},
                        instanceNumber, "restart service wait", getFullLogName(logName));
                }
            }
        } catch (ConditionException condE) {
            // if wait restart was not possible then restart without waiting
            log.warning(getClass(), MOSSERVICES012, new String[] {instanceNumber + ""});
            // Reached when either runOsProcess call in the try block throws ConditionException.
            // The plain restart is then retried until the restart timeout has passed.
            logName = "RESTART_SERVICE_" + getInstanceString(instanceNumber) + getLogId();
            params.set(1, logName);
            OSServicesException prcEx = null;
            // retry the restart until the restart timeout (in seconds) has elapsed
            long startTime = System.currentTimeMillis();
            // Elapsed milliseconds divided by 1000 are compared with a timeout in seconds. With a
            // timeout of 60 and a delay of 5000 ms, attempts start about every five seconds plus
            // process time, which gives roughly a dozen tries.
            while ((System.currentTimeMillis() - startTime) / 1000 < osServicesProps.getRestartServiceTimeout()) {
                // Cleared each round, so a successful attempt leaves it null and only a failure of
                // the final attempt survives the loop.
                prcEx = null;
                try {
                    if (runOsProcess("restart service", params)) {
                        break;
                    } else {
                        prcEx = new OSServicesException(MOSSERVICES012,
                            new String[] {instanceNumber + ""}, instanceNumber, "restart service wait",
                            getFullLogName(logName));
                    }
                } catch (ProcessAdapterException e) {
                    prcEx = new OSServicesException(MOSSERVICES012,
                        new String[] {instanceNumber + ""}, instanceNumber, "restart service",
                        getFullLogName(logName), e);
                }
                // Runs only after a failed attempt, because success breaks out first. The delay is
                // in milliseconds.
                waitSomeTime(osServicesProps.getRestartServiceDelayTime());
            }
            // Non-null only if the last attempt failed, so earlier failures followed by a success
            // still let the method return true.
            if (prcEx != null) {
                trc.catching(getClass(), prcEx);
                trc.throwing(getClass(), prcEx);
                throw prcEx;
            }
        } catch (ProcessAdapterException pae) {
            trc.catching(getClass(), pae);
            trc.throwing(getClass(), pae);
            // A ProcessAdapterException from either call in the try block ends the restart at
            // once, without the retry loop.
            throw new OSServicesException(MOSSERVICES012, new String[] {instanceNumber + ""},
                instanceNumber, "restart service wait", getFullLogName(logName), pae);
        }
        trc.exiting(getClass());
        return true;
    }

    /**
     * Logs MOSSERVICES013 and sleeps the given milliseconds. A zero or negative delay skips both,
     * and an exception during the sleep is traced rather than rethrown.
     */
    private void waitSomeTime(int delayTime) {
        if (delayTime > 0) {
            try {
                getLogger().info(this.getClass(), MOSSERVICES013,
                        new String[]{"WAIT", delayTime + ""});
                Thread.sleep(delayTime);
            } catch (Exception e) {
                trc.error(this.getClass(), new JavaException(e));                
            }
        }
    }

    /**
     * Runs the install action with instance number, log name and start profile. Failure surfaces
     * only as an OSServicesException with MOSSERVICES001 that wraps the ProcessAdapterException;
     * otherwise the method returns true.
     */
    public boolean installService(int instanceNumber, String startProfile)
        throws OSServicesException {
        trc.entering(getClass(), "installService", new Object[] {instanceNumber + "", startProfile});
        this.instanceNumber = instanceNumber;
        this.startProfile = startProfile;
        String logName = "INSTALL_SERVICE_" + getInstanceString(instanceNumber)
            + getLogId();
        trc.debug(getClass(),
            "Installing service for instance number {0} with start profile {1}."
            , instanceNumber + "", // NOI18N
            startProfile);
        try {
            ArrayList<Object> params = new ArrayList<Object>(3);
            params.add(new Integer(instanceNumber));
            params.add(logName);
            params.add(startProfile);
            runOsProcess("install service", params);
        } catch (ProcessAdapterException pae) {
            trc.catching(getClass(), pae);
            trc.throwing(getClass(), pae);
            throw new OSServicesException(MOSSERVICES001, new String[] {instanceNumber + ""},
                instanceNumber, "install service", getFullLogName(logName), pae);
        }
        trc.exiting(getClass());
        return true;
    }

    /**
     * Same flow as the two-argument install, but runs the remove action and reports failure with
     * MOSSERVICES002.
     */
    public boolean removeService(int instanceNumber, String startProfile)
        throws OSServicesException {
        trc.entering(getClass(), "removeService", new Object[] {instanceNumber + "", startProfile});
        this.instanceNumber = instanceNumber;
        this.startProfile = startProfile;
        String logName = "REMOVE_SERVICE_" + getInstanceString(instanceNumber)
            + getLogId();
        trc.debug(getClass(),
            "Removing service for instance number {0} with start profile {1}."
            , instanceNumber + "", // NOI18N
            startProfile);
        try {
            ArrayList<Object> params = new ArrayList<Object>(3);
            params.add(new Integer(instanceNumber));
            params.add(logName);
            params.add(startProfile);
            runOsProcess("remove service", params);
        } catch (ProcessAdapterException pae) {
            trc.catching(getClass(), pae);
            trc.throwing(getClass(), pae);
            throw new OSServicesException(MOSSERVICES002, new String[] {instanceNumber + ""},
                instanceNumber, "remove service", getFullLogName(logName), pae);
        }
        trc.exiting(getClass());
        return true;
    }

    /**
     * After the start action succeeds, polls isServiceRunning(true, ...) up to getStartTimeout()
     * times, one second apart. An interruption is traced and the method still returns true, while
     * an OSServicesException from the check propagates.
     */
    public boolean startService(int instanceNumber) throws OSServicesException {
        trc.entering(getClass(), "startService", new Object[] {instanceNumber + ""});
        this.instanceNumber = instanceNumber;
        String logName = "START_SERVICE_" + getInstanceString(instanceNumber) + getLogId();
        trc.debug(getClass(),
            "Starting service for instance number {0}."
            , instanceNumber + ""); // NOI18N
        try {
            ArrayList<Object> params = new ArrayList<Object>(2);
            params.add(new Integer(instanceNumber));
            params.add(logName);            
            runOsProcess("start service", params);
        } catch (ProcessAdapterException pae) {
            trc.catching(getClass(), pae);
            trc.throwing(getClass(), pae);
            throw new OSServicesException(MOSSERVICES003, new String[] {instanceNumber + ""},
                instanceNumber, "start service", getFullLogName(logName), pae);
        }
        try {
            trc.info(getClass(), "Wait {0} seconds to finish services starting.",
                osServicesProps.getStartTimeout());            
            // With the default isServiceRunning the first check is true, so the loop ends without
            // sleeping. A timeout of 0 skips polling entirely.
            for (int counter = 0; osServicesProps.getStartTimeout() > counter; counter++) {
                if (isServiceRunning(true, this.instanceNumber)) {
                    break;
                }
                Thread.sleep(1000);
            }
        } catch (InterruptedException e) {
            trc.error(this.getClass(), new JavaException(e));        
        }
        trc.exiting(getClass());
        return true;
    }

    /**
     * Runs the stop action, reporting failure as MOSSERVICES004, then polls until
     * isServiceRunning(false, ...) reports the service down.
     */
    public boolean stopService(int instanceNumber) throws OSServicesException {
        trc.entering(getClass(), "stopService", new Object[] {instanceNumber + ""});
        this.instanceNumber = instanceNumber;
        String logName = "STOP_SERVICE_" + getInstanceString(instanceNumber)
            + getLogId();
        trc.debug(getClass(),
            "Stopping service for instance number {0}."
            , instanceNumber + ""); // NOI18N
        try {
            ArrayList<Object> params = new ArrayList<Object>(2);
            params.add(new Integer(instanceNumber));
            params.add(logName);
            runOsProcess("stop service", params);
        } catch (ProcessAdapterException pae) {
            trc.catching(getClass(), pae);
            trc.throwing(getClass(), pae);
            throw new OSServicesException(MOSSERVICES004, new String[] {instanceNumber + ""},
                instanceNumber, "stop service", getFullLogName(logName), pae);
        }
        try {
            trc.info(getClass(), "Wait {0} seconds to finish services stopping.",
                osServicesProps.getStartTimeout());            
            // Bounded by getStartTimeout() checks, one per second. The default isServiceRunning
            // returns false here, which ends the loop at the first check.
            for (int counter = 0; osServicesProps.getStartTimeout() > counter; counter++) {
                if (!isServiceRunning(false, this.instanceNumber)) {
                    break;
                }                
                Thread.sleep(1000);
            }
        } catch (InterruptedException e) {
            trc.error(this.getClass(), new JavaException(e));
        }
        trc.exiting(getClass());
        return true;
    }

    /**
     * Service method for checking whether some service is running
     * @param starting A flag which defines should the service start or stop
     * @throws OSServicesException
     */
    protected boolean isServiceRunning(boolean starting, int instanceNum) throws OSServicesException {
        // Echoes the flag, so in this class both wait loops stop at their first check.
        return starting;
    }
    /**
     * Enables the service. Not supported by this implementation; always
     * returns false.
     */
    public boolean enableService(int instanceNumber) throws OSServicesException {
        return false;
    }

    /**
     * Disables the service. Not supported by this implementation; always
     * returns false.
     */
    public boolean disableService(int instanceNumber) throws OSServicesException {
        return false;
    }

    protected int getInstanceNumber() {
        return instanceNumber;
    }

    protected String getStartProfile() {
        return startProfile;
    }

    // instance number -1 stands for the OS collector
    protected String getInstanceString(int instanceNumber) {
        // Instance 5 gives "05", instance 12 gives "12" and -1 gives "SapOsCol". Any other value
        // below 10, including other negatives, gets a leading zero, so -3 gives "0-3".
        return (instanceNumber != -1) ? (((instanceNumber < 10)
            ? "0"
            : "") + instanceNumber) : "SapOsCol";
    }

    protected String getFullLogName(String logName) {
        // Joins the configured log directory with the bare log name and returns only the file name
        // that SapLoggingAdmin.getUniqueFile yields. That name is placed in the exception so the
        // log can be found.
        File logFile = new File(osServicesProps.getLogDir(), logName);
        return SapLoggingAdmin.getUniqueFile(logFile).getName();
    }

    /**
     * Polls isServiceRunning for the stored instanceNumber up to timeout times, one second apart,
     * and returns the last result. An interruption or an OSServicesException is traced, and the
     * method then returns false.
     */
    private boolean waitForServiceStart(int timeout) {
        boolean isRunning = false;
        try {
            trc.info(getClass(), "Wait {0} seconds to finish services starting.",
                timeout);
            for (int counter = 0; timeout > counter; counter++) {
                isRunning = isServiceRunning(true, instanceNumber);
                if (isRunning) {
                    break;
                }
                Thread.sleep(1000);
            }
        } catch (InterruptedException e) {
            trc.error(this.getClass(), new JavaException(e));
        } catch (OSServicesException e) {
        	trc.error(this.getClass(), new JavaException(e));
        }
        return isRunning;
    }
}
