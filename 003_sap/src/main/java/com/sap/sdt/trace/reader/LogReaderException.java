/*
 * Reports a failure of LogReader through the project's diagnostic exception type; the second
 * constructor also keeps the underlying cause.
 */
package com.sap.sdt.trace.reader;

import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown when a log file cannot be opened or read by a LogReader.
 */
public class LogReaderException extends DiagException
{
  /**
   * @param msgText what went wrong, e.g. the file that cannot be read
   */
  public LogReaderException(String msgText)
  {
    super(msgText);
  }

  /**
   * @param msgText what went wrong, e.g. the file that cannot be read
   * @param throwable the cause
   */
  public LogReaderException(String msgText, Throwable throwable)
  {
    super(msgText);
    // The cause is attached through DiagException's setThrowable, not through a superclass
    // constructor.
    setThrowable(throwable);
  }
}
