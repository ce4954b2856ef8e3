/*
 * Starts the MTE tool as a separate Java OS process and later stops it. Callers set the JDK home,
 * jump lib, secure store lib, work and log directories, the JDBC classpath and the log name
 * through setters before calling launch, because launch reads all of them. launch gives the JVM a
 * small launcher classpath and passes the MTE main class, the tool's own classpath and the
 * properties file path as program arguments to the offline start class. The started process is
 * held in mteProcess, which blocks a second launch and lets kill stop it. kill clears the field so
 * the process can be started again.
 */
package com.sap.sdt.j700.enginemigration;

import com.sap.sdt.j2ee.tools.enginemigration.EngineMigrationException;
import com.sap.sdt.j2ee.tools.enginemigration.MigrationConstantsIF;
import com.sap.sdt.j2ee.tools.enginemigration.MteProcessIF;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.value.ValueFactory;

import java.io.File;

/**
 * Process which runs the MTE tool.
 */
class MteProcess
implements MteProcessIF, EngineMigrationTraceIF, MsgIdConstants,
           MigrationConstantsIF
{
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/enginemigration/MteProcess.java#1 $";

  private static final String JDK_BIN = "bin";
  private static final String LAUNCHER_JAR = "launcher.jar";
  private static final String OFFLINE_TOOL_START =
    "com.sap.engine.offline.OfflineToolStart";
  private static final String MTE_CLASS =
    "com.sap.sdt.jmt.migrationtool.MigrationToolExport";

  static private final String CURRENT_DIR = ".";
  static private final String CLASSPATH_SWITCH = "-classpath";
  static private final String JAVA_EXE = "java";

  private static final TracerIF trc = TracerAdmin.getTracer();

  /**
   * Starts as a NullLogger so log calls work before setLogger is used. launch hands the current
   * logger on to the OS process.
   */
  private LoggerIF log = new NullLogger();

  /**
   * Non-null only between a successful launch and the next kill. Both methods use it as their
   * running-state flag.
   */
  private OsProcessIF mteProcess;
  private File jdkHomeDir;
  private File jumpLibDir;
  private File logDir;
  private String logName;
  private String jdbcClassPath;
  private File workDir;
  private File secstoreLibDir;

  /**
   * {@inheritDoc}
   */
  public LoggerIF getLogger() {
    return log;
  }

  /**
   * {@inheritDoc}
   */
  public void setLogger(final LoggerIF logger) {
    this.log = logger;
  }

  /**
   * Returns full path of file in specified directory.
   * @param dir Directory.
   * @param file File name.
   * @return Full path of file.
   */
  private static String fullPath(final File dir, final String file) {
    // For example, dir "/opt/lib" and file "sdt_jmt.jar" give "/opt/lib/sdt_jmt.jar". A relative
    // dir resolves against this JVM's current directory, and a null dir makes new File treat the
    // file name alone.
    return (new File(dir, file)).getAbsolutePath();
  }

  /**
   * {@inheritDoc}
   */
  public void launch(File mteProperties) throws EngineMigrationException {

    trc.info(getClass(), TRC_STARTING_MTE);

    // A second launch while a process is held only traces and returns. The running process is
    // kept, and the new properties file is not used.
    if (mteProcess != null) {
      trc.info(getClass(), TRC_MTE_ALREADY_RUNNING);
      return;
    }

    // Declared outside the try so the catch can tell whether the process object was created before
    // the failure.
    OsProcessIF process = null;

    try {

      final String jdkBinPath = fullPath(jdkHomeDir, JDK_BIN);

      final String launcherJar = fullPath(jumpLibDir, LAUNCHER_JAR);

      final String lib630Path = fullPath(jumpLibDir, "630");

      final String secstoreTools = fullPath(secstoreLibDir, "tools");

      final String jmtJar = fullPath(jumpLibDir, "sdt_jmt.jar");

      final String serviceFrameworkJar =
        fullPath(jumpLibDir, "sdt_serviceframework.jar");

      final String mcJar =
        fullPath(jumpLibDir, "sdt_mc.jar");

      final String jmtApiJar = fullPath(jumpLibDir, "sdt_jmt_api.jar");

      final String sfrmwApiJar = fullPath(jumpLibDir, "sdt_serviceframework_api.jar");

      // The tool classpath is built in this order: the 630 lib dir, the JDBC classpath, the secure
      // store tools dir, then the jars. On Unix this gives
      // "<lib>/630:<jdbc>:<secstore>/tools:<lib>/sdt_jmt.jar:...:<lib>/sdt_serviceframework_api.jar".
      final String mteClassPath =
        lib630Path +
        File.pathSeparator +
        jdbcClassPath +
        File.pathSeparator +
        secstoreTools +
        File.pathSeparator +
        jmtJar +
        File.pathSeparator +
        serviceFrameworkJar +
        File.pathSeparator +
        mcJar +
        File.pathSeparator +
        jmtApiJar +
        File.pathSeparator +
        sfrmwApiJar;

      // The JVM runs OFFLINE_TOOL_START with launcher.jar and "." as its classpath. The MTE class
      // name, the tool classpath and the absolute properties path are passed to it as program
      // arguments, in that order.
      process =
        ProcessFactory.createJavaOsProcess(
            OFFLINE_TOOL_START,
            launcherJar +
            File.pathSeparator +
            CURRENT_DIR,
            ValueFactory.getStringValues(
                new String[] {
                  MTE_CLASS,
                  mteClassPath, 
                  mteProperties.getAbsolutePath()
                }
            ),
            null,
            jdkBinPath,
            false
            );
      // workDir and logDir must be non-null here, otherwise getAbsolutePath throws a
      // NullPointerException, which the DiagException catch does not wrap.
      process.setWorkDir(workDir.getAbsolutePath());
      process.setLogDir(logDir.getAbsolutePath());
      // A log name of "MTE" gives MTE.OUT and MTE.ERR in the log directory.
      process.setStdoutFileName(getLogName() + ".OUT");
      process.setStderrFileName(getLogName() + ".ERR");
      process.setLogger(log);
      process.setCheckFileAllowed(false);
      process.launch();
      // The field is assigned only after launch returns. A launch that throws leaves it null, so a
      // later call can try again.
      mteProcess = process;

      // pause 3 seconds after starting the MTE
      try {
        Thread.sleep(3000L);
      } catch(InterruptedException ie) {
        // An interrupt only shortens the pause and is traced. launch still logs M003 and returns
        // normally.
        trc.warning(getClass(), TRC_MTE_SLEEP_BREAK);
      }

      log.info(getClass(), M003);
    } catch (DiagException e) {
      // When the failure happens before createJavaOsProcess returns, both message arguments are
      // empty strings. Otherwise they are the absolute paths of the process's stdout and stderr
      // files.
      throw new EngineMigrationException(M001, new String[] {
        process == null
          ? ""
          : process.getStdoutFile().getAbsolutePath(),
        process == null
          ? ""
          : process.getStderrFile().getAbsolutePath()
        },
        e
        );
    }
  }

  /**
   * {@inheritDoc}
   */
  public void kill() throws EngineMigrationException {

    // A call with no held process only traces, so repeated kill calls are harmless.
    if (mteProcess != null) {

      trc.info(getClass(), TRC_STOPPING_MTE);

      mteProcess.kill();
      // Clearing the field after the kill lets a later launch start a new process.
      mteProcess = null;

      log.info(getClass(), M002);
    }
    else {
      trc.info(getClass(), TRC_MTE_NOT_RUNNING);
    }
  }

  /**
   * {@inheritDoc}
   */
  public File getJdkHomeDir() {
    return jdkHomeDir;
  }
  
  /**
   * {@inheritDoc}
   */
  public File getJumpLibDir() {
    return jumpLibDir;
  }

  /**
   * {@inheritDoc}
   */
  public File getLogDir() {
    return logDir;
  }

  /**
   * {@inheritDoc}
   */
  public void setJdkHomeDir(final File dir) {
    jdkHomeDir = dir;
  }

  /**
   * {@inheritDoc}
   */
  public void setJumpLibDir(final File dir) {
    jumpLibDir = dir;
  }

  /**
   * {@inheritDoc}
   */
  public void setLogDir(final File dir) {
    logDir = dir;
  }

  /**
   * {@inheritDoc}
   */
  public File getWorkDir() {
    return workDir;
  }

  /**
   * {@inheritDoc}
   */
  public void setWorkDir(final File dir) {
    workDir = dir;
  }

  /**
   * {@inheritDoc}
   */
  public String getJdbcClassPath() {
    return jdbcClassPath;
  }

  /**
   * {@inheritDoc}
   */
  public void setJdbcClassPath(final String classPath) {
    jdbcClassPath = classPath;
  }

  /**
   * {@inheritDoc}
   */
  public File getSecstoreLibDir() {
    return secstoreLibDir;
  }

  /**
   * {@inheritDoc}
   */
  public void setSecstoreLibDir(final File dir) {
    secstoreLibDir = dir;
  }

  /**
   * {@inheritDoc}
   */
  public String getLogName() {
    return logName;
  }

  /**
   * {@inheritDoc}
   */
  public void setLogName(final String name) {
    // The name is read only during launch, so changing it later does not rename the files of a
    // process that is already running.
    logName = name;
  }

}
