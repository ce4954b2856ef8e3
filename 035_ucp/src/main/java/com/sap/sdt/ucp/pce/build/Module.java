/*
 * A module action, created with type 1, that runs in check mode when its "checks" parameter is
 * true: it collects findings keyed by error type, writes them to a checks log and reports them as
 * manual actions. setToRun clears the old findings and closes the log before each run. It then
 * puts the module back into error if an earlier run ended neither initial nor OK, the module is
 * not reselected, and all its phases finished OK. The log field is static, so all Module instances
 * share one log, which is opened lazily on the first finding.
 */
package com.sap.sdt.ucp.pce.build;

import com.sap.sdt.sapjup.rapi.msg.EventListElement;
import com.sap.sdt.sapjup.rapi.msg.ManualActionListElement;
import com.sap.sdt.tools.rec.StatusIF;
import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.SapLoggingAdmin;
import com.sap.sdt.util.diag.MessageLogger;
import com.sap.sdt.util.diag.StatusMessage;
import com.sap.sdt.util.misc.SDTBool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Module extends CompositeAction {

  /**
   * Revision information for this class.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/Module.java#1 $";

  /**
   * Creates a new <code>Module</code> instance.
   *
   */
  public Module(String name) {
    super(1, name);
  }

  /**
   *
   * @return whether checks strategy is specified for the current module
   */
  public boolean isCheckMode() {
    final String value = getParameterValue("checks");
    // A missing "checks" parameter means check mode is off; any other value is parsed by SDTBool.
    return value == null ? false : SDTBool.getBoolean(value);
  }

  public boolean isCheckError() {
    // Findings count as a check error only once all phases finished OK, so a module that still has
    // phases to run does not report one yet.
    return isCheckMode() && allPhasesFinishedOK() && hasCheckErrors();
  }

  public void addCheckError(boolean error, String errorType, String msgId, String[] msgParams) {
    if (isCheckMode()) {
      // Keyed by errorType, so a later finding of the same type replaces the earlier message and
      // only the latest is listed by getManualActionList.
      checkErrors.put(errorType, new StatusMessage(msgId, msgParams));
      if (error) {
        getAccuLog().error(getClass(), msgId, msgParams);
        // Only an error finding moves the module to error; a warning is just logged.
        setToError(false);
      } else {
        getAccuLog().warning(getClass(), msgId, msgParams);
      }
    }
  }

  /**
   * @return <code>true</code> if the checks log is currently open
   */
  public boolean hasAccuLog() {
    return checksLog != null;
  }

  public boolean hasCheckErrors() {
    return !checkErrors.isEmpty();
  }

  private LoggerIF getAccuLog() {
    if (checksLog == null) {
      openChecksLog();
    }
    return checksLog;
  }

  private void openChecksLog() {
    if (isCheckMode()) {
      // Earlier "Checks" log files are renamed before the new logger opens, so each opening starts
      // a fresh log.
      SapLoggingAdmin.renameFiles(SapLoggingAdmin.getLogDir(), "Checks"); // backup previous checks
      checksLog = new MessageLogger(LoggerAdmin.getChecksLogger());
    }
  }

  public void clearCheckErrors() { // called before each run
    if (isCheckMode()) {
      checkErrors.clear();
      // Closing and nulling the shared log makes the next finding reopen it, which backs up the
      // previous files again.
      if (checksLog != null) {
        checksLog.close();
        checksLog = null;
      }
    }
  }

  @Override
  public void setToRun() {
    super.setToRun();
    clearCheckErrors();
    // In check mode, a module that already ran without an OK status, is not reselected
    // and whose phases all finished OK is set to error again.
    StatusIF status = getStatus();
    if (
        isCheckMode() &&
        !status.isInit() && !status.isOk()
        && !isReselectedRun()
        && allPhasesFinishedOK()) {
      super.setToError(false);
    }
  }

  private boolean allPhasesFinishedOK() {
    ActionListIF actionList = getActionList();
    for (Iterator actions = actionList.iterator(); actions.hasNext();) {
      ActionIF action = (ActionIF) actions.next();
      // Phases that are not startable, or are ignored, never block the result; an empty action
      // list yields true.
      if (action.isStartable() && !action.isFinishedOk() && !action.isIgnored()) {
        return false;
      }
    }
    return true;
  }

  public void setAllPhasesToOK() {
    ActionListIF actionList = getActionList();
    for (Iterator actions = actionList.iterator(); actions.hasNext();) {
      ActionIF action = (ActionIF) actions.next();
      // Every child is set OK, whether or not it is startable or ignored.
      action.setToOk();
    }
  }

  public EventListElement getFiredEvents() {
    ActionListIF actionList = getActionList();
    Iterator actions = actionList.iterator();
    EventListElement eventList = new EventListElement();
    while (actions.hasNext()) {
      ActionIF action = (ActionIF) actions.next();
      if (action.firesEvent()) {
        // Events are added in action-list order, and only from actions that report firesEvent.
        eventList.addEvent(action.getFiredEvent());
      }
    }
    return eventList;
  }

  public Map<String, StatusMessage> getCheckErrors() {
    return checkErrors;
  }

  public ManualActionListElement getManualActionList() {
    final ManualActionListElement manualActions = new ManualActionListElement();
    final Iterator<String> keysIterator = checkErrors.keySet().iterator();
    while (keysIterator.hasNext()) {
      final String errorKey = keysIterator.next();
      final String description = checkErrors.get(errorKey).getMsgText();
      manualActions.addManualAction(errorKey, description);
    }
    return manualActions;
  }

  // PROPERTIES

  private static LoggerIF checksLog;

  /**
   * Unlike checksLog, each module keeps its own findings, which clearCheckErrors empties in check
   * mode.
   */
  private Map<String, StatusMessage> checkErrors = new HashMap<String, StatusMessage>();

}
