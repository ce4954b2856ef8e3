/*
 * Turns an exception's stack trace into text and writes it as one error entry to a logging
 * location. A single shared instance is created on first request.
 */
package com.sap.sdt.jmt.util;

import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Utility logging class for the migrationtool utils.
 * 
 */
public class LogUtilsImpl implements LogUtils {
  public static final String RCSINFO = 
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/util/LogUtilsImpl.java#1 $"; //$NON-NLS-1$
  
  public void logExceptionTrace(Category cat, Location loc, Exception e) {

    // Without both a location and a category nothing can be logged, so the exception is dropped
    // silently.
    if (loc == null || cat == null)
      return;

    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);

    try {
      e.printStackTrace(pw);
      loc.errorT(sw.toString());
    } catch (Exception x) {
      // A failure while printing or logging is reported through the location rather than passed to
      // the caller.
      loc.throwing(cat, x);
    } finally {
      try {
        pw.close();
        sw.close();
      } catch (Exception x) {
        loc.throwing(cat, x);
      }
    }
  }

  private LogUtilsImpl() {
  }

  private static LogUtils impl = null;

  public static LogUtils getImpl() {
    // The instance is created on the first call and the same one is returned afterwards.
    if (impl == null) {
      impl = new LogUtilsImpl();
    }
    return impl;
  }
}
