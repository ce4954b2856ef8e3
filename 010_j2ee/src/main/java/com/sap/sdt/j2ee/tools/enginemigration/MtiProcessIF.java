package com.sap.sdt.j2ee.tools.enginemigration;

import com.sap.sdt.trace.LoggingEnabledIF;

import java.io.File;

/**
 *Charged with MTI process.
 */
public interface MtiProcessIF extends LoggingEnabledIF {
  /**
   * All migration settings are passed to run in one call: type, online flag, JMT location,
   * two-repository flag, source and target release, and target database home. Directories, log
   * name and JDBC class path come from the setters and should be set before run. Unlike
   * MteProcessIF, there is a single run call instead of launch and kill, plus jump temporary and
   * migration directory accessors.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/enginemigration/MtiProcessIF.java#1 $";

  /**
   * Launch engine migration process.
   * @param migType migration type.
   * @param migrateOnline on line migration.
   * @param jmtLocation JMT location.
   * @param sysIsTwoRepSys two repository system flag.
   * @param sourceRelease source release.
   * @param targetRelease target release.
   * @param targetDBHome target database home.
   * @throws EngineMigrationException , if an error occurs
   */
  void run( String migType, boolean migrateOnline,File jmtLocation, boolean sysIsTwoRepSys, String sourceRelease, String targetRelease, String targetDBHome)
      throws EngineMigrationException;

  /**
   * Return JDK home directory.
   * @return File JDK home
   */
  File getJdkHomeDir();

  /**
   * Return jump library directory.
   * @return File jump lib dir
   */
  File getJumpLibDir();

  /**
   * Return log directory.
   * @return File log dir
   */
  File getLogDir();

  /**
   * Return log name.
   * @return name of log file
   */
  String getLogName();

  /**
   * Set log name for log file.
   * @param logName name of log file
   */
  void setLogName( String logName );

  /**
   * Set JDK home directory.
   * @param jdkHomeDir JDK home directory
   */
  void setJdkHomeDir( File jdkHomeDir );

  /**
   * Set jump library directory.
   * @param jumpLibDir jump library directory
   */
  void setJumpLibDir( File jumpLibDir );

  /**
   * Set log directory.
   * @param logDir log directory
   */
  void setLogDir( File logDir );

  /**
   * Return current working directory.
   * @return File working directory
   */
  File getWorkDir();

  /**
   * Set working directory.
   * @param workDir working directory
   */
  void setWorkDir( File workDir );

  /**
   * Return JDBC class path.
   * @return String jdbc class path
   */
  String getJdbcClassPath();

  /**
   * Set JDBC class path.
   * @param jdbcClassPath jdbc class path
   */
  void setJdbcClassPath( String jdbcClassPath );

  /**
   * Set jump temporary directory. 
   * @param jtmpdir jump temporary directory
   */
  public void setJumpTempDir( File jtmpdir );
  
  /**
   * Get jump temporary directory.
   * @return File jump temporary directory
   */
  public File getJumpTempDir();
  
  /**
   * Set migration directory.
   * @param workDir migration directory
   */
  public void setMigrationDir( File workDir );
  
  /**
   * Get migration directory.
   * @return File migration directory
   */
  public File getMigrationDir();

  /**
   * Returns the secure store library path. 
   * @return File secure store library directory
   */
  public File getSecstoreLibDir();
  
  /**
   * Sets the secure store library path. 
   * @param secstoreLibPath secure store library directory
   */
  public void setSecstoreLibDir( File secstoreLibPath );

}
