/*
 * Stand-in for the vendor's logging API (com.sap.tc.logging): writes records to standard error.
 */
package com.sap.tc.logging;

public class ConsoleLog extends Log {
  public ConsoleLog() {
  }

  public ConsoleLog(Formatter formatter) {
    setFormatter(formatter);
  }

  protected synchronized void writeLine(String line) {
    System.err.println(line);
  }
}
