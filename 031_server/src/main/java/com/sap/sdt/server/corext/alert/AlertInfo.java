/*
 * Holds an alert's command, text file path, delay and enabled flag, and validates them.
 * setCmdString splits the command into a program and its options for execution. check runs the
 * command, text file and delay checks, joins their messages, and returns null when all pass.
 */
package com.sap.sdt.server.corext.alert;

import java.io.File;
import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * class holding the basic information, the SDT Alert service needs to process
 * an alert.
 */
public class AlertInfo implements Serializable {

  /**
   * A fixed serialization id, so changing the class does not by itself stop older serialized
   * instances from being read.
   */
  private static final long serialVersionUID = -2126934929257938620L;

  /**
   * holds the command to be executed when an alert occurs.
   */
  private String   cmdString  = null;
  /**
   * holds the program name of the alert command.
   */
  private String   cmdProg    = null;
  /**
   * holds the argument string of the alert command.
   */
  private String   cmdOpts    = null;
  /**
   * holds the name and path of the alert text file.
   */
  private String   textFile   = null;
  /**
   * holds the alert delay time value.
   */
  private long delayTime = -1;
  /**
   * flag indication if alert scenario is enabled ({@code true})
   * or disabled ({@code false}).
   */
  private boolean   isOn       = false;

  public void setCmdString(String cmdString) {
    this.cmdString = cmdString;
    if (cmdString == null) {
      cmdProg = null;
      cmdOpts = null;
      return;
    }
    // The first whitespace-separated token is the program and the trimmed rest is the options:
    // "/opt/alert -v now" gives "/opt/alert" and "-v now". A single token gives empty options, and
    // a blank string leaves both null.
    StringTokenizer tokenizer = new StringTokenizer(cmdString);
    if (tokenizer.hasMoreTokens()) {
      cmdProg = tokenizer.nextToken();
      if (cmdProg.length() < cmdString.length()) {
        cmdOpts = cmdString.substring(cmdProg.length() + 1).trim();
      }
      else {
        cmdOpts = "";
      }
    }
    else {
      cmdProg = null;
      cmdOpts = null;
    }
  }


  public String getCmdString() {
    return cmdString;
  }


  public String getCmdProg() {
    return cmdProg;
  }


  public String getCmdOpts() {
    return cmdOpts;
  }


  public void setTextFile(String textFile) {
    this.textFile = textFile;
  }


  public String getTextFile() {
    return textFile;
  }


  public void setDelayTime(long delayTime) {
    this.delayTime = delayTime;
  }


  public void setDelayTime(String delayString) {
    try {
      long val = Long.parseLong(delayString);
      // Negative or non-numeric text is stored as Long.MIN_VALUE, which checkDelayTime reports and
      // getDelayTimeString renders as empty; the long setter stores any value unchanged.
      delayTime = val >= 0 ? val : Long.MIN_VALUE;
    }
    catch (NumberFormatException e) {
      delayTime = Long.MIN_VALUE;
    }
  }


  public long getDelayTime() {
    return delayTime;
  }


  public String getDelayTimeString() {
    return (delayTime != Long.MIN_VALUE) ? Long.toString(delayTime) : "";
  }


  public void setOn(boolean isOn) {
    this.isOn = isOn;
  }


  public boolean isOn() {
    return isOn;
  }


  public String check() {
    String message = "";
    String error = null;
    // check command
    if ((error = checkCommand()) != null) {
      // Each failing check adds its message, separated from the next one by a blank line.
      message += error + "\n\n";
    }
    // check alert text file
    if ((error = checkTextFile()) != null) {
      message += error + "\n\n";
    }
    // check delay time
    if ((error = checkDelayTime()) != null) {
      message += error;
    }
    return message.equals("") ? null : message;
  }


  String checkCommand() {
    if ((getCmdProg() != null) && !getCmdProg().equals("")) {
      File fileInfo = new File(getCmdProg());
      // Only the program part is checked: it must exist and be a regular file, and the options are
      // not examined.
      if (!fileInfo.exists()) {
        return "Alert command '" + getCmdProg() + "' does not exist.";
      }
      if (!fileInfo.isFile()) {
        return "Alert command '" + getCmdProg() + "' is not a file.";
      }
    }
    else {
      return "Alert command is not specified";
    }
    return null;
  }


  String checkTextFile() {
    if ((getTextFile() != null) && !getTextFile().equals("")) {
      File fileInfo = new File(getTextFile());
      // An existing file must be a regular, writable file; a missing one needs a writable parent
      // directory, and a bare name with no parent path fails.
      if (fileInfo.exists()) {
        if (!fileInfo.isFile()) {
          return "Alert text file '" + getTextFile() + "' is not a file.";
        }
        else if (!fileInfo.canWrite()) {
          return "Could not write to alert text file '" + getTextFile() + "'.";
        }
      }
      else if (fileInfo.getParent() == null){
        return "Could not write to alert text file '" + getTextFile() + "'.";
      }
      else {
        File parent = new File(fileInfo.getParent());
        if (!parent.canWrite()) {
          return "Could not write to '" + parent.getName() + "'.";
        }
      }
    }
    else {
      return "Alert text file is not specified";
    }
    return null;
  }


  String checkDelayTime() {
    // Only the sentinel fails, so the initial -1 passes.
    if (getDelayTime() == Long.MIN_VALUE) {
      return "Invalid alert delay time is specified.";
    }
    return null;
  }


}
