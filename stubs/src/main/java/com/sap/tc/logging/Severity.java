/*
 * Stand-in for the vendor's logging API (com.sap.tc.logging): severity levels. Larger is more severe.
 */
package com.sap.tc.logging;

public final class Severity {
  public static final int ALL = 0;
  public static final int MIN = 0;
  public static final int DEBUG = 100;
  public static final int PATH = 200;
  public static final int INFO = 300;
  public static final int WARNING = 400;
  public static final int ERROR = 500;
  public static final int FATAL = 600;
  public static final int MAX = 700;
  public static final int NONE = 701;

  private static final int[] LEVELS = {ALL, DEBUG, PATH, INFO, WARNING, ERROR, FATAL, NONE};
  private static final String[] NAMES = {"ALL", "DEBUG", "PATH", "INFO", "WARNING", "ERROR", "FATAL", "NONE"};

  private Severity() {}

  public static String toString(int severity) {
    for (int i = 0; i < LEVELS.length; i++) {
      if (LEVELS[i] == severity) return NAMES[i];
    }
    return String.valueOf(severity);
  }

  public static int parse(String name) {
    String n = name.trim().toUpperCase();
    for (int i = 0; i < NAMES.length; i++) {
      if (NAMES[i].equals(n)) return LEVELS[i];
    }
    return Integer.parseInt(n);
  }
}
