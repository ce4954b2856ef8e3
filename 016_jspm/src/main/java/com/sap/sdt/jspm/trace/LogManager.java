package com.sap.sdt.jspm.trace;

import com.sap.sdt.tools.event.EventIF;
import com.sap.sdt.tools.event.EventListenerIF;
import com.sap.sdt.tools.event.LogDirEvent;
import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.MissingInfoException;
import com.sap.sdt.util.info.IP;

import java.io.File;
import java.util.Iterator;

/**
 * Singleton that registers log files and directories and reports each one to the log viewer
 * listener as a LogDirEvent. It also holds the one extension logging factory.
 */
public class LogManager extends AbstractLogManager
{
  // Singleton pattern
  private static LogManager instance ;
  
  /**
   * Listener that is notified when logs are added to the log viewer.
   **/
  private EventListenerIF logEventsListener;
  
  private JspmExtLoggingFactoryIF jspmExtLoggingFactory;

  /**
   * Constructor
   */
  protected LogManager()
  {
    super();
    
    jspmExtLoggingFactory = new JspmExtLoggingFactory();
    
  }
  
  /**
   * Factory method for retrieving the current instance.
   * @return the LogManager instance
   */
  public static LogManagerIF getInstance()
  {
    // Created lazily on the first call; later calls return the same instance.
    if (instance == null)
    {
      instance = new LogManager();
    }
    
    return instance;
  }
  
  /**
   * Initializer. 
   * @param listener
   * @param logger
   * @param tracer
   */
  public void initialize(EventListenerIF listener, LoggerIF logger, TracerIF tracer)
  {
    // The listener may be null; addLogToLogViewer then sends nothing.
    logEventsListener = listener;
    
    setLogger(logger);
    setTracer(tracer);
  }
  
  /**
   * Register a log so it is displayed in the log viewer and make the logs available for
   * synchronous download.
   * @param logViewerCategory the category in which the log must be displayed
   * @param file the log
   * @return true iff the log is registered
   */
  public boolean registerLogFile(String logViewerCategory, File file)
  {
    boolean registered = registerLogFileOrDirectory( logViewerCategory, file );
    
    // Only a log that was registered is sent to the viewer, so a rejected file never appears
    // there.
    if (registered) 
    {
      addLogToLogViewer(logViewerCategory, file);
    }
    
    return registered;
  }
  
  /**
   * Register all the files in the a directory in order for it to be displayed
   * in the log viewer and make them available for synchronous log download.
   * @param logViewerCategory the Category in which the log will be displayed
   * @param directory the directory
   * @return true iff the directory is registered, false otherwise
   */
  public boolean registerLogDirectory(String logViewerCategory, File directory)
  {
    boolean registered = registerLogFileOrDirectory( logViewerCategory, directory );
    
    if (registered) 
    {
      addLogToLogViewer(logViewerCategory, directory);
    }
    
    return registered;
  }
  
  
  /**
   * Refreshes the specified category, by adding added files to the log viewer.
   * @param logViewerCategory
   */
  public void refreshCategory( String logViewerCategory )
  {
    if ( hasRegisteredElements( logViewerCategory ) )
    {
      // Every registered element is raised again, including those already shown.
      Iterator files = getRegisteredElements( logViewerCategory ).iterator();
      
      while (files.hasNext())
      {
        addLogToLogViewer( logViewerCategory, (File)files.next() );
      }
    }
  }
  
  
  
  /**
   * Adds a logfile in the specified logviewer category.
   * @param logViewerCategory
   * @param file the file to add to the log viewer
   */
  protected void addLogToLogViewer(String logViewerCategory, File file)
  { 
    String logViewerCategoryName = getLogViewerCategoryName(logViewerCategory);
    
    // If no listener is set, this method sends nothing and traces nothing.
    if (logEventsListener != null)
    {
    try
    {
      getTracer().info(this.getClass(), LogManagerTracerIF.TRC_LOGGING_001, file.getAbsolutePath(), logViewerCategoryName);
      
      EventIF logCategoryEvent = new LogDirEvent(this, logViewerCategoryName, file.getAbsolutePath() );
      logEventsListener.eventRaised(logCategoryEvent);
      
    }
    catch (DiagException e)
    {
      // A failed event is only logged and the caller is not told. The log names the raw category
      // key, not the display name.
      getLogger().error(this.getClass(), MsgIdConstants.MSG_LOGGING_001, logViewerCategory, file.getAbsolutePath());
      getLogger().error(this.getClass(), e);
    }      
  }
}

  /**
   * Returns the Log Viewer category where the logs can be find.
   * @param logViewerCategory
   * @return the log viewer category name
   */
  protected String getLogViewerCategoryName(String logViewerCategory)
  {
    try
    {
      // Only the two JSPM categories are mapped to message texts. Any other string is returned
      // unchanged. If a text is missing, the error is logged and the raw key is returned.
      if (JSPM_CURRENT_RUN_CATEGORY.equals(logViewerCategory))
      {
        return IP.getIP().getMessageTextE(MsgIdConstants.MSG_LOGGING_002,null).getShort();
      } else if (JSPM_OLD_RUN_CATEGORY.equals(logViewerCategory))
      {
        return IP.getIP().getMessageTextE(MsgIdConstants.MSG_LOGGING_003,null).getShort();
      } 
    }
    catch (MissingInfoException e)
    {
      getLogger().error(this.getClass(), e);
    }
    
    return logViewerCategory;
    
  }
  



    
  public LoggerIF getLogger(String n_manufacturerName, File file)
  {
    
    // Delegates directly to LoggerAdmin; this manager keeps nothing from the call.
    return LoggerAdmin.getLogger(n_manufacturerName, file);     
  }
  
  

  
  
  public JspmExtLoggingFactoryIF getJspmExtLoggingFactory()
  {
    return jspmExtLoggingFactory;
  }
  

}
