/*
 * Writes log messages to a category of the logging library, named under "/System/Server/Upgrade/",
 * at the four severities of the interface. Each severity method packs its arguments into an array
 * and hands them, with the category and a severity constant, to the inherited log, which takes the
 * location from the given class. A file log, when given, and one console log shared by all
 * instances are added to the category. Both use the formatter that AbstractLogging.initialize
 * sets, so initialize, or configure, which calls it, must run before either is created.
 */
package com.sap.sdt.trace;

import com.sap.tc.logging.Category;
import com.sap.tc.logging.ConsoleLog;
import com.sap.tc.logging.FileLog;

import java.io.File;
import java.util.Iterator;

public class Logger
  extends AbstractLogging
  implements LoggerIF
{
  
  /**
   *  Constant used for CVS tagging. (sdt)
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_trace/java/com/sap/sdt/trace/Logger.java#2 $";

  /**
   * Category every message of this logger goes to; the file and console logs are attached to it.
   */
  private Category category;
  /**
   * File log added to the category, or null when no log file was given; close closes only this
   * one.
   */
  private FileLog logObject;
  private File logFile;


  public Logger(String categoryName)
  {
    // Names are taken relative to this prefix, so "Jump" becomes "/System/Server/Upgrade/Jump".
    String fullCategoryName = "/System/Server/Upgrade/" + categoryName;
    category = Category.getCategory(fullCategoryName);
    logObject = null;
  }


  /**
   * Uses the category as given, without the prefix, and attaches no file log.
   */
  public Logger(Category category)
  {
    this.category = category;
    logObject = null;
  }


  public Logger(String categoryName, File logFile)
  {
    String fullCategoryName = "/System/Server/Upgrade/" + categoryName;
    // The file log takes the shared formatter, which is still null if AbstractLogging.initialize
    // has not run.
    logObject = new FileLog(logFile.getAbsolutePath());
    this.logFile = logFile;
    logObject.setFormatter(traceFormatter);
    this.category = Category.getCategory(fullCategoryName);
    category.addLog(logObject);
    // Sets the category's severity to INFO (300), the lowest of the four severities this class
    // writes.
    category.setEffectiveSeverity(INFO);
  }


  /**
   * @return the file this logger writes to, or null if it was built without a log file.
   */
  public File getLogFile()
  {
    return logFile;
  }


  public Category getCategory()
  {
    return category;
  }


  /**
   * Each severity method wraps its arguments, an empty array when there are none, and logs with
   * the calling class as location; fatal uses 600.
   */
  public void fatal(Class c, String msg)
  {
    log(category, FATAL, c, msg, new Object[0]);
  }


  public void fatal(Class c, String msg, Object arg)
  {
    log(category, FATAL, c, msg, new Object[] { arg });
  }


  public void fatal(Class c, String msg, Object arg1, Object arg2)
  {
    log(category, FATAL, c, msg, new Object[] { arg1, arg2 });
  }


  public void fatal(Class c, String msg, Object[] args)
  {
    log(category, FATAL, c, msg, args);
  }


  public void error(Class c, String msg)
  {
    log(category, ERROR, c, msg, new Object[0]);
  }


  public void error(Class c, String msg, Object arg)
  {
    log(category, ERROR, c, msg, new Object[] { arg });
  }


  public void error(Class c, String msg, Object arg1, Object arg2)
  {
    log(category, ERROR, c, msg, new Object[] { arg1, arg2 });
  }


  public void error(Class c, String msg, Object[] args)
  {
    log(category, ERROR, c, msg, args);
  }


  /**
   * Logs a tree of exceptions depth first, children before their parent: with two childless
   * children the order is child one and its stack trace, child two and its stack trace, then the
   * parent's message alone.
   */
  public void error(Class c, LoggableExceptionIF ex)
  {
    if (ex.hasChilds()) {
      for (Iterator it = ex.getChilds(); it.hasNext();) {
        LoggableExceptionIF child = (LoggableExceptionIF) it.next();
        error(c, child);
      }
    }
    StackTraceElement[] trace = ex.getStackTrace();
    // The location comes from the top stack frame, written as class.method(file:line); without
    // frames the calling class is used.
    if (trace != null && trace.length > 0) {
      String loggedClassName = getLocation(trace[0]);
      log(category, ERROR, loggedClassName, ex.getLogMessage(), new Object[0]);
    }
    else {
      log(category, ERROR, c, ex.getLogMessage(), new Object[0]);
    }
    // Only exceptions without children write their stack trace text, and it goes through the
    // class's Location rather than the category.
    if (!ex.hasChilds()) {
      // print stacktrace out to trace
      trace(ERROR, c, ex.getStackTraceString(), new Object[0]);
    }
  }


  /**
   * Warning uses severity 400 and info below uses 300, packed the same way as fatal and error.
   */
  public void warning(Class c, String msg)
  {
    log(category, WARNING, c, msg, new Object[0]);
  }


  public void warning(Class c, String msg, Object arg)
  {
    log(category, WARNING, c, msg, new Object[] { arg });
  }


  public void warning(Class c, String msg, Object arg1, Object arg2)
  {
    log(category, WARNING, c, msg, new Object[] { arg1, arg2 });
  }


  public void warning(Class c, String msg, Object[] args)
  {
    log(category, WARNING, c, msg, args);
  }


  public void info(Class c, String msg)
  {
    log(category, INFO, c, msg, new Object[0]);
  }


  public void info(Class c, String msg, Object arg)
  {
    log(category, INFO, c, msg, new Object[] { arg });
  }


  public void info(Class c, String msg, Object arg1, Object arg2)
  {
    log(category, INFO, c, msg, new Object[] { arg1, arg2 });
  }


  public void info(Class c, String msg, Object[] args)
  {
    log(category, INFO, c, msg, args);
  }


  /**
   * Starts writing the category to the console as well. Every logger shares one console log, so
   * attaching twice writes each message once.
   */
  public void attach()
  {
    category.addLog(getConsoleLog());
  }


  /**
   * Stops writing the category to the console.
   */
  public void detach()
  {
    category.removeLog(getConsoleLog());
  }


  /**
   * Created on first use and shared by every Logger; synchronized so concurrent first calls create
   * only one.
   */
  private static synchronized ConsoleLog getConsoleLog()
  {
    if (consoleLog == null) {
      consoleLog = new ConsoleLog(traceFormatter);
    }
    return consoleLog;
  }


  private static ConsoleLog consoleLog = null;


  public void close()
  {
    // A logger built without a file has nothing to close here; the console log stays attached to
    // the category.
    if (logObject != null) {
      logObject.close();
    }
  }

} // end public class Logger
