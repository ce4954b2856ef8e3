/*
 * Stand-in for the vendor's logging API (com.sap.tc.logging): a machine-readable format, one record a
 * line, fields separated by tabs (tabs, newlines and backslashes in a field are escaped). Files in
 * this format start with HEADER and are read back by reader.ReadableLog.
 */
package com.sap.tc.logging;

import java.util.ArrayList;

public class ListFormatter extends Formatter {
  public static final String HEADER = "#LIST-FORMAT 1.0";

  public String getHeader() {
    return HEADER;
  }

  public String format(LogRecord r) {
    StringBuffer out = new StringBuffer();
    out.append(r.getTime().getTime()).append('\t');
    out.append(r.getSeverity()).append('\t');
    out.append(escape(r.getSourceName())).append('\t');
    out.append(escape(r.getLocationName())).append('\t');
    out.append(escape(r.getThreadName())).append('\t');
    out.append(r.getMsgType()).append('\t');
    out.append(escape(r.getMsgCode())).append('\t');
    out.append(escape(r.getMsgClear()));
    return out.toString();
  }

  /** Reads back a line written by format; null if the line is not such a record. */
  public static LogRecord parse(String line) {
    String[] f = line.split("\t", -1);
    if (f.length != 8) return null;
    try {
      return new LogRecord(new java.util.Date(Long.parseLong(f[0])), Integer.parseInt(f[1]), unescape(f[2]),
          unescape(f[3]), unescape(f[4]), Integer.parseInt(f[5]), unescape(f[6]), unescape(f[7]), new ArrayList());
    } catch (NumberFormatException e) {
      return null;
    }
  }

  private static String escape(String s) {
    if (s == null) return "";
    return s.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n").replace("\r", "\\r");
  }

  private static String unescape(String s) {
    StringBuffer out = new StringBuffer();
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '\\' && i + 1 < s.length()) {
        char n = s.charAt(++i);
        out.append(n == 't' ? '\t' : n == 'n' ? '\n' : n == 'r' ? '\r' : n);
      } else {
        out.append(c);
      }
    }
    return out.toString();
  }
}
