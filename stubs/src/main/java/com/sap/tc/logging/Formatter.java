/*
 * Stand-in for the vendor's logging API (com.sap.tc.logging): turns a record into one line of text.
 */
package com.sap.tc.logging;

public abstract class Formatter {
  public abstract String format(LogRecord record);

  /** The first line a log file written by this formatter starts with, or null for none. */
  public String getHeader() {
    return null;
  }
}
