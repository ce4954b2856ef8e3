/*
 * Holds the fields that LogReader parses from one record and maps severity names to ordered
 * integer constants. The constructor is package private, so records are built only inside this
 * package, and they have no setters.
 */
package com.sap.sdt.trace.reader;

import java.util.Date;

/**
 * One record (message) of a log file read by a LogReader.
 */
public class LogReaderRecord
{
  /** Severity of a record whose severity is missing or unknown. */
  public static final int SEVERITY_UNKNOWN = 0;
  public static final int SEVERITY_DEBUG   = 1;
  public static final int SEVERITY_PATH    = 2;
  public static final int SEVERITY_INFO    = 3;
  public static final int SEVERITY_WARNING = 5;
  public static final int SEVERITY_ERROR   = 10;
  public static final int SEVERITY_FATAL   = 11;

  private Date date;
  private int severity;
  private String location;
  private String thread;
  private String message;

  LogReaderRecord(Date date, int severity, String location, String thread, String message)
  {
    this.date = date;
    this.severity = severity;
    this.location = location;
    this.thread = thread;
    this.message = message;
  }

  /**
   * @return the time of the record, null if the record has none
   */
  public Date getDate()
  {
    return date;
  }

  /**
   * @return the severity, one of the SEVERITY constants; a larger value is more severe
   */
  public int getSeverity()
  {
    return severity;
  }

  /**
   * @return the location (class) that wrote the record, null if the log has none
   */
  public String getLocation()
  {
    return location;
  }

  /**
   * @return the thread that wrote the record, null if the log has none
   */
  public String getThread()
  {
    return thread;
  }

  /**
   * @return the message text; the lines of a message that spans several lines are joined by "\n"
   */
  public String getMessage()
  {
    return message;
  }

  /**
   * Maps a severity name as written to log files ("Info", "WARNING", ...) to its constant.
   */
  static int toSeverity(String name)
  {
    // Trimming and upper-casing make "Info", " info " and "INFO" all give SEVERITY_INFO. Any other
    // name, including an empty one, gives SEVERITY_UNKNOWN, and LogReader then keeps the text
    // unsplit.
    String n = name.trim().toUpperCase();
    if (n.equals("DEBUG")) return SEVERITY_DEBUG;
    if (n.equals("PATH")) return SEVERITY_PATH;
    if (n.equals("INFO")) return SEVERITY_INFO;
    if (n.equals("WARNING")) return SEVERITY_WARNING;
    if (n.equals("ERROR")) return SEVERITY_ERROR;
    if (n.equals("FATAL")) return SEVERITY_FATAL;
    return SEVERITY_UNKNOWN;
  }

  public String toString()
  {
    // Shows the severity as its number and a missing date as "null". For example, a header line
    // gives "null 0: " followed by its text.
    return date + " " + severity + ": " + message;
  }
}
