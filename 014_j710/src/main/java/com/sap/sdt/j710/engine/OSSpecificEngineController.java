package com.sap.sdt.j710.engine;

import com.sap.sdt.j2ee.tools.engine.AbstractEngineController;
import com.sap.sdt.j2ee.tools.engine.ControllerProcessException;
import com.sap.sdt.j2ee.tools.engine.EngineAlreadyRunningException;
import com.sap.sdt.j2ee.tools.engine.EngineAlreadyStoppedException;
import com.sap.sdt.j2ee.tools.engine.EngineNotStartedException;
import com.sap.sdt.j2ee.tools.engine.EngineNotStoppedException;
import com.sap.sdt.j2ee.tools.engine.EngineProperties;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.tools.procx.ConditionException;
import com.sap.sdt.tools.procx.ProcessAdapterException;
import com.sap.sdt.tools.procx.ProcessDetailsIF;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Set;

/**
 * Checks and waits run as named OS process actions. Their outcome comes only from the return code,
 * because the output check always reports success.
 */
public abstract class OSSpecificEngineController extends AbstractEngineController {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/engine/OSSpecificEngineController.java#1 $";

    /**
     * Interval in seconds between checks for engine running/not running in a loop.
     */
    private static final int CHECK_PERIOD = 10;

    public OSSpecificEngineController(EngineProperties engineProps) {
        super(engineProps);
    }

    /**
     * Starts the engine.
     *
     * @param timeToWait time in seconds to wait until the engine
     * is started successfully
     * @exception EngineAlreadyRunningException
     * @exception ControllerProcessException
     * @exception EngineNotStartedException
     */
    public void startEngineE(int timeToWait)
    throws EngineAlreadyRunningException,
           ControllerProcessException,
           EngineNotStartedException {
        trc.entering(this.getClass(), "startEngineE()",
            new Object[] {Integer.valueOf(timeToWait)});
        // If startEngine throws, the wait never starts.
        startEngine();
        waitEngineStart(timeToWait);
        trc.exiting(this.getClass());
    }

    /**
     * Stops the engine.
     *
     * @param timeToWait time in seconds to wait until the engine
     * is stopped successfully
     * @exception EngineAlreadyStoppedException
     * @exception ControllerProcessException
     * @exception EngineNotStoppedException
     */
    public void stopEngineE(int timeToWait)
    throws EngineAlreadyStoppedException,
           ControllerProcessException,
           EngineNotStoppedException {
        trc.entering(this.getClass(), "stopEngineE()",
            new Object[] {Integer.valueOf(timeToWait)});
        // If stopEngine throws, the wait never starts.
        stopEngine();
        waitEngineStop(timeToWait);
        trc.exiting(this.getClass());
    }

    /**
     * Check if the engine is running (i.e. started) or
     * not (i.e. not started OR starting OR stopping).
     * @return TRUE if the engine is running, i.e. started
     * FALSE otherwise
     * @exception ControllerProcessException
     */
    public boolean engineRunning() throws ControllerProcessException {
        trc.path(this.getClass(), "Entering engineRunning()");

        String action = "check started";
        String instance = engineProps.getInstanceNumber();
        String host = engineProps.getHostName();

        boolean result;
        try {
            // The check actions take no parameters. The action name must match "check started" in
            // checkReturnCodeCustom.
            result = runOsProcess(action, null);
        } catch (ProcessAdapterException e) {
            // The failure is wrapped together with the action name and the instance number.
            throw new ControllerProcessException(action, instance, e);
        }
        getLogger().info(this.getClass(),
            result ? "msg.j2ee.tools.engine.I023" : "msg.j2ee.tools.engine.I024",
                instance, host);
        trc.path(this.getClass(), "engineRunning() returning {0}",
            Boolean.valueOf(result));
        return result;
    }

    /**
     * Check if the engine is stopped (i.e. not started) or
     * not (i.e. STILL started OR starting OR stopping for any other reason).
     * @return TRUE if the engine is stopped, i.e. not started
     * FALSE otherwise.
     * @exception ControllerProcessException
     */
    public boolean engineStopped() throws ControllerProcessException {
        trc.path(this.getClass(), "Entering engineStopped()");

        String action = "check stopped";
        String instance = engineProps.getInstanceNumber();
        String host = engineProps.getHostName();

        boolean result;
        try {
            // The action name must match "check stopped" in checkReturnCodeCustom.
            result = runOsProcess(action, null);
        } catch (ProcessAdapterException e) {
            throw new ControllerProcessException(action, instance, e);
        }
        getLogger().info(this.getClass(),
            result ? "msg.j2ee.tools.engine.I021" : "msg.j2ee.tools.engine.I022",
                instance, host);
        trc.path(this.getClass(), "engineStopped() returning {0}",
            Boolean.valueOf(result));
        return result;
    }

    /**
     * The process output is not inspected; always reports success.
     */
    protected boolean checkOutputCustom(
        String action,
        Object params,
        ProcessDetailsIF details,
        OsProcessIF process,
        InputStream output,
        boolean stdout)
    throws ConditionException, ProcessAdapterException {
        return true;
  }

    protected boolean waitForEngine(String act, int timeToWait)
    throws ControllerProcessException {
        trc.path(this.getClass(), "Entering waitForEngine({0}, {1})",
            act, Integer.valueOf(timeToWait));
        boolean result = false;
        String action;
        String okMessage;
        String instance = engineProps.getInstanceNumber();
        String host = engineProps.getHostName();
        ArrayList args = new ArrayList();

        // Any act other than "start", in any case, is treated as a stop. A null act throws
        // NullPointerException.
        if (act.equalsIgnoreCase("start")) {
            action = "wait for started";
            okMessage = "msg.j2ee.tools.engine.I023";
        } else {
            action = "wait for stopped";
            okMessage = "msg.j2ee.tools.engine.I021";
        }

        // no positive wait time given: wait up to one hour
        if (timeToWait <= 0) {
            timeToWait = 3600;
        }
        // Arguments are positional: total wait in seconds, then poll interval. For example,
        // timeToWait 600 gives ["600", "10"], and 0 gives ["3600", "10"].
        args.add(Integer.toString(timeToWait));
        args.add(Integer.toString(CHECK_PERIOD));
        try {
            result = runOsProcess(action, args);
        } catch (ProcessAdapterException e) {
            throw new ControllerProcessException(action, instance, e);
        }
        getLogger().info(this.getClass(), okMessage, instance, host);
        // The trace shows timeToWait after the one-hour default has been applied.
        trc.path(this.getClass(), "waitForEngine({0}, {1}) returning {2}",
            new Object[] {act, Integer.valueOf(timeToWait), Boolean.valueOf(result)});
        return result;
    }

    /**
     * Interpret the return code. For the "check started" and "check stopped"
     * actions the "started" and "stopped" return code conditions are used,
     * if defined; otherwise the result of the superclass is returned.
     *
     *  @param action - the current executing action
     *  @param params - the parameters
     *  @param details - the os process details
     *  @param rc - the return code.
     *
     * @return boolean
     * @exception ConditionException
     * @exception ProcessAdapterException
     */
    @Override
    protected boolean checkReturnCodeCustom(
        String action,
        Object params,
        ProcessDetailsIF details,
        int rc)
    throws ConditionException, ProcessAdapterException {
        // The superclass result is the default. It is replaced only for the two check actions, and
        // only when the matching "started" or "stopped" condition is defined for the action.
        Set conditions = details.getReturnCodeConditions(action, params);
        boolean result = super.checkReturnCodeCustom(action, params, details, rc);

        // Names are compared exactly, case included, against the strings used in engineRunning and
        // engineStopped.
        if (action.equals("check started")) {
            if (conditions.contains("started")) {
                result = details.checkReturnCode(action, params, "started", rc);
            }
        } else if (action.equals("check stopped")) {
            if (conditions.contains("stopped")) {
                result = details.checkReturnCode(action, params, "stopped", rc);
            }
        }
        trc.debug(this.getClass(),
            "checkReturnCodeCustom: action={0} rc={1} => result={2}",
            new Object[] {action, Integer.valueOf(rc), Boolean.valueOf(result)});
        return result;
  }

}
