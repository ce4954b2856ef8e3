/*
 * Stand-in for the vendor's logging API (com.sap.tc.logging): plain readable trace lines after a
 * pattern: %d date, %s severity, %l location, %t thread, %m message, %c message code; a width such
 * as %-100l pads the field.
 */
package com.sap.tc.logging;

import java.text.SimpleDateFormat;

public class TraceFormatter extends Formatter {
  public static final String DEFAULT_PATTERN = "%d [%s]: %l [%t]: %m";
  private String pattern;

  public TraceFormatter() {
    this(DEFAULT_PATTERN);
  }

  public TraceFormatter(String pattern) {
    this.pattern = pattern;
  }

  public void setPattern(String pattern) {
    this.pattern = pattern;
  }

  public String getPattern() {
    return pattern;
  }

  public String format(LogRecord r) {
    StringBuffer out = new StringBuffer();
    int i = 0;
    while (i < pattern.length()) {
      char c = pattern.charAt(i++);
      if (c != '%' || i >= pattern.length()) {
        out.append(c);
        continue;
      }
      int start = i;
      while (i < pattern.length() && "-0123456789".indexOf(pattern.charAt(i)) >= 0) i++;
      String width = pattern.substring(start, i);
      if (i >= pattern.length()) break;
      char f = pattern.charAt(i++);
      String value;
      switch (f) {
        case 'd': value = new SimpleDateFormat("MMM d, yyyy h:mm:ss a").format(r.getTime()); break;
        case 's': value = Severity.toString(r.getSeverity()); break;
        case 'l': value = r.getLocationName(); break;
        case 't': value = r.getThreadName(); break;
        case 'm': value = r.getMsgClear(); break;
        case 'c': value = r.getMsgCode(); break;
        case '%': value = "%"; break;
        default: value = "%" + width + f;
      }
      if (value == null) value = "";
      if (width.length() > 0 && f != '%') {
        value = String.format("%" + width + "s", value);
      }
      out.append(value);
    }
    return out.toString();
  }
}
