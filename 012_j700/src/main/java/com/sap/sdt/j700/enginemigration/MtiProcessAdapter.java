/*
 * Runs the MTI tool as a Java process through the DefaultProcessAdapter base class. The
 * constructor registers an MtiProcessDetails under the RUN_MTI key, and that object reads this
 * adapter's directories, classpath and log name when the command is built, so the setters must be
 * called before run. run packs its options into MtiParameters and has the base class run the
 * RUN_MTI action. It logs M004 on success and turns a ProcessAdapterException into an
 * EngineMigrationException with M005.
 */
package com.sap.sdt.j700.enginemigration;

import com.sap.sdt.j2ee.tools.enginemigration.EngineMigrationException;
import com.sap.sdt.j2ee.tools.enginemigration.MigrationConstantsIF;
import com.sap.sdt.j2ee.tools.enginemigration.MtiProcessIF;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.tools.procx.DefaultProcessAdapter;
import com.sap.sdt.tools.procx.ProcessAdapterException;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.io.File;

/**
 * Facade for the process which runs the MTI tool.
 */
class MtiProcessAdapter
extends DefaultProcessAdapter
implements MtiProcessIF, MsgIdConstants, EngineMigrationTraceIF, MigrationConstantsIF
{
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/enginemigration/MtiProcessAdapter.java#1 $";

  /**
   * The constructor and run use this same key, so runJavaProcess finds the MtiProcessDetails
   * registered for it.
   */
  private static final String RUN_MTI = "RUN_MTI";

  private static final TracerIF trc = TracerAdmin.getTracer();

  private File jdkHomeDir;
  private File jumpLibDir;
  private File logDir;
  private String logName;
  private String jdbcClassPath;
  private File workDir;
  private File secstoreLibDir;
  private File jumpTempDir;
  private File migrationDir;

  public MtiProcessAdapter() {
    // The details object keeps a reference to this adapter rather than copying its values, so
    // setter calls made after construction still take effect in run.
    this.addProcessDetails(RUN_MTI, new MtiProcessDetails(this));
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.tools.enginemigration.MtiProcessIF#run(java.lang.String, boolean, java.io.File, boolean, java.lang.String, java.lang.String, java.lang.String)
   */
  public void run(String action, boolean downtime, File mtiProperties, boolean restart,
      String scenario, String executionSlot, String pathToJmtModel)
  throws EngineMigrationException
  {
    trc.info(getClass(), TRC_RUNNING_MTI);
    try {
      // A new parameter object is made on each call. MtiProcessDetails casts params to
      // MtiParameters, so that is the only type that may be passed for RUN_MTI.
      final MtiParameters param = new MtiParameters();
      param.setAction(action);
      param.setDowntime(downtime);
      param.setMtiProperties(mtiProperties);
      param.setRestart(restart);
      runJavaProcess(RUN_MTI, param);
      getLogger().info(getClass(), M004);
    }
    catch (ProcessAdapterException e) {
      // When the exception's process is missing or is not an OsProcessIF, both message arguments
      // become empty strings instead of file paths.
      OsProcessIF proc = e.getProcess() instanceof OsProcessIF
        ? (OsProcessIF) e.getProcess() : null;
      throw new EngineMigrationException(M005,
          new String[] {
            (proc == null ? "" : proc.getStdoutFile().getAbsolutePath()),
            (proc == null ? "" : proc.getStderrFile().getAbsolutePath())
          }, e);
    }
  }

  public File getJdkHomeDir() {
    return jdkHomeDir;
  }

  public File getJumpLibDir() {
    return jumpLibDir;
  }

  public File getLogDir() {
    return logDir;
  }

  public void setJdkHomeDir(File dir) {
    jdkHomeDir = dir;
  }

  public void setJumpLibDir(File dir) {
    jumpLibDir = dir;
  }

  public void setLogDir(File dir) {
    logDir = dir;
  }

  public File getWorkDir() {
    return workDir;
  }

  public void setWorkDir(File dir) {
    workDir = dir;
  }

  public String getJdbcClassPath() {
    return jdbcClassPath;
  }

  public void setJdbcClassPath(String classPath) {
    jdbcClassPath = classPath;
  }

  public File getSecstoreLibDir() {
    return secstoreLibDir;
  }

  public void setSecstoreLibDir(File dir) {
    secstoreLibDir = dir;
  }

  /**
   * Used only by MtiProcessDetails. The temp dir goes on both the launcher classpath and the end
   * of the tool classpath, and the migration dir goes on the launcher classpath. Both must be
   * non-null before run.
   */
  public File getJumpTempDir() {
    return jumpTempDir;
  }

  public void setJumpTempDir(File dir) {
    jumpTempDir = dir;
  }

  public File getMigrationDir() {
    return migrationDir;
  }

  public void setMigrationDir(File dir) {
    this.migrationDir = dir;
  }

  public String getLogName() {
    return logName;
  }

  public void setLogName(String name) {
    logName = name;
  }

}
