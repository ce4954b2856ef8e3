/*
 * Stand-in for the vendor's logging API (com.sap.tc.logging): one written or read log entry.
 */
package com.sap.tc.logging;

import java.util.Date;
import java.util.List;

public class LogRecord {
  private static int counter;
  private final String id;
  private final Date time;
  private final int severity;
  private final String sourceName;
  private final String locationName;
  private final String threadName;
  private final int msgType;
  private final String msgCode;
  private final String msg;
  private final List args;
  private final java.util.Collection relatives = new java.util.ArrayList();

  public LogRecord(Date time, int severity, String sourceName, String locationName, String threadName,
      int msgType, String msgCode, String msg, List args) {
    synchronized (LogRecord.class) { this.id = String.valueOf(++counter); }
    this.time = time;
    this.severity = severity;
    this.sourceName = sourceName;
    this.locationName = locationName;
    this.threadName = threadName;
    this.msgType = msgType;
    this.msgCode = msgCode;
    this.msg = msg;
    this.args = args;
    if (sourceName != null && sourceName.startsWith("/")) relatives.add(sourceName);
  }

  public Object getId() { return id; }
  public Date getTime() { return time; }
  public int getSeverity() { return severity; }
  public String getSourceName() { return sourceName; }
  public String getLocationName() { return locationName; }
  public String getThreadName() { return threadName; }
  /** 0 for a plain message, 1 for a message in Java format. */
  public int getMsgType() { return msgType; }
  public String getMsgCode() { return msgCode; }
  public List getArgs() { return args; }
  /** The message with its arguments filled in. */
  public String getMsgClear() {
    String text = msg == null ? "" : msg;
    if (args == null || args.isEmpty()) return text;
    try {
      return java.text.MessageFormat.format(text.replace("'", "''"), args.toArray());
    } catch (IllegalArgumentException e) {
      return text;
    }
  }
  public String getUser() { return System.getProperty("user.name"); }
  /**
   * Session, transaction and application are fixed empty strings here, and group level and indent
   * a fixed 0, whatever context the record was written in. The vendor's records carry these values
   * from the context they were written in.
   */
  public String getSession() { return ""; }
  public String getTransaction() { return ""; }
  public String getApplication() { return ""; }
  public int getGroupLevel() { return 0; }
  public int getGroupIndent() { return 0; }
  /** The names of the categories the record was written to. */
  public java.util.Collection getRelatives() { return relatives; }
}
