package com.sap.sdt.jspm.trace;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;

import java.io.File;

/**
 * Registration API for the log viewer and for synchronous log download. Overloads without a
 * category leave the choice of category to the implementation. Each register method returns true
 * only if the element was registered.
 */
public interface LogManagerIF extends LoggingEnabledIF
{ 
  /** The Log Viewer category used by JSPM for the current run */
  public static final String JSPM_CURRENT_RUN_CATEGORY = "CurrentLogs";
  
  /** The Log Viewer category used by JSPM for the old runs */
  public static final String JSPM_OLD_RUN_CATEGORY = "OldLogs"; 
  
  /**
   * Counterpart of refreshCategory(String) that takes no category; the implementation decides
   * which category it refreshes.
   */
  public void refreshDefaultCategory();
  
  /**
   * Registers a log file to all the logviewers.
   * @param file the log to register 
   * @return true iff the log is registered, false otherwise
   */
  boolean registerLogFile(File file);
  
  /**
   * Registers this log file in order for it 
   * to be displayed in the Log Viewer and for the log files to be downloaded 
   * synchronously.
   * @param fileName the log file name
   * @return true iff the log is registered, false otherwise
   */
  boolean registerLogFile(String fileName);
  
  
  /**
   * Register the logs recursively found in the directory.
   * @param directory the directory
   * @return true iff the directory is registered, false otherwise
   */
  boolean registerLogDirectory(File directory);
  
  /**
   * Register the logs recursively found in the specified directory in order for it 
   * to be displayed in the Log Viewer. Also, files are made available for
   * synchronous log download.
   * @param directoryName the name of the directory
   * @return true iff the directory is registered, false otherwise
   */
  boolean registerLogDirectory(String directoryName);
  
  /**
   * Registers these directories. This method is the same than calling {@link #registerLogDirectory(File) }
   * several times.
   * @param directories a list of directories
   */
  void registerLogFilesAndDirectories(File[] directories);
  
  /**
   * Register the directories. This method is the same than calling 
   *  {@link #registerLogDirectory(String) } several times.
   * @param directoryNames a list of directory names.
   */
  void registerLogFilesAndDirectories(String[] directoryNames);
  
  /**
   * Refreshes the specified category, by adding added files to the log viewer.
   * @param logViewerCategory
   */
  void refreshCategory( String logViewerCategory );
  
  
  
  /**
   * Register a log so it is displayed in the log viewer and make the logs available for
   * synchronous download.
   * @param logViewerCategory the category in which the log must be displayed
   * @param file the log
   * @return true iff the log is registered
   */
  boolean registerLogFile(String logViewerCategory, File file);
  
  /**
   * Register this log file in order for it 
   * to be displayed in the Log Viewer in the specified category and for the log files to be downloaded 
   * synchronously.
   * @param logViewerCategory the name of the Category of the logfile
   * @param fileName the name of the log file.
   * @return true iff the log is registered
   */
  boolean registerLogFile(String logViewerCategory, String fileName);
  
  /**
   * In LogManager the directory is passed to the log viewer only after registration succeeds. A
   * directory that fails registration is never shown. Registered means the same as for
   * registerLogDirectory(String, String).
   */
  boolean registerLogDirectory(String logViewerCategory, File directory); 
  
  /**
   * Register all the files in the a directory in order for it 
   * to be displayed in the Log Viewer of the specified category and make them available for 
   * synchronous log download.
   * @param category the name of the category in which files will be displayed
   * @param directoryName the name of the directory containing the logs.
   * @return true iff the directory is registered, false otherwise
   */
  boolean registerLogDirectory(String category, String directoryName);
  
  /**
   * Register logs in the log viewer in the given category.
   * @param logViewerCategory the name of the category used in the log viewer.
   * @param directories the directories to register
   */
  void registerLogFilesAndDirectories(String logViewerCategory, File[] directories);
  
  /**
   * Register logs in the log viewer in the given category.
   * @param logViewerCategory the name of the category used in the log viewer.
   * @param directoryNames the directory names to register
   */
  void registerLogFilesAndDirectories(String logViewerCategory, String[] directoryNames);
  
  /**
   * Returns a logger for the given category that writes to the given file.
   * @param manufacturerName the logger category
   * @param file the file
   * @return a Logger instance
   */
  LoggerIF getLogger(String manufacturerName, File file);
  
  
  /**
   * LogManager returns the single factory created in its constructor, so every caller shares that
   * instance.
   */
  JspmExtLoggingFactoryIF getJspmExtLoggingFactory();
  

}
