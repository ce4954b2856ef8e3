/*
 * Stand-in for the vendor's logging API (com.sap.tc.logging): the common part of categories and
 * locations. A controller writes a record when its severity reaches the effective severity (its own
 * or, unset, its parent's) to its own logs and those of its parents.
 */
package com.sap.tc.logging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public abstract class LogController {
  private static final int UNSET = -1;
  private final String name;
  private final LogController parent;
  private int severity = UNSET;
  private final List logs = new ArrayList();

  protected LogController(String name, LogController parent) {
    this.name = name;
    this.parent = parent;
  }

  public String getName() {
    return name;
  }

  public LogController getParent() {
    return parent;
  }

  public void setEffectiveSeverity(int severity) {
    this.severity = severity;
  }

  /**
   * In this stub the controller's own severity is set, exactly as setEffectiveSeverity does,
   * unlike the real logging API, which keeps the minimum severity apart from the effective
   * severity.
   */
  public void setMinimumSeverity(int severity) {
    this.severity = severity;
  }

  public int getEffectiveSeverity() {
    if (severity != UNSET) return severity;
    return parent == null ? Severity.INFO : parent.getEffectiveSeverity();
  }

  public synchronized void addLog(Log log) {
    if (!logs.contains(log)) logs.add(log);
  }

  public synchronized void removeLog(Log log) {
    logs.remove(log);
  }

  public synchronized void removeLogs() {
    logs.clear();
  }

  public synchronized Collection getLogs() {
    return new ArrayList(logs);
  }

  public boolean beLogged(int s) {
    return s >= getEffectiveSeverity();
  }

  public boolean beDebug() { return beLogged(Severity.DEBUG); }
  public boolean bePath() { return beLogged(Severity.PATH); }
  public boolean beInfo() { return beLogged(Severity.INFO); }
  public boolean beWarning() { return beLogged(Severity.WARNING); }
  public boolean beError() { return beLogged(Severity.ERROR); }

  /** Writes the record to this controller's logs and all of its parents'. */
  protected void write(int s, String locationName, String msg, Object[] args) {
    if (!beLogged(s)) return;
    LogRecord record = new LogRecord(new Date(), s, name, locationName, Thread.currentThread().getName(),
        0, "", msg, args == null ? new ArrayList() : Arrays.asList(args));
    for (LogController c = this; c != null; c = c.parent) {
      for (Object log : c.getLogs()) {
        ((Log) log).write(record);
      }
    }
  }

  protected abstract String locationName(LogController loc);

  public void logT(int s, String msg) { write(s, locationName(null), msg, null); }
  public void logT(int s, String msg, Object[] args) { write(s, locationName(null), msg, args); }
  public void logT(int s, LogController loc, String msg) { write(s, locationName(loc), msg, null); }
  public void logT(int s, LogController loc, String msg, Object[] args) { write(s, locationName(loc), msg, args); }

  /** Writes under the sub location name below this controller's name. */
  public void logT(int s, String subLocation, String msg) {
    write(s, locationName(null) + "." + subLocation, msg, null);
  }
  public void logThrowableT(int s, LogController loc, String msg, Object[] args, Throwable t) {
    java.io.StringWriter w = new java.io.StringWriter();
    t.printStackTrace(new java.io.PrintWriter(w));
    write(s, locationName(loc), msg + "\n" + w, args);
  }

  public void debugT(String msg) { logT(Severity.DEBUG, msg); }
  public void debugT(String msg, Object[] args) { logT(Severity.DEBUG, msg, args); }
  public void debugT(LogController loc, String msg) { logT(Severity.DEBUG, loc, msg); }
  public void debugT(LogController loc, String msg, Object[] args) { logT(Severity.DEBUG, loc, msg, args); }
  public void pathT(String msg) { logT(Severity.PATH, msg); }
  public void pathT(String msg, Object[] args) { logT(Severity.PATH, msg, args); }
  public void pathT(LogController loc, String msg) { logT(Severity.PATH, loc, msg); }
  public void pathT(LogController loc, String msg, Object[] args) { logT(Severity.PATH, loc, msg, args); }
  public void infoT(String msg) { logT(Severity.INFO, msg); }
  public void infoT(String msg, Object[] args) { logT(Severity.INFO, msg, args); }
  public void infoT(LogController loc, String msg) { logT(Severity.INFO, loc, msg); }
  public void infoT(LogController loc, String msg, Object[] args) { logT(Severity.INFO, loc, msg, args); }
  public void warningT(String msg) { logT(Severity.WARNING, msg); }
  public void warningT(String msg, Object[] args) { logT(Severity.WARNING, msg, args); }
  public void warningT(LogController loc, String msg) { logT(Severity.WARNING, loc, msg); }
  public void warningT(LogController loc, String msg, Object[] args) { logT(Severity.WARNING, loc, msg, args); }
  public void errorT(String msg) { logT(Severity.ERROR, msg); }
  public void errorT(String msg, Object[] args) { logT(Severity.ERROR, msg, args); }
  public void errorT(LogController loc, String msg) { logT(Severity.ERROR, loc, msg); }
  public void errorT(LogController loc, String msg, Object[] args) { logT(Severity.ERROR, loc, msg, args); }
  public void fatalT(String msg) { logT(Severity.FATAL, msg); }
  public void fatalT(String msg, Object[] args) { logT(Severity.FATAL, msg, args); }
  public void fatalT(LogController loc, String msg) { logT(Severity.FATAL, loc, msg); }
  public void fatalT(LogController loc, String msg, Object[] args) { logT(Severity.FATAL, loc, msg, args); }

  public void entering() { pathT("Entering method"); }
  public void entering(String method) { pathT("Entering method " + method); }
  public void entering(String method, Object[] args) {
    pathT("Entering method " + method + (args == null ? "" : " with " + Arrays.asList(args)));
  }
  public void exiting() { pathT("Exiting method"); }
  public void exiting(Object result) { pathT("Exiting method with " + result); }
  public void exiting(String method, Object result) { pathT("Exiting method " + method + " with " + result); }
  public void throwing(Throwable t) { warningT("Throwing " + t); }
  public void throwing(String method, Throwable t) { warningT("Throwing " + t + " in " + method); }
  public void throwing(LogController c, Throwable t) {
    warningT("Throwing " + t);
    if (c != null) c.logT(Severity.WARNING, this, "Throwing " + t);
  }
  public void catching(Throwable t) { warningT("Caught " + t); }
  public void catching(String method, Throwable t) { warningT("Caught " + t + " in " + method); }
  public void traceThrowableT(int s, String msg, Throwable t) {
    java.io.StringWriter w = new java.io.StringWriter();
    t.printStackTrace(new java.io.PrintWriter(w));
    logT(s, msg + "\n" + w);
  }
}
