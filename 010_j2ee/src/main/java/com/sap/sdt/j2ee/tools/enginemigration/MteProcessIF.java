package com.sap.sdt.j2ee.tools.enginemigration;

import com.sap.sdt.trace.LoggingEnabledIF;

import java.io.File;

/**
 * Charged with MTE process.
 */
public interface MteProcessIF extends LoggingEnabledIF {
  /**
   * Callers set the directories, log name and JDBC class path through the setters, then start the
   * process with launch(propFile) and end it with kill(). The interface defines no defaults and no
   * required order among the setters. Its directory accessors match those of MtiProcessIF, but the
   * start and stop operations here are separate, and there are no migration or jump temporary
   * directory accessors.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/enginemigration/MteProcessIF.java#1 $";

  /**
   * Start the MTE process.
   * 
   * @param propFile Properties file to configure
   * 
   * @throws EngineMigrationException if an error occurs
   */
  void launch( File propFile ) throws EngineMigrationException;

  /**
   * Kill the MTE process.
   * 
   * @throws EngineMigrationException if an error occurs
   */
  void kill() throws EngineMigrationException;

  /**
   * Return JDK home directory.
   * 
   * @return File JDK home
   */
  File getJdkHomeDir();

  /**
   * Return jump library directory.
   * 
   * @return File jump lib dir
   */
  File getJumpLibDir();

  /**
   * Return log directory.
   * 
   * @return File log dir
   */
  File getLogDir();

  /**
   * Return log name.
   * 
   * @return name of log file
   */
  String getLogName();

  /**
   * Set log name for log file.
   * 
   * @param logName name of log file
   */
  void setLogName( String logName );

  /**
   * Set JDK home directory.
   * 
   * @param jdkHomeDir JDK home directory
   */
  void setJdkHomeDir( File jdkHomeDir );

  /**
   * Set jump library directory.
   * 
   * @param jumpLibDir jump library directory
   */
  void setJumpLibDir( File jumpLibDir );

  /**
   * Set log directory.
   * 
   * @param logDir log directory
   */
  void setLogDir( File logDir );

  /**
   * Return current working directory.
   * 
   * @return File working directory
   */
  File getWorkDir();

  /**
   * Set working directory.
   * 
   * @param workDir working directory
   */
  void setWorkDir( File workDir );

  /**
   * Return JDBC class path.
   * 
   * @return String jdbc class path
   */
  String getJdbcClassPath();

  /**
   * Set JDBC class path.
   * 
   * @param jdbcClassPath jdbc class path
   */
  void setJdbcClassPath( String jdbcClassPath );

  /**
   * Returns the security store library directory. 
   * @return File secure store library directory
   */
  public File getSecstoreLibDir();
  
  /**
   * Sets the secure store library directory. 
   * @param secstoreLibPath secure store library directory
   */
  public void setSecstoreLibDir( File secstoreLibPath ); 
}
