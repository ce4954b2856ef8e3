package com.sap.sdt.util.main;

import com.sap.sdt.util.diag.DirectoryCreateException;

import java.io.File;

/**
 * Basic interface of a file system: interface of the common directories.
 */
public interface MinimalFileSystemIF
{

  /** RCS ID of the file */
  public static final String RCSINFO            = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/main/MinimalFileSystemIF.java#1 $";

  /** config */
  public static final String CONFIGDIR_STR      = "config";

  /** param */
  public static final String PARAMDIR_STR       = "param";

  /** lib */
  public static final String LIBDIR_STR         = "lib";

  /** log */
  public static final String LOGDIR_STR         = "log";

  /** tmp */
  public static final String TMPDIR_STR         = "tmp";

  /** trc */
  public static final String TRCDIR_STR         = "trc";

  /** history */
  public static final String HISTORYDIR_STR     = "history";

  /** logging properties file */
  public static final String LOGGING_PROPERTIES_FILE = "logging.properties";


  /**
   * Check, if all "root" directories, like lib, config, param exist (not, if subdirectories exist).
   * 
   * @return TRUE if all exist, FALSE otherwise
   */
  public boolean exists();


  /**
   * Create all directories that don't already exist.
   * 
   * @throws DirectoryCreateException
   */
  public void create()
        throws DirectoryCreateException;


  /**
   * Returns root dir file
   * 
   * @return File
   */
  public File getRootDir();


  /**
   * Returns config dir file
   * 
   * @return File
   */
  public File getConfigDir();


  /**
   * Returns param dir file
   * 
   * @return File
   */
  public File getParamDir();


  /**
   * Returns lib dir file
   * 
   * @return File
   */
  public File getLibDir();


  /**
   * Returns log dir file
   * 
   * @return File
   */
  public File getLogDir();


  /**
   * Returns trace dir file
   * 
   * @return File
   */
  public File getTraceDir();


  /**
   * Returns temp directory within file system.
   * 
   * @return File
   */
  public File getTempDir();


  /**
   * Get the logging properties file within the file system.
   * 
   * @return File
   */
  public File getLoggingPropertiesFile();



}
