/*
 * Stand-in for the vendor's logging API (com.sap.tc.logging): reads back the records of a file written
 * with ListFormatter, with a cursor that moves forward and back. A file without the ListFormatter
 * header reports a TraceFormatter, and reading records from it throws UnsupportedFormatException.
 */
package com.sap.tc.logging.reader;

import com.sap.tc.logging.FileLog;
import com.sap.tc.logging.Formatter;
import com.sap.tc.logging.ListFormatter;
import com.sap.tc.logging.LogRecord;
import com.sap.tc.logging.Severity;
import com.sap.tc.logging.TraceFormatter;
import com.sap.tc.logging.exceptions.UnsupportedFormatException;
import com.sap.tc.logging.interfaces.ILoggingResultSet;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ReadableLog {
  private final File file;
  private List records;
  /** Records before this index have been read going forward. */
  private int next;
  /** Index of the oldest record of the last window read. */
  private int first;

  protected ReadableLog(File file) {
    this.file = file;
  }

  public static Object createReadableLog(FileLog log) {
    return new ReadableLog(log.getFile());
  }

  public Formatter getFormatter() {
    return ListFormatter.HEADER.equals(firstLine()) ? new ListFormatter() : new TraceFormatter();
  }

  private String firstLine() {
    try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
      return in.readLine();
    } catch (IOException e) {
      return null;
    }
  }

  private List records() throws IOException, UnsupportedFormatException {
    if (records == null) {
      List list = new ArrayList();
      try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
        String line = in.readLine();
        if (!ListFormatter.HEADER.equals(line)) {
          throw new UnsupportedFormatException(file + " is not in list format");
        }
        while ((line = in.readLine()) != null) {
          LogRecord r = ListFormatter.parse(line);
          if (r != null) list.add(r);
        }
      }
      records = list;
    }
    return records;
  }

  private ILoggingResultSet window(int from, int to) {
    final List out = new ArrayList(records.subList(from, to));
    first = from;
    next = to;
    return new ILoggingResultSet() {
      public int getSize() { return out.size(); }
      public Collection getResults() { return out; }
    };
  }

  public ILoggingResultSet readOldestMsgRecords(int n) throws IOException, UnsupportedFormatException {
    return window(0, Math.min(n, records().size()));
  }

  public ILoggingResultSet readLatestMsgRecords(int n) throws IOException, UnsupportedFormatException {
    int size = records().size();
    return window(Math.max(0, size - n), size);
  }

  public ILoggingResultSet readNextMsgRecords(int n) throws IOException, UnsupportedFormatException {
    int size = records().size();
    int from = Math.min(next, size);
    return window(from, Math.min(size, from + n));
  }

  public ILoggingResultSet readPrevMsgRecords(int n) throws IOException, UnsupportedFormatException {
    records();
    int to = first;
    return window(Math.max(0, to - n), to);
  }

  /** The next record after the cursor whose fields hold every non-empty argument. */
  public ILoggingResultSet getNextMatch(String[] args) throws IOException, UnsupportedFormatException {
    List list = records();
    for (int i = next; i < list.size(); i++) {
      if (matches((LogRecord) list.get(i), args)) return window(i, i + 1);
    }
    return window(list.size(), list.size());
  }

  /** The record before the last window whose fields hold every non-empty argument. */
  public ILoggingResultSet getPreviousMatch(String[] args) throws IOException, UnsupportedFormatException {
    List list = records();
    for (int i = first - 1; i >= 0; i--) {
      if (matches((LogRecord) list.get(i), args)) return window(i, i + 1);
    }
    return window(0, 0);
  }

  private static boolean matches(LogRecord r, String[] args) {
    for (int i = 0; args != null && i < args.length; i++) {
      String a = args[i];
      if (a == null || a.length() == 0) continue;
      String text = Severity.toString(r.getSeverity()) + "\t" + r.getLocationName() + "\t" + r.getMsgClear();
      if (text.indexOf(a) < 0) return false;
    }
    return true;
  }

  public void close() {
    records = null;
  }
}
