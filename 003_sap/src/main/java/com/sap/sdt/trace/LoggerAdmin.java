package com.sap.sdt.trace;

import java.io.File;

/**
 * Returns NullLogger until AbstractLogging.configure has completed, so messages logged before that
 * are dropped.
 */
public class LoggerAdmin
{

  /**
   *  Constant used for CVS tagging. (sdt)
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_trace/java/com/sap/sdt/trace/LoggerAdmin.java#2 $";


  /**
   * The choice is made at creation time. A NullLogger stays silent even after logging is
   * configured later.
   */
  public static LoggerIF getLogger(String categoryName)
  {
    if (Logger.isConfigured()) {
      return new Logger(categoryName);
    }
    else {
      return new NullLogger();
    }
  }


  public static LoggerIF getLogger(String categoryName, File logFile)
  {
    if (Logger.isConfigured()) {
      return new Logger(categoryName, logFile);
    }
    else {
      return new NullLogger();
    }
  }


  /**
   * A logger whose category is written to the console once Logger.attach is called, and no
   * longer after Logger.detach.
   */
  public static LoggerIF getConsoleLogger(String categoryName)
  {
    return getLogger(categoryName);
  }


  /**
   * A logger that writes to the console from the start.
   */
  public static LoggerIF getConsoleLogger()
  {
    LoggerIF logger = getLogger("Console");
    if (logger instanceof Logger) {
      ((Logger) logger).attach();
    }
    return logger;
  }


  public static LoggerIF getJumpLogger()
  {
    return getLogger("Jump");
  }


  public static LoggerIF getDialogLogger()
  {
    return getLogger("Dialog");
  }


  /**
   * The logger of the checks, written to the Checks log (see SapLoggingAdmin.ALL_CATEGORIES).
   */
  public static LoggerIF getChecksLogger()
  {
    return getLogger(SapLoggingAdmin.CHECKS_CATEGORY);
  }


  /**
   * The logger of JSPM, written to the Jspm log (see SapLoggingAdmin.ALL_CATEGORIES).
   */
  public static LoggerIF getJspmLogger()
  {
    return getLogger(SapLoggingAdmin.JSPM_CATEGORY);
  }


  public static LoggerIF getDatabaseLogger(File logFile)
  {
    return getLogger("Database", logFile);
  }


  public static LoggerIF getPhasesLogger(String phaseName, File logFile)
  {
    // Example: phase "X" maps to category "/System/Server/Upgrade/Phases/X".
    return getLogger(getPhaseCategory(phaseName), logFile);
  }


  /**
   * Returns the name of the category of a phase's log, relative to the top category as
   * getLogger(String, File) takes it, e.g. "Phases/X" for phase "X".
   */
  public static String getPhaseCategory(String phaseName)
  {
    return SapLoggingAdmin.PHASES_CATEGORY + "/" + phaseName;
  }


  /**
   * Puts the log files (*.LOG) of the log directory into the given archive.
   */
  public static void archive(com.sap.sdt.trace.zip.FileZipperIF zipper) throws com.sap.sdt.trace.zip.ZipFileException
  {
    File[] logs = SapLoggingAdmin.getLogDir().listFiles(new java.io.FilenameFilter() {
      public boolean accept(File dir, String name) {
        return name.toUpperCase().endsWith("." + SapLoggingAdmin.LOG_FILE_EXTENSION);
      }
    });
    if (logs != null) {
      zipper.zipFiles(logs);
    }
  }

} // end public class LoggerAdmin
