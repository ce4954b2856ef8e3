/*
 * Turns a growing text log into a sequence of records. Each getNextRecord call first calls
 * readLines, which reads from the saved byte position to the end of the file, queues every
 * complete line and moves the position past them. It then takes the first queued line, parses its
 * leading date and the header after it, and joins the following dateless queued lines into the
 * message. The queue and the position persist between calls, so records come back in file order
 * and each line is given out once.
 */
package com.sap.sdt.trace.reader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Reads the records of a text log file one after the other.
 * <p>
 * A record starts with a line that begins with its date, e.g. "Oct 27, 2005 11:29:43 AM";
 * following lines without a date belong to the message of the same record. After the date comes
 * <ul>
 * <li>"Severity: message" in the plain format, as deployment tools write their logs, or</li>
 * <li>"[Severity]: location [thread]: message" in the format of the trace formatter, as the
 * loggers of this package write their files (see setTraceFormatter).</li>
 * </ul>
 * The reader keeps its position: when the file grows, the next call of getNextRecord returns the
 * records written meanwhile, so a log can be followed while it is written.
 */
public class LogReader
{
  /** The date at the start of a record. */
  private static final String DATE_PATTERN = "MMM d, yyyy h:mm:ss a";

  private File file;
  private boolean traceFormatter;

  /** Bytes of the file consumed so far, i.e. up to the end of the last complete line. */
  private long position = 0;

  /** Complete lines read but not yet given out as part of a record. */
  private LinkedList lines = new LinkedList();

  /**
   * Locale.US keeps month names and the AM/PM markers in English whatever the default locale is,
   * so the pattern matches the same text on every machine.
   */
  private SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN, Locale.US);

  /**
   * Creates a reader for a log file in the plain format.
   * @param file the log file
   * @throws LogReaderException if the file cannot be read
   */
  public LogReader(File file) throws LogReaderException
  {
    this(file, false);
  }

  /**
   * Creates a reader for a log file.
   * @param file the log file
   * @param traceFormatter true if the file is written with the trace formatter
   * @throws LogReaderException if the file cannot be read
   */
  public LogReader(File file, boolean traceFormatter) throws LogReaderException
  {
    this.file = file;
    this.traceFormatter = traceFormatter;
    if (!file.isFile() || !file.canRead()) {
      throw new LogReaderException("Cannot read log file " + file.getAbsolutePath());
    }
  }

  /**
   * @param traceFormatter true if the file is written with the trace formatter
   */
  public void setTraceFormatter(boolean traceFormatter)
  {
    this.traceFormatter = traceFormatter;
  }

  /**
   * Returns the next record of the file.
   * @return the next record, or null if the file has no further (complete) line yet
   * @throws LogReaderException if the file cannot be read
   */
  public LogReaderRecord getNextRecord() throws LogReaderException
  {
    // Every call scans the file for new lines, even while earlier lines are still queued.
    readLines();
    if (lines.isEmpty()) return null;
    String first = (String)lines.removeFirst();
    StringBuffer message = new StringBuffer();
    ParsePosition pos = new ParsePosition(0);
    // Yields null for a line that does not begin with a date. Otherwise pos is left just after the
    // date, where the header parsing continues.
    Date date = dateFormat.parse(first, pos);
    // lines before the first record (e.g. a header) have no date: each forms a record of its own
    if (date == null) {
      return new LogReaderRecord(null, LogReaderRecord.SEVERITY_UNKNOWN, null, null, first);
    }
    String rest = first.substring(pos.getIndex()).trim();
    int severity = LogReaderRecord.SEVERITY_UNKNOWN;
    String location = null;
    String thread = null;
    // Example: "[Info]: com.x.Foo [main]: started" gives severity INFO. The rest "com.x.Foo
    // [main]: started" then has " [" at 9 and "]: " at 15, which yields location "com.x.Foo",
    // thread "main" and message "started".
    if (traceFormatter && rest.startsWith("[")) {
      int end = rest.indexOf("]:");
      if (end > 0) {
        severity = LogReaderRecord.toSeverity(rest.substring(1, end));
        rest = rest.substring(end + 2).trim();
        // If no " [" follows, threadStart is -1, the check below fails, and the whole rest stays
        // the message with location and thread null.
        int threadStart = rest.indexOf(" [");
        int threadEnd = rest.indexOf("]: ", threadStart + 1);
        if (threadStart >= 0 && threadEnd > threadStart) {
          location = rest.substring(0, threadStart).trim();
          thread = rest.substring(threadStart + 2, threadEnd);
          rest = rest.substring(threadEnd + 3);
        }
      }
    } else {
      // Example: "Warning: disk low" gives WARNING and "disk low". For "Step 3: done" the prefix
      // is no severity name, so the severity stays unknown and the text is kept whole.
      int colon = rest.indexOf(':');
      if (colon > 0) {
        int sev = LogReaderRecord.toSeverity(rest.substring(0, colon));
        if (sev != LogReaderRecord.SEVERITY_UNKNOWN) {
          severity = sev;
          rest = rest.substring(colon + 1).trim();
        }
      }
    }
    message.append(rest);
    // continuation lines up to the next line with a date
    while (!lines.isEmpty() && !startsWithDate((String)lines.getFirst())) {
      message.append('\n').append((String)lines.removeFirst());
    }
    return new LogReaderRecord(date, severity, location, thread, message.toString());
  }

  private boolean startsWithDate(String line)
  {
    return dateFormat.parse(line, new ParsePosition(0)) != null;
  }

  /**
   * Reads the complete lines added to the file since the last call. A last line without line end
   * is left for a later call, as its writer may not have finished it.
   */
  private void readLines() throws LogReaderException
  {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    try {
      InputStream in = new FileInputStream(file);
      try {
        // skip may move less than asked, so it is repeated until position is reached or it makes
        // no progress.
        long skipped = 0;
        while (skipped < position) {
          long n = in.skip(position - skipped);
          if (n <= 0) break;
          skipped += n;
        }
        byte[] bytes = new byte[8192];
        int len;
        while ((len = in.read(bytes)) != -1) {
          buffer.write(bytes, 0, len);
        }
      } finally {
        in.close();
      }
    } catch (IOException e) {
      throw new LogReaderException("Cannot read log file " + file.getAbsolutePath(), e);
    }
    byte[] data = buffer.toByteArray();
    int start = 0;
    for (int i = 0; i < data.length; i++) {
      if (data[i] == '\n') {
        // A carriage return right before the line feed is dropped, so CRLF and LF files give the
        // same text.
        int end = (i > start && data[i - 1] == '\r') ? i - 1 : i;
        lines.add(toString(data, start, end - start));
        start = i + 1;
      }
    }
    // start is the offset after the last line feed, and any bytes after it are read again next
    // time. Example: for "a\r\nb\nc" the lines "a" and "b" are queued, start is 5, and "c" waits.
    position += start;
  }

  private static String toString(byte[] data, int offset, int length)
  {
    try {
      // Lines are split at the byte '\n', which never occurs inside a multi-byte UTF-8 character,
      // so each line decodes whole.
      return new String(data, offset, length, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      return new String(data, offset, length);
    }
  }
}
