/*
 * Schedules and runs an alert. start arms a one-shot alarm on the shared AlarmClock after the
 * configured delay. When the alarm fires, alarm writes the stored message to the alert text file
 * and launches the alert command as a process, whose exit code is logged through finished. stop
 * cancels a pending alarm, and checkAlert runs the same two steps at once on a given AlertInfo to
 * test it.
 */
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
 * Manages the controlled execution of an Alert script/CMD file.
 *
 */
public class AlertManager 
    extends BuiltinManager
    implements AlarmObserverIF, ProcessObserverIF
{
    /**
     * Text written to the alert file by checkAlert in place of the real message.
     */
    private static final String TEST_MSG = "Alert Test";
    
    AlertManager(AlertService service) {
        super(service);
        // Field initializers have already run here, so alertPath holds the temp directory and the
        // default text file becomes that directory plus "Alert.txt".
        info = createAlertInfo();
        alarmClock = AlarmClock.getInstance();
    }

    public void alarm(Alarm request) {
        // The alarm has fired, so the reference is cleared and a later stop has nothing to cancel.
        alarmRequest = null;
        // isOn is read again because the info may have been replaced or switched off since start
        // armed the alarm.
        if (info != null && info.isOn()) {
            writeAlertFile(alertMsg);
            executeAlertCmd();
        }
    }

    public void finished(int returnCode) {
        service.getLogger().info(getClass(), "Alert command terminated with rc=" + returnCode);
    }

    /**
     * Changing the path later does not alter the text file of the AlertInfo already created.
     */
    public void setAlertPath(File alertPath) {
        this.alertPath = alertPath;
    }

    public void showAlertScreen(ClientInfo clientInfo) {
        if (!service.isStarted()) {
            showNotStarted(clientInfo);
        } else {
            new AlertScreen(this, clientInfo).show();
        }
    }

    public void setAlertInfo (AlertInfo info) {
        this.info = info;
    }

    public AlertInfo getAlertInfo() {
        return info;
    }

    /**
     * Really runs the command and overwrites the text file with TEST_MSG. Messages from both steps
     * are appended together; the result is null only if both succeed.
     */
    public String checkAlert(AlertInfo info) {
        String message = "";
        String error = null;
        if ((error = executeAlertCmd(info)) != null) {
            message += error;
        }
        if ((error = writeAlertFile(info, TEST_MSG)) != null) {
            message += error;
        }
        return (message.equals("") ? null : message);
    }

    public void start(String alertMsg) {
        // The message is saved even when no alarm is armed, so alarm can use it later.
        this.alertMsg = alertMsg;
        if (info != null && info.isOn()) {
            // The delay is in seconds and is converted to milliseconds: the default 500 gives
            // 500000 ms.
            long delay = info.getDelayTime() * 1000;
            alarmRequest = alarmClock.createAlarm(this, delay);
        }
    }

    public void stop() {
        // Does nothing when no alarm is pending or the alarm has already fired.
        if (alarmRequest != null) {
            alarmClock.stopAlarm(alarmRequest);
            alarmRequest = null;
        }
    }

    private AlertInfo createAlertInfo() {
        // Assigns the field as well as returning it.
        info = new AlertInfo();
        info.setTextFile(createAlertTextFilePath());
        info.setDelayTime(DEFAULT_ALERT_DELAYTIME);
        return info;
    }

    private String createAlertTextFilePath() {
        // Without a directory the text file stays null, and writeAlertFile then reports an error.
        if (alertPath == null) return null;
        return alertPath + File.separator + DEFAULT_ALERT_TEXTFILE;
    }

    private String executeAlertCmd() {
        return executeAlertCmd(info);
    }

    private String executeAlertCmd(AlertInfo info) {
        String error;
        // Null info or a missing command string gives the fixed error text instead of running
        // anything.
        if (info != null && info.getCmdString() != null) {
            try {
                ProcessInfo procInfo = new ProcessInfo();
                // Program and options come from the split made by AlertInfo.setCmdString.
                procInfo.setCmd(info.getCmdProg());
                procInfo.setOptions(info.getCmdOpts());
                // With this manager as observer, the process end is reported through finished.
                procInfo.setObserver(this);
                com.sap.sdt.util.proc.Process process = new com.sap.sdt.util.proc.Process(procInfo, logger);
                process.execute(false);
                return null; 
            } catch (ProcessException pE) {
                error = "Could not execute alert command '";
                error += info.getCmdString() + "'.\n\n  ";
                error += pE.getMessage();
                return error;
            }
        }
        return "Cannot not execute alert command.";
    }

    private String writeAlertFile(String alertMsg) {
        return writeAlertFile(info, alertMsg);
    }

    private String writeAlertFile(AlertInfo info, String alertMsg) {
        String error;
        try {
            if (info.getTextFile() == null) {
                return "Could not write alert text file.";
            }
            File alertFile = new File(info.getTextFile());
            // FileWriter replaces any existing content, so each write leaves the file holding only
            // the latest message.
            PrintWriter writer = new PrintWriter(new FileWriter(alertFile));
            writer.println(alertMsg);
            writer.close();
            return null; 
        } catch (IOException e) {
            error = "Could not execute alert command '";
            error += info.getTextFile() + "'.\n\n  ";
            error += e.getMessage();
            return error;
        }
    }

    private static final String DEFAULT_ALERT_PATH = System.getProperty("java.io.tmpdir");
    private static final String DEFAULT_ALERT_TEXTFILE = "Alert.txt";
    private static final int DEFAULT_ALERT_DELAYTIME = 500; // in seconds

    private AlertInfo info   = null;
    private File alertPath   = new File(DEFAULT_ALERT_PATH);
    private String alertMsg    = null;
    private AlarmClock alarmClock = null;
    private Alarm alarmRequest = null;
}
