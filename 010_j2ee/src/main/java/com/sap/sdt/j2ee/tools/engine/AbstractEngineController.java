package com.sap.sdt.j2ee.tools.engine;

import com.sap.sdt.j2ee.tools.osservices.OSServicesException;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.tools.procx.ConditionException;
import com.sap.sdt.tools.procx.DefaultProcessAdapter;
import com.sap.sdt.tools.procx.ProcessAdapterException;
import com.sap.sdt.tools.procx.ProcessDetailsIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.io.LogFileAppender;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Set;

/**
 * The top level class for configuring engine start and stop. It includes the model related
 * methods. It provides implementation for basic start/stop methods of process adapter interface. It
 * defines some start/stop methods like: start stop, restart and wait similar to the script
 * controlling set. This component can perform script level service related functionalities as well
 * as script level access to the Java.
 */
public abstract class AbstractEngineController extends DefaultProcessAdapter implements
    EngineControllerIF, EngineTraceIF, MsgIdConstants {

  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/engine/AbstractEngineController.java#1 $";

  /** Sleep interval in milliseconds between checks. */
  private static final int SLEEP_INTERVAL = 5000;

  /** Waiting service interval. */
  private static final int WAIT_SERVICE = 2000;

  /** Trace interface reference. */
  protected static final TracerIF trc = TracerAdmin.getTracer();

  /**
   * The data model for collecting and storing engine properties.
   */
  protected EngineProperties engineProps = null;

  private boolean checkScriptExistence = false;

  private LogFileAppender logFileAppender = new LogFileAppender();

  /**
   * Constructs the engine controller.
   */
  protected AbstractEngineController(EngineProperties engineProps) {
    // engineProps is stored as given and read on every action. Instance number, host and type are
    // fetched fresh each time.
    super();
    this.engineProps = engineProps;
  }

  /**
   * @see EngineControllerIF#startEngine(int)
   */
  public void startEngine(int timeToWait) throws ControllerProcessException,
      EngineNotStartedException {

    // timeToWait is passed as text because the tracer takes a String array.
    trc.entering(getClass(), "startEngine()", new String[] {timeToWait + ""});

    try {
      startEngineE(timeToWait);
    } catch (EngineAlreadyRunningException e) {
      // An engine that is already running is logged at info level and not treated as an error.
      getLogger().info(getClass(), e.getMessage());
    }

    trc.exiting(getClass());
  }

  /**
   * Starts the engine and properly handling the error situation. This method is intended to handle
   * the actuall action start requirement.
   * 
   * @see EngineControllerIF#startEngine
   */
  public void startEngineE(int timeToWait) throws EngineAlreadyRunningException,
      ControllerProcessException, EngineNotStartedException {

    trc.entering(getClass(), "startEngineE()", new String[] {timeToWait + ""});

    final String action = "start";
    final String instance = engineProps.getInstanceNumber();
    final String host = engineProps.getHostName();

    // For a non-zero instance type this check returns false without running a script. Such
    // instances are therefore always stopped before being started.
    if (!isEngineStartsOK()) {
      try {
        stopEngine(timeToWait);
      } catch (EngineNotStoppedException e) {
        throw new EngineNotStartedException(instance, host);
      }
    }

    trc.info(getClass(), "Starting instance {0} ...", instance);

    try {

      // Only an add-in upgrade on a non-SCS instance goes through launchOsProcess. Every other
      // start goes through runOsProcess.
      if (engineProps.isAddinUpgrade() && !engineProps.isScsInstance()) {

        launchOsProcess(action, engineProps);
      } else {
        runOsProcess(action, engineProps);
      }

    } catch (ProcessAdapterException e) {
      throw new ControllerProcessException(action, instance, e);
    }

    // Gives the started process 5 sec before the first state check.
    try {
      Thread.sleep(SLEEP_INTERVAL);
    } catch (InterruptedException ie) {

      SDT.check(false, "false");
    }

    boolean started = true;

    // Only instance type 0 is polled. For other types, a start script that ends without error
    // counts as a successful start.
    if (engineProps.getInstanceType() == 0) {

      started = waitForEngine(action, timeToWait);
    }

    if (!started) {

      throw new EngineNotStartedException(instance, host);
    }

    trc.exiting(getClass());
  }

  /**
   * @see EngineControllerIF#stopEngine(int)
   */
  public void stopEngine(int timeToWait) throws ControllerProcessException,
      EngineNotStoppedException {

    trc.entering(getClass(), "stopEngine()", new String[] {timeToWait + ""});

    try {
      stopEngineE(timeToWait);
    } catch (EngineAlreadyStoppedException e) {
      // An engine that is already stopped is logged at info level and not treated as an error.
      getLogger().info(getClass(), e.getMessage());
    }

    trc.exiting(getClass());
  }

  /**
   * Stops the engine and properly handling the error situation.
   * 
   * @see EngineControllerIF#stopEngine
   */
  public void stopEngineE(int timeToWait) throws EngineAlreadyStoppedException,
      ControllerProcessException, EngineNotStoppedException {

    trc.entering(getClass(), "stopEngineE()", new String[] {timeToWait + ""});

    final String action = "stop";
    final String instance = engineProps.getInstanceNumber();

    // Lets the stop script run with the existence flag set. waitForEngine clears it before each
    // polling check.
    setCheckScriptExistence(true);

    try {
      runOsProcess(action, engineProps);
    } catch (ProcessAdapterException e) {
      throw new ControllerProcessException(action, instance, e);
    }

    try {
      Thread.sleep(SLEEP_INTERVAL);
    } catch (InterruptedException ie) {

      SDT.check(false, "false");
    }

    boolean stopped = true;

    // Only instance type 0 is polled. For other types, a stop script that ends without error
    // counts as stopped.
    if (engineProps.getInstanceType() == 0) {

      stopped = waitForEngine(action, timeToWait);
    }

    if (!stopped) {

      throw new EngineNotStoppedException(instance);
    }

    trc.exiting(getClass());
  }

  /**
   * Sequently invokes {@link #stopEngine} 'and' {@link #startEngine} methods.
   * 
   * @see EngineControllerIF#restartEngine
   */
  public void restartEngine(int timeToWait) throws ControllerProcessException,
      EngineNotStoppedException, EngineNotStartedException {

    // Uses stopEngine and startEngine rather than the E variants. An already stopped or already
    // running engine is only logged and does not abort the restart.
    trc.entering(getClass(), "restartEngine()", new String[] {timeToWait + ""});

    // just stopping the engine.
    stopEngine(timeToWait);

    try {
      Thread.sleep(SLEEP_INTERVAL);
    } catch (InterruptedException ie) {

      SDT.check(false, "false");
    }

    // now starting it.
    startEngine(timeToWait);

    try {
      // Pauses 15 sec after the start before returning.
      Thread.sleep(SLEEP_INTERVAL * 3);
    } catch (InterruptedException ie) {

      SDT.check(false, "false");
    }

    trc.exiting(getClass());
  }

  /**
   * Checks whether an engine is running. The script logic defines check procedure.
   * 
   * @return boolean True if the engine is running
   * @throw ControllerProcessException
   */
  public boolean engineRunning() throws ControllerProcessException {

    trc.entering(getClass(), "engineRunning()");

    // No script is run for non-zero instance types, and they always report not running.
    if (engineProps.getInstanceType() != 0) {

      return false;
    }

    final String action = "check started";
    final String instance = engineProps.getInstanceNumber();

    boolean result = false;

    try {
      result = runOsProcess(action, engineProps);
      // Log files are appended only after the script returns. They are skipped when it throws.
      appendProcessLogFiles();
    } catch (ProcessAdapterException e) {
      throw new ControllerProcessException(action, instance, e);
    }

    trc.exiting(getClass());

    return result;
  }

  /**
   * Checks whether an engine has been succesfully started
   * 
   * @return boolean True if the engine is starts succesfully
   * @throw ControllerProcessException
   */
  public boolean isEngineStartsOK() throws ControllerProcessException {

    trc.entering(getClass(), "engineStartFailed()");

    if (engineProps.getInstanceType() != 0) {

      return false;
    }

    final String action = "check start failed";
    final String instance = engineProps.getInstanceNumber();

    boolean result = false;

    try {
      // Runs with two extra flags, unlike "check started". A false result is treated by callers as
      // a failed start.
      result = runOsProcess(action, engineProps, false, true);
      appendProcessLogFiles();
    } catch (ProcessAdapterException e) {
      throw new ControllerProcessException(action, instance, e);
    }

    trc.exiting(getClass());

    return result;
  }

  /**
   * Checks whether the engine is stopped or not. The script logic defines check procedure.
   * 
   * @return boolean True if the engine is stopped
   * @throw ControllerProcessException
   */
  public boolean engineStopped() throws ControllerProcessException {

    trc.entering(getClass(), "engineStopped()");

    // Non-zero instance types always report not stopped without running a script.
    if (engineProps.getInstanceType() != 0) {

      return false;
    }

    final String action = "check stopped";
    final String instance = engineProps.getInstanceNumber();

    boolean result = false;

    try {
      result = runOsProcess(action, engineProps);
      appendProcessLogFiles();
    } catch (ProcessAdapterException e) {
      throw new ControllerProcessException(action, instance, e);
    }

    trc.exiting(getClass());

    return result;
  }

  /**
   * Checks whether stoping Java instance is failed.
   * 
   * @return boolean True if stoping fialed
   * @throw ControllerProcessException
   */
  private boolean engineStopFailed() throws ControllerProcessException {

    trc.entering(getClass(), "engineStopFailed()");

    // Non-zero instance types never report a stop failure.
    if (engineProps.getInstanceType() != 0) {

      return false;
    }

    final String action = "check stop failed";
    final String instance = engineProps.getInstanceNumber();

    boolean result = false;

    try {
      result = runOsProcess(action, engineProps, false, true);
      appendProcessLogFiles();
    } catch (ProcessAdapterException e) {
      throw new ControllerProcessException(action, instance, e);
    }

    trc.exiting(getClass());

    return result;
  }

  /**
   * Checks the process output according to the custom defined conditions.
   * 
   * @param action The action to be performed by the script (context dependent)
   * @param params The parameters to be send to the OS process
   * @param details The process details
   * @param process The os process the output coms from
   * @param output The stream from which the output is read
   * @param stdout true if the stdout stream should be used to check the output, otherwise stderr
   * @return boolean Returns the result from processing the OS script output
   */
  protected boolean checkOutputCustom(String action, Object params, ProcessDetailsIF details,
      OsProcessIF process, InputStream output, boolean stdout) throws ConditionException,
      ProcessAdapterException {

    // Actions and streams without a matching condition leave the result true. Only stdout is ever
    // checked, and only for the four "check ..." actions, each with its own condition name.
    boolean result = true;

    try {

      Set conditions = details.getOutputConditions(action, params, stdout);

      if (stdout && action.equals("check started") && conditions.contains("started")) {
        result = details.checkOutput(action, params, "started", output, stdout);
      } else if (stdout && action.equals("check start failed")
          && conditions.contains("start failed")) {
        result = details.checkOutput(action, params, "start failed", output, stdout);
      } else if (stdout && action.equals("check stopped") && conditions.contains("stopped")) {
        result = details.checkOutput(action, params, "stopped", output, stdout);
      } else if (stdout && action.equals("check stop failed")
          && conditions.contains("stop failed")) {
        result = details.checkOutput(action, params, "stop failed", output, stdout);
      }

    } catch (IOException e) {
      // A read failure on the output stream becomes a ProcessAdapterException carrying the action
      // and process.
      throw new ProcessAdapterException("msg.j2ee.tools.engine.E008", action, process, e
          .getMessage());
    }

    return result;
  }

  /**
   * Waits the engine to change the state from started to stopped and otherway around. The time
   * interval to check is of size 5 sec's.
   * 
   * @param action The action the method is to perform
   * @param timeToWait The time to wait before the engine is expected to change its state
   * @return boolean True if the engine has changed its state before the specified amount of time
   * @throw ControllerProcessException
   */
  @SuppressWarnings("null")
  protected boolean waitForEngine(String action, int timeToWait) throws ControllerProcessException {

    trc.entering(getClass(), "waitForEngine()", new String[] {timeToWait + ""});

    final String instance = engineProps.getInstanceNumber();
    // Elapsed time is measured from the first check. The pause that startEngineE and stopEngineE
    // take before calling here is not counted against timeToWait.
    final long timeStart = System.currentTimeMillis();
    long timeElapsed = 0;

    int timePassed;

    trc.info(getClass(), "Waiting for instance {0} to finish action \"{1}\" ...", instance, action);

    // A timeToWait of 0 means no limit: the loop runs until either the success check or the
    // failure check settles it.
    boolean hasTimeToWait = timeToWait != 0;

    boolean result = false;
    boolean inProcess = false;

    // The body runs at least once, so even a tiny timeout gets one success check and one failure
    // check.
    do {

      // The stop script runs with the flag set. Each polling check clears it, and it stays cleared
      // after the wait.
      setCheckScriptExistence(false);

      // Success is tested before failure, so a state that matches both still counts as a success.
      if (action.equals("start") && engineRunning() || action.equals("stop") && engineStopped()) {

        trc.info(getClass(), "Action \"{0}\" finished successfully on instance {1} in "
            + "{2} sec.", new Object[] {action, instance,
            (System.currentTimeMillis() - timeStart) / 1000 + ""});

        result = true;

        break;

      }
      // For "start", a false result from the "check start failed" script ends the wait as a
      // failure. For "stop", a true result from "check stop failed" does. Both checks return false
      // for a non-zero instance type, so a start wait on such an instance fails on its first pass.
      if (action.equals("start") && !isEngineStartsOK() || action.equals("stop")
          && engineStopFailed()) {

        trc.info(getClass(), "Action \"{0}\" failed on instance {1}.", action, instance);

        result = false;

        break;

      }

      // Whole seconds, truncated. For example, 7900 ms is logged as 7 sec.
      timePassed = (int) ((System.currentTimeMillis() - timeStart) / 1000);

      trc.info(getClass(), "Action \"{0}\" on instance {1} not " + "finished yet. "
          + "Time passed is {2} sec.", new String[] {action, instance, "" + timePassed});

      // sleep some time before the next check.
      try {
        Thread.sleep(SLEEP_INTERVAL);
      } catch (InterruptedException e) {

        // Continue the loop, ignoring the fact that we got an interrupt
      }

    } while (!hasTimeToWait
        || !((timeElapsed = (System.currentTimeMillis() - timeStart) / 1000) > timeToWait));
    // until the timeout exceed; without a time to wait, loop until a final state is reached

    if (timeElapsed > timeToWait) {

      trc.info(getClass(), "Action \"{0}\" on instance {1} did not finish for the specified "
          + "timeout period of {2} sec. Giving up ...", new String[] {action, instance,
          "" + timeToWait});
    }

    trc.exiting(getClass());

    return result;
  }

  /**
   * Waits the engine to change the state from started to stopped and otherway around. The time
   * interval to check is of size 5 sec's.
   * 
   * @param act The action the method is to perform
   * @param timeToWait The time to wait before the engine is expected to change its state
   * @return boolean True if the engine has changed its state before the specified amount of time
   * @throw ControllerProcessException
   */
  @SuppressWarnings("null")
  protected boolean waitForJ2EE(String act, int timeToWait) throws ControllerProcessException {

    trc.entering(getClass(), "waitForJ2EE()", new Object[] {Integer.valueOf(timeToWait)});

    boolean result = false;
    String action = act;

    try {
      ArrayList<String> args = new ArrayList<String>();

      // A non-positive timeout becomes 3600 sec. This loop therefore always has a limit, unlike
      // waitForEngine.
      if (timeToWait <= 0) {

        timeToWait = 60 * 60; // 1 hour
      }

      long startAt = System.currentTimeMillis();
      getLogger().info(getClass(), "msg.j2ee.tools.engine.I032", Integer.valueOf(timeToWait));

      boolean timeout = false;

      do {

        // let the ConditionException pass and check again later
        try {
          // The check runs with an empty argument list rather than engineProps.
          result = runOsProcess(action, args);
        } catch (ConditionException condEx) {

          trc.debug(getClass(), "Wait 5 seconds before to check whether the instance "
              + "is up and running.", condEx);
        }

        appendProcessLogFiles();

        if (result) {

          break;
        }

        // sleep some time before the next check.
        try {
          Thread.sleep(SLEEP_INTERVAL);
        } catch (InterruptedException e) {

          trc.debug(getClass(), "Sleeping thread was interrupted.", e);
        }

        // The timeout is tested only after a sleep, so at least one check always runs. The
        // comparison is >=, so a 60 sec limit gives up at 60 sec.
        if ((System.currentTimeMillis() - startAt) / 1000 >= timeToWait) {

          timeout = true;
          result = false;

          break;
        }

      } while (!timeout); // until the timeout exceed

    } catch (ProcessAdapterException e) {
      // Any other adapter failure counts as "not reached" instead of propagating.
      return false;
    }

    trc.exiting(getClass());

    return result;
  }

  protected boolean isCheckScriptExistence() {
    return checkScriptExistence;
  }

  protected void setCheckScriptExistence(boolean checkScriptExistence) {
    this.checkScriptExistence = checkScriptExistence;
  }

  protected void appendProcessLogFiles() {
    // The logger is set on every call so that the current getLogger() receives the content. stdout
    // is appended before stderr.
    logFileAppender.setLog(getLogger());
    logFileAppender.appendProcessLogFile(getStdoutFile());
    logFileAppender.appendProcessLogFile(getStderrFile());
  }

  /**
   * Starts an instance.
   */
  public void startEngine() throws ControllerProcessException, EngineNotStartedException {

    final String action = "start";
    final String instance = engineProps.getInstanceNumber();
    final String host = engineProps.getHostName();
    trc.info(getClass(), "Starting instance {0} ...", instance);

    try {
      // A single script run with no polling. A false result means the instance did not start.
      if (!runOsProcess(action, engineProps)) {

        throw new EngineNotStartedException(instance, host);
      }
    } catch (ProcessAdapterException e) {
      throw new ControllerProcessException(action, instance, e);
    }

    getLogger().info(getClass(), "msg.j2ee.tools.engine.I009", engineProps.getInstanceNumber(),
        engineProps.getHostName());
  }

  /**
   * Stops an instance.
   */
  public void stopEngine() throws ControllerProcessException, EngineNotStoppedException {

    final String action = "stop";
    final String instance = engineProps.getInstanceNumber();
    trc.info(getClass(), "Stopping instance {0} ...", instance);
    try {
      // A single script run with no polling. A false result means the instance did not stop.
      if (!runOsProcess(action, engineProps)) {

        throw new EngineNotStoppedException(instance);
      }
    } catch (ProcessAdapterException e) {
      throw new ControllerProcessException(action, instance, e);
    }

    getLogger().info(getClass(), "msg.j2ee.tools.engine.I012", engineProps.getInstanceNumber(),
        engineProps.getHostName());
  }

  public void waitEngineStart(int timeToWait) throws ControllerProcessException,
      EngineNotStartedException {

    getLogger().info(getClass(), "msg.j2ee.tools.engine.I010", engineProps.getInstanceNumber(),
        engineProps.getHostName());
    boolean started = true;
    // No instance type check is made here. timeToWait 0 waits without a limit.
    started = waitForEngine("start", timeToWait);
    if (!started) {
      throw new EngineNotStartedException(engineProps.getInstanceNumber(), engineProps
          .getHostName());
    }

    getLogger().info(getClass(), "msg.j2ee.tools.engine.I011", engineProps.getInstanceNumber(),
        engineProps.getHostName());
  }

  public void waitEngineStop(int timeToWait) throws ControllerProcessException,
      EngineNotStoppedException {

    getLogger().info(getClass(), "msg.j2ee.tools.engine.I013", engineProps.getInstanceNumber(),
        engineProps.getHostName());
    boolean stopped = true;
    // No instance type check is made here. timeToWait 0 waits without a limit.
    stopped = waitForEngine("stop", timeToWait);
    if (!stopped) {
      throw new EngineNotStoppedException(engineProps.getInstanceNumber());
    }

    getLogger().info(getClass(), "msg.j2ee.tools.engine.I014", engineProps.getInstanceNumber(),
        engineProps.getHostName());
  }

  public void waitJ2EEEngineStart(int timeToWait) throws ControllerProcessException,
      EngineNotStartedException {

    getLogger().info(getClass(), "msg.j2ee.tools.engine.I010", engineProps.getInstanceNumber(),
        engineProps.getHostName());

    boolean started = true;
    // Timeout handling follows waitForJ2EE, where values of 0 or less become one hour.
    started = waitForJ2EE("check j2ee process list start", timeToWait);
    if (!started) {

      throw new EngineNotStartedException(engineProps.getInstanceNumber(), engineProps
          .getHostName());
    }

    getLogger().info(getClass(), "msg.j2ee.tools.engine.I011", engineProps.getInstanceNumber(),
        engineProps.getHostName());
  }

  public void waitJ2EEEngineStartMinimal(int timeToWait) throws ControllerProcessException,
      EngineNotStartedException {

    getLogger().info(getClass(), "msg.j2ee.tools.engine.I010", engineProps.getInstanceNumber(),
        engineProps.getHostName());

    boolean started = true;
    started = waitForJ2EE("check j2ee process list start minimal", timeToWait);
    if (!started) {

      throw new EngineNotStartedException(engineProps.getInstanceNumber(), engineProps
          .getHostName());
    }

    getLogger().info(getClass(), "msg.j2ee.tools.engine.I011", engineProps.getInstanceNumber(),
        engineProps.getHostName());
  }

  public void waitJ2EEEngineStop(int timeToWait) throws ControllerProcessException,
      EngineNotStoppedException {

    getLogger().info(getClass(), "msg.j2ee.tools.engine.I013", engineProps.getInstanceNumber(),
        engineProps.getHostName());

    boolean stopped = true;
    stopped = waitForJ2EE("check j2ee process list stop", timeToWait);
    if (!stopped) {

      throw new EngineNotStoppedException(engineProps.getInstanceNumber());
    }

    getLogger().info(getClass(), "msg.j2ee.tools.engine.I014", engineProps.getInstanceNumber(),
        engineProps.getHostName());
  }

  public void restartSystem() throws ControllerProcessException {

    final String action = "restart system";

    trc.info(getClass(), "Restarting system {0} ...", engineProps
        .getSystemName());

    try {
      // A false script result raises a ControllerProcessException without a cause. Adapter
      // failures are wrapped with their cause.
      if (!runOsProcess(action, engineProps)) {

        throw new ControllerProcessException(action);
      }
    } catch (ProcessAdapterException e) {

      throw new ControllerProcessException(action, e);
    }

    getLogger().info(getClass(), "msg.j2ee.tools.engine.I020", engineProps.getSystemName());
  }

  public void startSystem() throws ControllerProcessException {

    final String action = "start system";

    trc.info(getClass(), "Starting system {0} ...", engineProps
        .getSystemName());

    try {
      if (!runOsProcess(action, engineProps)) {

        throw new ControllerProcessException(action);
      }
    } catch (ProcessAdapterException e) {

      throw new ControllerProcessException(action, e);
    }

    getLogger().info(getClass(), "msg.j2ee.tools.engine.I019", engineProps.getSystemName());
  }

  public void stopSystem() throws ControllerProcessException {

    final String action = "stop system";

    trc.info(getClass(), "Stopping system {0} ...", engineProps.getSystemName());

    try {
      if (!runOsProcess(action, engineProps)) {

        throw new ControllerProcessException(action);
      }
    } catch (ProcessAdapterException e) {

      throw new ControllerProcessException(action, e);
    }

    getLogger().info(getClass(), "msg.j2ee.tools.engine.I018", engineProps.getSystemName());
  }

  public void rebootJavaInstance() throws ControllerProcessException {

    final String action = "reboot java instance";

    trc.info(getClass(), "Rebooting Java instance {0} on {1} ...", engineProps
        .getInstanceNumber(), engineProps.getHostName());

    try {
      if (!runOsProcess(action, engineProps)) {

        throw new ControllerProcessException(action);
      }
    } catch (ProcessAdapterException e) {

      throw new ControllerProcessException(action, e);
    }

    getLogger().info(getClass(), "msg.j2ee.tools.engine.I025", engineProps.getInstanceNumber(),
        engineProps.getHostName());
  }

  public void rebootJavaInstance(int timeToWait) throws ControllerProcessException,
      EngineNotStartedException {

    rebootJavaInstance();

    final int SLEEP = 10; // seconds
    trc.info(getClass(), "Waiting {0} seconds for Java AS to start.", Integer.valueOf(timeToWait));

    // check if AS Java has started every 10 seconds until timeToWait is expired
    // and throw EngineNotStartedException
    final long maxTime = System.currentTimeMillis() / 1000 + timeToWait;
    int remainTime = 0;
    // The loop only runs while more than 10 sec remain. If timeToWait is 10 or less, no check is
    // made and EngineNotStartedException follows the reboot at once.
    while ((remainTime = (int) (maxTime - System.currentTimeMillis() / 1000)) > SLEEP) {

      try {
        Thread.sleep(10 * 1000); // sleep 10 seconds
      } catch (InterruptedException e) {
        trc.error(getClass(), new JavaException(e));
      }

      // Subtracts the 10 sec just slept from the value read before sleeping. For timeToWait 120,
      // the first round waits up to 110 sec in waitForEngine. remainTime is always positive here,
      // so waitForEngine never gets 0, which would mean no limit.
      remainTime -= SLEEP;
      try {
        if (waitForEngine("start", remainTime)) {

          getLogger().info(getClass(), "msg.j2ee.tools.engine.I026", engineProps.getInstanceNumber(),
              engineProps.getHostName());

          return;
        }
      } catch (ControllerProcessException e) {
        // Only a failure whose first child is a ConditionException is traced and retried. Every
        // other controller failure propagates.
        if (e.hasChilds() && e.getChilds().next() instanceof ConditionException) {
          trc.error(getClass(), e);
        } else {
          throw e;
        }
      }

      trc.info(getClass(), "Java AS not started yet. {0} seconds remaining.", Integer
          .valueOf(remainTime));
    }

    // throw exception
    throw new EngineNotStartedException(engineProps.getInstanceNumber(), engineProps.getHostName());
  }

  public void restartService() throws ControllerProcessException {

    String action = "restart service wait";

    trc.info(getClass(), "Restarting the service of instance {0} on host {1}",
        engineProps.getInstanceNumber(), engineProps.getHostName());

    try {
      // The "restart service wait" variant is tried first. If it reports false, a warning is
      // logged and plain "restart service" is run instead, followed by a 2 sec pause.
      if (!runOsProcess(action, engineProps)) {

        getLogger().warning(getClass(), "msg.j2ee.tools.engine.I030",
            new Object[] {engineProps.getInstanceNumber()});
        trc.debug(getClass(), "msg.j2ee.tools.engine.I031",
            new Object[] {engineProps.getInstanceNumber()});

        // action is reassigned so that an exception names the variant that actually failed.
        action = "restart service";

        if (!runOsProcess(action, engineProps)) {

          throw new ControllerProcessException(action);
        }

        try {
          Thread.sleep(WAIT_SERVICE);
        } catch (InterruptedException e) {
          trc.error(getClass(), new JavaException(e));
        }
      }
    } catch (ProcessAdapterException e) {

      throw new ControllerProcessException(action, e);
    }

    getLogger().info(getClass(), "msg.j2ee.tools.engine.I027", engineProps.getInstanceNumber(),
        engineProps.getHostName());
  }

  public void startService() throws ControllerProcessException {

    final String action = "start service";

    trc.info(getClass(), "Starting the service of instance {0} on host {1}",
        engineProps.getInstanceNumber(), engineProps.getHostName());

    try {
      if (!runOsProcess(action, engineProps)) {

        throw new ControllerProcessException(action);
      }
    } catch (ProcessAdapterException e) {

      throw new ControllerProcessException(action, e);
    }

    try {
      Thread.sleep(WAIT_SERVICE);
    } catch (InterruptedException e) {
      trc.error(getClass(), new JavaException(e));
    }

    getLogger().info(getClass(), "msg.j2ee.tools.engine.I028", engineProps.getInstanceNumber(),
        engineProps.getHostName());
  }

  public void stopService() throws ControllerProcessException {

    final String action = "stop service";

    trc.info(getClass(), "Stopping the service of instance {0} on host {1}",
        engineProps.getInstanceNumber(), engineProps.getHostName());

    try {
      if (!runOsProcess(action, engineProps)) {

        throw new ControllerProcessException(action);
      }
    } catch (ProcessAdapterException e) {

      throw new ControllerProcessException(action, e);
    }

    try {
      Thread.sleep(WAIT_SERVICE);
    } catch (InterruptedException e) {
      trc.error(getClass(), new JavaException(e));
    }

    getLogger().info(getClass(), "msg.j2ee.tools.engine.I029", engineProps.getInstanceNumber(),
        engineProps.getHostName());
  }

  /**
   * Waits for the service start.
   */
  private boolean waitForServiceStart(int timeout) {
    boolean isRunning = false;

    try {
      trc.info(getClass(), "Wait {0} seconds to finish services starting.", Integer
          .valueOf(timeout));

      int counter = 0;
      // Polls once per second, up to timeout times. A timeout of 0 or less makes no check and
      // returns false.
      for (; timeout > counter; counter++) {

        if (isRunning = isServiceRunning()) {

          break;
        }

        Thread.sleep(1000);
      }

    } catch (InterruptedException e) {
      trc.error(getClass(), new JavaException(e));
    } catch (OSServicesException e) {
      trc.error(getClass(), new JavaException(e));
    }

    return isRunning;
  }

  /**
   * Checks whether the service is running.
   * 
   * @return true if the service is running.
   */
  private boolean isServiceRunning() throws OSServicesException {
    boolean stopped = false;

    try {
      stopped = runOsProcess("check service running", engineProps);
    } catch (ConditionException ce) {

      trc.error(getClass(), ce);
    } catch (ProcessAdapterException pae) {

      trc.error(getClass(), pae);
      return false;
    }

    return stopped;
  }

}
