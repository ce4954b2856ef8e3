/*
 * Supplies the RUN_MTI command line to the process adapter framework. The JVM runs the offline
 * start class from a launcher classpath, and the MTI main class, its own classpath and the run
 * options are passed as program arguments. Every value is read from the owning MtiProcessIF at
 * call time, and params must be an MtiParameters. All paths are made absolute.
 */
package com.sap.sdt.j700.enginemigration;

import com.sap.sdt.j2ee.tools.enginemigration.MtiProcessIF;
import com.sap.sdt.tools.procx.AbstractJavaProcessDetails;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.value.ValueFactory;
import com.sap.sdt.util.value.ValueIF;

import java.io.File;

/**
 * Java process details for the migration tool.
 */
class MtiProcessDetails
extends AbstractJavaProcessDetails
implements EngineMigrationTraceIF
{
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/enginemigration/MtiProcessDetails.java#1 $";

  /**
   * Main class of migration tool.
   */
  private static final String MTI_MAIN_CLASS =
    "com.sap.sdt.jmt.migrationtool.MigrationToolImport";

  /**
   * Systems start tool.
   */
  private static final String OFFLINE_TOOL_START =
    "com.sap.engine.offline.OfflineToolStart";

  private static final String LAUNCHER_JAR = "launcher.jar";

  private static final String JDK_BIN = "bin";

  /**
   * The order of these jars is kept on the tool classpath. They come first, resolved against the
   * jump lib dir, and are followed by the JDBC classpath, the secure store tools dir and the jump
   * temp dir.
   */
  private static final String[] MTI_CLASSPATH_HARDCODED = new String[] {
      "sdt_serviceframework.jar",
      "sdt_jmt.jar",
      "sdt_mc.jar",
      "configuration.jar",
      "exception.jar",
      "iq-lib.jar",
      "logging.jar",
      "sapxmltoolkit.jar",
      "sdt_serviceframework_api.jar",
      "sdt_jmt_api.jar",
      "frame.jar",
      "util.jar",
      "launcher.jar",
      "jstartup.jar"
  };

  private static final TracerIF trc = TracerAdmin.getTracer();

  private MtiProcessIF mtiProcess;

  /**
   * Constructor.
   * @param mti Corresponding migration tool process object.
   */
  public MtiProcessDetails(final MtiProcessIF mti) {
    mtiProcess = mti;
  }

  /**
   * Returns command line arguments.
   * @param action Action name.
   * @param params Parameters.
   * @return Migration tool command line arguments.
   */
  public ValueIF[] getArguments(final String action, final Object params) {
    final File libDir = mtiProcess.getJumpLibDir();
    // The initial capacity assumes 50 characters per entry, so 14 entries give 700. The buffer
    // still grows if the paths are longer.
    final StringBuffer mtiClassPath =
      new StringBuffer(MTI_CLASSPATH_HARDCODED.length * 50);
    for (int i = 0; i < MTI_CLASSPATH_HARDCODED.length; ++i) {
      // The separator goes only between entries, so the loop leaves no leading separator; each
      // append after the loop adds its own. On Unix the result looks like
      // "<lib>/sdt_serviceframework.jar:...:<lib>/jstartup.jar:<jdbc>:<secstore>/tools:<temp>".
      if (i > 0) {
        mtiClassPath.append(File.pathSeparator);
      }
      mtiClassPath.append(fullPath(libDir, MTI_CLASSPATH_HARDCODED[i]));
    }

    mtiClassPath.append(File.pathSeparator + mtiProcess.getJdbcClassPath());
    mtiClassPath.append(File.pathSeparator
        + fullPath(mtiProcess.getSecstoreLibDir(), "tools"));
    mtiClassPath.append(File.pathSeparator
        + mtiProcess.getJumpTempDir().getAbsolutePath());

    trc.debug(getClass(), TRC_MTI_CLASSPATH, mtiClassPath.toString());

    // The cast throws a ClassCastException for any other type. MtiProcessAdapter.run always passes
    // an MtiParameters.
    final MtiParameters mtiParams = (MtiParameters) params;

    // The argument order is main class, classpath, action, mode, phase, then properties path. For
    // example, restart=false and downtime=true give "resume" and "downtime".
    return ValueFactory.getStringValues(
      new String[] {
        MTI_MAIN_CLASS,
        mtiClassPath.toString(),
        mtiParams.getAction(),
        mtiParams.isRestart() ? "restart" : "resume",
        mtiParams.isDowntime() ? "downtime" : "uptime",
        mtiParams.getMtiProperties().getAbsolutePath()
      }
    );
  }

  /**
   * Returns full path of file in specified directory.
   * @param dir Directory.
   * @param file File name.
   * @return Full path of file.
   */
  private static String fullPath(final File dir, final String file) {
    return (new File(dir, file)).getAbsolutePath();
  }

  public String[] getClassPath(final String action, final Object params) {
    final File libDir = mtiProcess.getJumpLibDir();

    // This is the JVM's own classpath: launcher.jar, the migration dir and the jump temp dir.
    // migrationDir and jumpTempDir must be set, otherwise getAbsolutePath throws.
    return new String []
         {
           fullPath(libDir, LAUNCHER_JAR),
           mtiProcess.getMigrationDir().getAbsolutePath(),
           mtiProcess.getJumpTempDir().getAbsolutePath()
         };
  }

  public String getLogName(final String action, final Object params) {
    return mtiProcess.getLogName();
  }

  public File getLogPath(final String action, final Object params) {
    return mtiProcess.getLogDir();
  }

  public String getMainClass(final String action, final Object params) {
    return OFFLINE_TOOL_START;
  }

  @Override
  public File getProgramPath(final String action, final Object params) {
    // With a JDK home set, the program path is its bin directory. Without one, the base class's
    // default is used.
    if (mtiProcess.getJdkHomeDir() != null) {
      return new File(mtiProcess.getJdkHomeDir(), JDK_BIN);
    }
    else {
      return super.getProgramPath(action, params);
    }
  }

  public File getWorkPath(final String action, final Object params) {
    return mtiProcess.getWorkDir();
  }

}
