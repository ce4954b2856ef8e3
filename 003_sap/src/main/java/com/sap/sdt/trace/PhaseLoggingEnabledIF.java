package com.sap.sdt.trace;

/**
 * An object that logs on behalf of a phase (or another step of a procedure): besides the logger,
 * the caller sets the ID under which the object's log appears, e.g. the name of its log file.
 */
public interface PhaseLoggingEnabledIF extends LoggingEnabledIF
{

  /**
   * @return the ID of the log, null if none is set
   */
  public String getLogId();

  /**
   * @param logId the ID of the log
   */
  public void setLogId(String logId);

}
