/*
 * Stand-in for the vendor's logging API (com.sap.tc.logging): a destination that records are written to.
 */
package com.sap.tc.logging;

public abstract class Log {
  private Formatter formatter = new TraceFormatter();
  private int severity = Severity.ALL;

  public void setFormatter(Formatter formatter) {
    this.formatter = formatter;
  }

  public Formatter getFormatter() {
    return formatter;
  }

  public void setEffectiveSeverity(int severity) {
    this.severity = severity;
  }

  public int getEffectiveSeverity() {
    return severity;
  }

  public void write(LogRecord record) {
    if (record.getSeverity() >= severity) {
      writeLine(formatter.format(record));
    }
  }

  protected abstract void writeLine(String line);

  public void close() {
  }
}
