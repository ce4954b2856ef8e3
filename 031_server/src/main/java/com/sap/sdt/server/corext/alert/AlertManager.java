package com.sap.sdt.server.corext.alert;

import com.sap.sdt.server.corext.BuiltinManager;
import com.sap.sdt.server.corext.alert.controls.AlertScreen;
import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.util.misc.Alarm;
import com.sap.sdt.util.misc.AlarmClock;
import com.sap.sdt.util.misc.AlarmObserverIF;
import com.sap.sdt.util.proc.ProcessException;
import com.sap.sdt.util.proc.ProcessInfo;
import com.sap.sdt.util.proc.ProcessObserverIF;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Class which represents the manager side of the builtin alert service.
 * After a delay time it writes the alert message into a text file and
 * executes the configured alert command.
 */

public class AlertManager extends BuiltinManager implements AlarmObserverIF, ProcessObserverIF {

    private static final String TEST_MSG  = "Alert Test";

  // Private constants
  private static final String DEFAULT_ALERT_PATH      = System
            .getProperty("java.io.tmpdir");
  private static final String DEFAULT_ALERT_TEXTFILE  = "Alert.txt";
  /**
   * In seconds; start multiplies by 1000, so 500 becomes 500000 ms.
   */
  private static final int DEFAULT_ALERT_DELAYTIME = 500;
  private static final String DEFAULT_ALERT_MSG       = "The alert massage: ";

  // Private members

  // alert data
  private AlertInfo       info      = null;
  // Handle alert text file
  private File            alertPath = new File(DEFAULT_ALERT_PATH);
  private String          alertMsg  = null;
  // time control
  private AlarmClock      alarmClock = null;
  private Alarm           alarmRequest = null;

  /**
   * Protects constructor.
   */
  AlertManager(AlertService service) {
    super(service);
    // create default alert info
    info = createAlertInfo();
    // get the alarm clock for time control
    alarmClock = AlarmClock.getInstance();

  }

  /*
   * Note: AlarmObserverIF method
   */
  public void alarm(Alarm request) {
    // Cleared first so that a later stop() doesn't try to cancel an alarm that has already fired.
    alarmRequest = null;
    // The on flag is checked again when the alarm fires, not only in start.
    if ((info != null) && info.isOn()) {
      // issue alarm
      writeAlertFile(alertMsg);
      executeAlertCmd();
    }

  }

  /*
   * Note: ProcessObserverIF method
   */
  public void finished(int returnCode) {
    service.getLogger().info(this.getClass(),
        "Alert command terminated with rc=" + returnCode);
  }

  /**
   * Sets the base directory of the alert text file.
   */
  public void setAlertPath(File alertPath) {
      // Only affects infos created later. The current info already holds its text file path.
      this.alertPath = alertPath;
  }

  public void showAlertScreen(ClientInfo clientInfo) {

    if (!service.isStarted()) {
      showNotStarted(clientInfo);
      return;
    }
    new AlertScreen(this, clientInfo).show();

  }

  public void setAlertInfo(AlertInfo info) {
    this.info = info;
  }

  public AlertInfo getAlertInfo() {
    return info;
  }


  /**
   * Runs the command right away and overwrites the text file with a test message. Error texts are
   * joined without a separator.
   */
  public String checkAlert(AlertInfo info) {
    String message = "";
    String error = null;
    // check command
    if ((error = executeAlertCmd(info)) != null) {
      message += error;
    }
    // render into file
    if ((error = writeAlertFile(info, TEST_MSG)) != null) {
      message += error;
    }
    return message.equals("") ? null : message;
  }



  // Service handlers
  public void start(String alertMsg) {
    // The message is stored even when the alert is off.
    this.alertMsg = DEFAULT_ALERT_MSG + alertMsg;
    // issue alert allowed ?
    if ((info != null) && info.isOn()) {
      // create or change alarms
      long delay = info.getDelayTime() * 1000L;
      // The delay is in seconds and converted to milliseconds for the alarm clock.
      alarmRequest = alarmClock.createAlarm(this, delay);
    }
  }

  public void stop() {
    if (alarmRequest != null) {
      alarmClock.stopAlarm(alarmRequest);
      alarmRequest = null;
    }
    // leave alarmClock instance
  }


  private AlertInfo createAlertInfo() {

    // create and return alert information
    info = new AlertInfo();
    info.setTextFile(createAlertTextFilePath());
    info.setDelayTime(DEFAULT_ALERT_DELAYTIME);

    return info;
  }


  private String createAlertTextFilePath() {
    if (alertPath == null) {
      return null;
    }
    return alertPath + File.separator + DEFAULT_ALERT_TEXTFILE;
  }


  private String executeAlertCmd() {
    return executeAlertCmd(info);
  }


  private String executeAlertCmd(AlertInfo info) {
    if ((info != null) && (info.getCmdString() != null)) {
      try {
        // execute command
        ProcessInfo procInfo = new ProcessInfo();
        procInfo.setCmd(info.getCmdProg());
        procInfo.setOptions(info.getCmdOpts());
        // finished() is called back with the return code, which is only logged.
        procInfo.setObserver(this);
        com.sap.sdt.util.proc.Process process = new com.sap.sdt.util.proc.Process(procInfo, logger);
        process.execute(false);
        return null;
      }
      catch (ProcessException processException) {
        String error = "Could not execute alert command '";
        error = error + info.getCmdString() + "'.\n\n  ";
        error = error + processException.getMessage();
        return error;
      }
    }
    // Reached when there is no info or no command string.
    return "Cannot not execute alert command.";
  }


  private String writeAlertFile(String alertMsg) {
    return writeAlertFile(info, alertMsg);
  }


  private String writeAlertFile(AlertInfo info, String alertMsg) {
    try {
      if (info.getTextFile() == null) {
        return "Could not write alert text file.";
      }
      // render into file (always trunc)
      File alertFile = new File(info.getTextFile());
      // FileWriter truncates any existing file, so the file only ever holds the latest message.
      PrintWriter writer = new PrintWriter(new FileWriter(alertFile));
      writer.println(alertMsg);
      writer.close();
      // return
      return null;
    }
    catch (IOException e) {
      String error = "Could not execute alert command '";
      error = error + info.getTextFile() + "'.\n\n  ";
      error = error + e.getMessage();
      return error;
    }
  }

}
