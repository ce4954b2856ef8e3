package com.sap.sdt.j700.configutils;

import com.sap.sdt.j2ee.tools.configutils.BatchConfigException;
import com.sap.sdt.j2ee.tools.configutils.BatchConfigIF;
import com.sap.sdt.tools.proc.JavaOsProcessIF;
import com.sap.sdt.tools.proc.ProcessException;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.value.StringValue;
import com.sap.sdt.util.value.ValueIF;

import java.io.File;

/**
 * <p>This class executes a specified batch file of the 
 *    batch configuration tool.</p>  
 */
public class BatchConfig implements BatchConfigIF, MsgIdConstants {
  public static final String RCSINFO
   = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/configutils/BatchConfig.java#1 $";
  /** Full-qualified class name of offline tool starter */
  private static final String LAUNCHER = "com.sap.engine.offline.OfflineToolStart";
  /** Name of the jar with the offline tool starter */
  private static final String LAUNCHER_JAR = "launcher.jar";
  /** Full-qualified class name of the batch configuration tool */
  private static final String BATCHCONFIG = "com.sap.engine.configtool.batch.BatchConfig";
  
  /** Name of the log file of the configuration tool 
      that has to be analyzed in case of failure */
  private static final String SYSTEM_LOG = "system.log";

  /**
   * Starts as a NullLogger, so run has a logger to hand to the process even if setLogger is never
   * called.
   */
  private LoggerIF log;
  /**
   * Optional suffix for the process output file names; null means no suffix.
   */
  private String logId;
  private File libDir;

  /**
   * Create BatchConfig object for the specified J2EE instance path.
   * 
   * @param j2eeDir The path of the J2EE server instance.
   */
  public BatchConfig ( File j2eeDir ) {
    this.log = new NullLogger();
    // Both the tool library and the launcher jar are taken from <j2eeDir>/configtool/lib.
    this.libDir = new File ( j2eeDir, "configtool" + File.separator + "lib" );
  }

  /**
   * Start a configuration of the registry as per the specified 
   * batch configuration file.
   *
   * @param taskFile The batch configuration file
   * @throws  BatchConfigException Indicates a failure 
   */
  public void run ( File taskFile ) throws BatchConfigException {
    try {
      // The launcher gets, in this order, the tool class to start, its library directory and the
      // task file, all as absolute paths.
      ValueIF[] args = new ValueIF[] { new StringValue(BATCHCONFIG),
                                       new StringValue(libDir.getAbsolutePath()), 
                                       new StringValue(taskFile.getAbsolutePath()) };
      JavaOsProcessIF proc = ProcessFactory.createJavaOsProcess ( LAUNCHER,
                                                                 (new File ( libDir, LAUNCHER_JAR )).getAbsolutePath(),
                                                                 args, 
                                                                 false );
      proc.setLogger(getLogger());
      // With logId "_2" the files are BATCHCONFIG_2 plus the default error and output extensions;
      // with null they are plain BATCHCONFIG.
      String logName = "BATCHCONFIG" + (logId!=null?logId:"");
      proc.setStderrFileName(logName+ProcessFactory.getDefaultErrExt());
      proc.setStdoutFileName(logName+ProcessFactory.getDefaultOutExt());
      proc.run();
      // Any nonzero exit value is a failure. The message carries that value and the path of
      // system.log in the process work directory, where the tool's own errors are found.
      if ( 0 != proc.getExitValue ()) {
        throw new  BatchConfigException ( MSG_001 , new String[] { proc.getExitValue () + "", 
                                                                   (new File(proc.getWorkDir(), SYSTEM_LOG)).getAbsolutePath() } );
      }
    } catch (ProcessException e) {
      // A failure to start or run the process is reported as MSG_002, with the original exception
      // kept as a child.
      BatchConfigException ex = new BatchConfigException ( MSG_002, null );
      ex.addChild ( e );
      throw ex;
    }
  }

  /**
   * @see com.sap.sdt.j2ee.tools.configutils.BatchConfigIF#getLogId()
   */
  public String getLogId() {
    return logId;
  }

  /**
   * @see com.sap.sdt.j2ee.tools.configutils.BatchConfigIF#setLogId(java.lang.String)
   */
  public void setLogId(String logId) {
    this.logId = logId;
  }

  /**
   * @return Returns the logger.
   */
  public LoggerIF getLogger() {
    return log;
  }

  /**
   * @param logger The logger to set.
   */
  public void setLogger(LoggerIF logger) {
    log = logger;
  }
}
