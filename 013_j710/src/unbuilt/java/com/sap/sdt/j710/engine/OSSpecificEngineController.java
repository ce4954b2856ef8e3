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
 * An OSSpecificEngineController is an abstract controller class for
 * engines controlled through OS processes. This class should never be 
 * instantiated directly by clients.
 */
public abstract class OSSpecificEngineController extends AbstractEngineController
{
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/engine/OSSpecificEngineController.java#1 $";

  /** The period of checking the state of the engine when starting/stopping it */
  private final static int CHECK_PERIOD = 10;


  /**
   * Constructs an EngineController object, using the parameters
   * contained in the EngineProperties object.
   *
   * @param engineProps Object containing the properties for this controller.
   */
  public OSSpecificEngineController(EngineProperties engineProps)
  {
    super(engineProps);
  }


  /** See base class. */
  public void startEngineE(int timeToWait)
        throws EngineAlreadyRunningException,
               ControllerProcessException,
               EngineNotStartedException
  {
    // Starting and waiting are separate steps; the wait runs only if startEngine returns without
    // throwing.
    trc.entering(getClass(), "startEngineE()", new Object[] {Integer.valueOf(timeToWait)});

    startEngine();
    waitEngineStart(timeToWait);

    trc.exiting(getClass());
  }


  /** See base class. */
  public void stopEngineE(int timeToWait)
        throws EngineAlreadyStoppedException,
               ControllerProcessException,
               EngineNotStoppedException
  {
    // Stopping and waiting are separate steps; the wait runs only if stopEngine returns without
    // throwing.
    trc.entering(getClass(), "stopEngineE()", new Object[] {Integer.valueOf(timeToWait)});

    stopEngine();
    waitEngineStop(timeToWait);

    trc.exiting(getClass());
  }


  /** See base class. */
  public boolean engineRunning()
        throws ControllerProcessException
  {
    boolean result;

    trc.path(getClass(), "Entering engineRunning()");

    final String action = "check started";
    final String instance = engineProps.getInstanceNumber();
    final String host = engineProps.getHostName();

    try
    {
      // The check action takes no arguments. The result comes from the return code rules in
      // checkReturnCodeCustom: true means running. It is logged as I023, the same message
      // waitForEngine uses after a start, or otherwise as I024.
      result = runOsProcess(action, null);
    }
    catch (ProcessAdapterException e)
    {
      // Process failures reach callers only as ControllerProcessException, carrying the action and
      // the instance number.
      throw new ControllerProcessException(action, instance, e);
    }

    // log message and return
    getLogger().info(getClass(),
                     (result ? "msg.j2ee.tools.engine.I023" : "msg.j2ee.tools.engine.I024"),
                     instance,
                     host);

    trc.path(getClass(), "engineRunning() returning {0}", Boolean.valueOf(result));
    return result;
  }


  /** See base class. */
  public boolean engineStopped()
        throws ControllerProcessException
  {
    boolean result;

    trc.path(getClass(), "Entering engineStopped()");

    final String action = "check stopped";
    final String instance = engineProps.getInstanceNumber();
    final String host = engineProps.getHostName();

    try
    {
      // This asks the external check instead of negating engineRunning. The result depends only on
      // the return code rules for "check stopped", logged as I021 or I022.
      result = runOsProcess(action, null);
    }
    catch (ProcessAdapterException e)
    {
      throw new ControllerProcessException(action, instance, e);
    }

    // log message and return
    getLogger().info(getClass(),
                     (result ? "msg.j2ee.tools.engine.I021" : "msg.j2ee.tools.engine.I022"),
                     instance,
                     host);

    trc.path(getClass(), "engineStopped() returning {0}", Boolean.valueOf(result));
    return result;
  }


  /** See base class. */
  protected boolean checkOutputCustom(String action,
                                      Object params, 
                                      ProcessDetailsIF details,
                                      OsProcessIF process,
                                      InputStream output,
                                      boolean stdout) // true => stdout, false => stderr
        throws ConditionException, ProcessAdapterException
  {
    // Output on both stdout and stderr is always accepted, so success is decided by the return
    // code alone.
    return true;
  }


  /**
   * Waits for the engine to start/stop.
   *
   * @param act The action of this operation ("start" or "stop")
   * @param timeToWait The number of seconds to wait until the engine starts/stops. Values of
   *                   0 or less are replaced by 3600 seconds.
   * @return true if engine started/stopped before the end of the timeout period, else false
   * @exception ControllerProcessException if an error occurs during execution of the controller 
   *                                       program
   */
  protected boolean waitForEngine(String act, int timeToWait)
        throws ControllerProcessException
  {
    boolean result = false;
    String action;
    String okMessage;
    final String instance = engineProps.getInstanceNumber();
    final String host = engineProps.getHostName();

    trc.path(getClass(), "Entering waitForEngine({0}, {1})", act, Integer.valueOf(timeToWait));

    // set action
    ArrayList args = new ArrayList();
    // Any act other than "start", ignoring case, is treated as stop. A null act throws.
    if (act.equalsIgnoreCase("start")) 
    {
      action = "wait for started";
      okMessage = "msg.j2ee.tools.engine.I023";
    }
    else
    {
      action = "wait for stopped";
      okMessage = "msg.j2ee.tools.engine.I021";
    }
    
    // check timeToWait
    if (timeToWait <= 0) timeToWait = 3600;

    // prepare arguments and run external program
    args.add(Integer.toString(timeToWait));
    // Arguments are the timeout, then the check period. For example, timeToWait 0 gives "3600",
    // "10".
    args.add(Integer.toString(CHECK_PERIOD));
    
    try {
        // "wait for started" and "wait for stopped" get no special case in checkReturnCodeCustom,
        // so the superclass success condition decides the result.
        result = runOsProcess(action, args);
    } catch (ProcessAdapterException e) {
        throw new ControllerProcessException(action, instance, e);
    }

    // log message and return
    getLogger().info(getClass(), okMessage, instance, host);

    // This traces timeToWait after replacement, so a caller's 0 shows as 3600.
    trc.path(getClass(), "waitForEngine({0}, {1}) returning {2}", new Object[] {act, Integer.valueOf(timeToWait), Boolean.valueOf(result)});
    return result;
  }


  /**
   * Checks whether the return code of the operation represents success like the superclass
   * method, but also checks whether check scripts return correct values. For instance, if
   * the check for "check started" is performed, the return code is interpreted as "engine
   * is started" (true) or "engine is not started" (false). 
   * See base class for a description of the parameters and return value.
   */
  @Override
  protected boolean checkReturnCodeCustom(String action,
                                          Object params, 
                                          ProcessDetailsIF details,
                                          int rc)
        throws ConditionException, ProcessAdapterException
  {
    // The superclass result is the fallback when the action has no dedicated "started" or
    // "stopped" condition.
    Set conditions = details.getReturnCodeConditions(action, params);
    boolean result = super.checkReturnCodeCustom(action, params, details, rc);

    if (action.equals("check started"))
    {
      // If "started" condition is specified, use it to check the suitability of the check script
      // return code. Otherwise the normal "success" condition (or rather its superclass 
      // representation) is used.
      if (conditions.contains("started"))
      {
        // This replaces the superclass result instead of combining with it, so a return code
        // meaning "not started" yields false rather than an error.
        result = details.checkReturnCode(action, params, "started", rc);
      }
    }
    else if (action.equals("check stopped"))
    {
      // If "stopped" condition is specified, use it to check the suitability of the check script
      // return code. Otherwise the normal "success" condition (or rather its superclass 
      // representation) is used.
      if (conditions.contains("stopped"))
      {
        // As with "started", the dedicated condition fully replaces the superclass result.
        result = details.checkReturnCode(action, params, "stopped", rc);
      }
    }

    trc.debug(getClass(), 
              "checkReturnCodeCustom: action={0} rc={1} => result={2}", 
              new Object[] {action,
                            Integer.valueOf(rc),
                            Boolean.valueOf(result)});

    return result;
  }
}
