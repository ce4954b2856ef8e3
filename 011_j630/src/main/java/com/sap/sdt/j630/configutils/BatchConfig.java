/*
 * Runs a batch configuration task file by starting a separate Java process through a launcher
 * class and jar in the configtool/lib folder under the given directory. The constructor fixes that
 * library folder. run passes the batch class name, the folder and the task file path as arguments,
 * and writes the child's stdout and stderr to files named from the optional log id. It turns a
 * nonzero exit value or a process failure into a BatchConfigException. Set the logger and log id
 * before calling run, because run reads both when it starts the process.
 */
package com.sap.sdt.j630.configutils;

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

public class BatchConfig implements BatchConfigIF, MsgIdConstants {

  //static constants
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/configutils/BatchConfig.java#1 $";
  private static final String LAUNCHER = "com.sap.engine.offline.OfflineToolStart";
  private static final String LAUNCHER_JAR = "launcher.jar";
  private static final String BATCHCONFIG = "com.sap.engine.configtool.batch.BatchConfig";
  private static final String SYSTEM_LOG = "system.log";

  /**
   * Starts as a NullLogger, so run has a logger to hand to the process unless setLogger is given
   * null.
   */
  private LoggerIF log = new NullLogger();
  private String logId;
  private File libDir;

  public BatchConfig(File j2eeDir) {
    // For example, a j2eeDir of /usr/j2ee gives /usr/j2ee/configtool/lib; nothing here checks that
    // the folder exists.
    libDir = new File(j2eeDir, "configtool" + File.separator + "lib");
  }

  public void run(File taskFile) throws BatchConfigException {
    try {
      ValueIF[] args = {
        new StringValue(BATCHCONFIG),
        new StringValue(libDir.getAbsolutePath()),
        new StringValue(taskFile.getAbsolutePath())
      };
      JavaOsProcessIF proc = ProcessFactory.createJavaOsProcess(LAUNCHER, new File(libDir, LAUNCHER_JAR).getAbsolutePath(), args, false);
      proc.setLogger(getLogger());
      // A null log id gives plain BATCHCONFIG, and an id of 01 gives BATCHCONFIG01, so runs with
      // different ids write to different output files.
      String logName = "BATCHCONFIG" + (logId != null ? logId : "");
      proc.setStderrFileName(logName + ProcessFactory.getDefaultErrExt());
      proc.setStdoutFileName(logName + ProcessFactory.getDefaultOutExt());
      proc.run();
      if (proc.getExitValue() != 0) {
        // The message arguments are the exit code as text and the absolute path of system.log in
        // the process work directory.
        throw new BatchConfigException("msg.j630.configutils.012", new String[] {proc.getExitValue() + "", new File(proc.getWorkDir(), SYSTEM_LOG).getAbsolutePath()});
      }
    }
    catch (ProcessException e) {
      // No exit code exists in this case, so the arguments are null and the process error is
      // attached as a child.
      BatchConfigException ex = new BatchConfigException("msg.j630.configutils.012", null);
      ex.addChild(e);
      throw ex;
    }
  }

  public String getLogId() {
    return logId;
  }

  public void setLogId(String logId) {
    this.logId = logId;
  }

  public LoggerIF getLogger() {
    return log;
  }

  public void setLogger(LoggerIF logger) {
    log = logger;
  }

}
