package com.sap.sdt.j2ee.tools.enginemigration;

import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.trace.PhaseLoggingEnabledIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.info.Strategy;
import com.sap.sdt.util.parse.MacroProviderIF;

import java.io.File;

/**
 * Settings such as the log file, trace file, JVM home and logger are kept by the instance, so set
 * them before running. runMigration may start MTE before MTI. runDefaultMigration runs only MTI.
 * Both report failure as EngineMigrationException.
 */
public interface MigrationIF
    extends PhaseLoggingEnabledIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/enginemigration/MigrationIF.java#1 $";

  /*
   * Runs the MTE process and the MTI process.
   * 
   */
  public void runMigration(MigrationItemIF item,
      J2EEDataModelIF j2eeModel,
      FileSystemIF fs,
      File secureFld,
      MacroProviderIF macroProvider,
      Strategy strategy,
      boolean restart,
      boolean connectShadow)
    throws EngineMigrationException ;

  /*
   * Skips the MTE run and runs only the MTI process
   *
   */
  public void runDefaultMigration(MigrationItemIF item,
                                 J2EEDataModelIF j2eeModel,
                                 FileSystemIF fs,
                                 File secureFld,
                                 MacroProviderIF macroProvider,
                                 Strategy strategy,
                                 boolean restart,
                                 boolean connectShadow)
    throws EngineMigrationException ;
  /**
   * Set the migration log file, if any. 
   */
  public void setLogFile(File logFile);

  /** 
   * Set the migration trace file, if any.
   */
  public void setTraceFile(File traceFile);

  /**
   * Set the J2EE engine JVM home directory, if any.
   */
  public void setJVMHomeDirectory(String jvmHomeDir);

}
