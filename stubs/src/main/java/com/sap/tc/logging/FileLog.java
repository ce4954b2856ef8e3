/*
 * Stand-in for the vendor's logging API (com.sap.tc.logging): appends records to a file. In the file
 * name %u and %g stand for 0; the directory is created on the first write.
 */
package com.sap.tc.logging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

public class FileLog extends Log {
  private final String pattern;
  private PrintWriter out;

  public FileLog(String pattern) {
    this.pattern = pattern;
  }

  public FileLog(String pattern, Formatter formatter) {
    this(pattern);
    setFormatter(formatter);
  }

  /**
   * limit and count are ignored in this stub, which keeps appending to the single file of getFile
   * with no size limit. The library's FileLog rotates among count files of up to limit bytes each.
   */
  public FileLog(String pattern, int limit, int count) {
    this(pattern);
  }

  public FileLog(String pattern, int limit, int count, Formatter formatter) {
    this(pattern, formatter);
  }

  public String getPattern() {
    return pattern;
  }

  public File getFile() {
    return new File(pattern.replace("%u", "0").replace("%g", "0"));
  }

  protected synchronized void writeLine(String line) {
    try {
      if (out == null) {
        File file = getFile();
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        boolean fresh = !file.exists() || file.length() == 0;
        out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8"));
        if (fresh && getFormatter().getHeader() != null) out.println(getFormatter().getHeader());
      }
      out.println(line);
      out.flush();
    } catch (IOException e) {
      System.err.println(line);
    }
  }

  public synchronized void close() {
    if (out != null) {
      out.close();
      out = null;
    }
  }
}
