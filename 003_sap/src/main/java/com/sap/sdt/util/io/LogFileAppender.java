/*
 * Appends temporary log files to the log they belong to, deleting each temporary file once it has
 * been appended. Before each append a banner is built with the date and a running count of appends
 * for that target log. The counts live in logCounts and are kept per instance. log starts as null,
 * so setLog must be called before appendProcessLogFile, because the banner and the progress
 * messages both write to it.
 */
package com.sap.sdt.util.io;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.SapLoggingAdmin;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Class to handle appending temp logs to official
 */
public class LogFileAppender implements MsgIdConstants
{
  /**
   * Maps each target log file name to an Integer counting the appends this instance has made to
   * it.
   */
  protected Map logCounts;
  protected LoggerIF log = null;
  private final static TracerIF trc = TracerAdmin.getTracer();
  
  
  /**
  * Constructor
  */
  public LogFileAppender()
  {
     logCounts = new HashMap();
  }
  
  /**
   * Keep track of how many times (by filename) an I-Log is used
   */
  protected int getLogCount(String fileName)
  {
      // An unseen name starts at 0. The first call for a name therefore returns 1, the next
      // returns 2, and so on.
      Integer countObject = (Integer) logCounts.get(fileName);
      if (countObject == null)
      {
          countObject = new Integer(0);
      }
      int count = countObject.intValue() + 1;
      logCounts.put(fileName, new Integer(count));
      return count;
  }
  
  /**
  * Place a banner line between new logged log entries
  */
  protected String getLogFileSeparator(String logFileName)
  {
     // Each call raises the count, so the separator must be built exactly once per append.
     int numberLogFiles = getLogCount(logFileName);
     log.info(getClass(), MPIO0009, new String[] { String.valueOf(numberLogFiles) });
     String lineSeparator = System.getProperty("line.separator");
     StringBuffer separator = new StringBuffer();
     separator.append("************************************************************").append(lineSeparator);
     separator.append(new Date().toString()).append(" , N: ").append(numberLogFiles).append(lineSeparator);
     separator.append("************************************************************").append(lineSeparator);
     
     return separator.toString();
  }
  
  /**
  * Append the specified temp log file to its official log
  */
  public void appendProcessLogFile(File logFile)
  {
     trc.entering(getClass(), "appendProcessLogFile", new String[] { logFile.getName() });
     try
     {
        // A missing file is skipped silently: nothing is appended, no count is raised and no error
        // is logged.
        if (logFile.exists())
        {
           // The count is keyed by the target log's name, not the temporary file's name, so
           // several temporary files feeding one log share a single counter.
           String originalFileName = SapLoggingAdmin.getOriginalFileName(logFile.getName());
           String separator = getLogFileSeparator(originalFileName);
           log.info(getClass(), MPIO0007, new String[] { logFile.getName(), originalFileName });
           SapLoggingAdmin.appendToFile(logFile, originalFileName, separator);
           log.info(getClass(), MPIO0008, new String[] { logFile.getName() });
           // Deletion is reached only after appendToFile returns without throwing, so a failed
           // append leaves the temporary file in place.
           logFile.delete();
        }
     }
     catch (FileNotFoundException fnfE)
     {
        // FileNotFoundException is a subclass of IOException, so it must be caught first to get
        // its own message. In both cases the method logs the error and returns normally.
        log.error(getClass(), MPIO0005, new String[] { logFile.getName() });
     }
     catch (IOException ioE)
     {
        log.error(getClass(), MPIO0006, new String[] { logFile.getName() });
     }
     trc.exiting(getClass());
  }

  public LoggerIF getLog() {
    return log;
  }
  public void setLog(LoggerIF log) {
    this.log = log;
  }
}
