/*
 * Migrates one item by writing property files into the item's extract directory and driving
 * external MTE and MTI processes built by a factory chosen from the shadow system version.
 * runMigration first rewrites the extracted controllers file into a processed copy. For the "lock"
 * action it then prepares the MTE property files and launches MTE, runs MTI through runMtiProcess,
 * and kills MTE in a finally block. runDefaultMigration skips the controllers and MTE steps and
 * only runs MTI. Logger, log id, JVM home, log file and trace file are instance state, so the
 * setters must be called before a run. Log and trace files picked during one run are kept for
 * later runs on the same instance.
 */
package com.sap.sdt.j2ee.tools.enginemigration;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.SapLoggingAdmin;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.admin.AdminException;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.info.Strategy;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.parse.MacroReader;
import com.sap.sdt.util.parse.ParserAdmin;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;

/*
 * Class for dealing with Migration using JMT MTE
 * and Migration tool.
 */

class JmtMigration
  implements MigrationIF, MsgIdConstants, EngineMigrationTraceIF
           , MigrationConstantsIF {
  /**
   * The revision string.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/enginemigration/JmtMigration.java#1 $";

  /**
   * Resolved inside the item's extract directory. An MTE file that already exists there is reused
   * as is, while the MTI properties are rewritten on every run.
   */
  private static final String MTE_PROPERTIES = "mte.properties";
  private static final String MTE_LOG_PROPERTIES = "mte_log.properties";

  private static final String MTI_PROPERTIES = "mti.properties";
  private static final String MTI_LOG_PROPERTIES = "mti_log.properties";

  /**
   * Subdirectory of the extract directory, created on demand and handed to MtiProperties as the
   * status directory.
   */
  private static final String MTI_STATUS_DIR = "mti_status";

  private static final String MTI_PROCESS_NAME = "MTI";
  private static final String MTE_PROCESS_NAME = "MTE";

  /**
   * Appended to the name from SdtFile.getNameOnly of the controllers file to name the processed
   * copy, which macroprocess writes into the same directory.
   */
  private static final String CONTROLLERS_PROCESSED_SUFFIX = "_processed_.xml";
  private static final TracerIF trc = TracerAdmin.getTracer();

  /**
   * NullLogger default, so log calls work even if setLogger is never called.
   */
  private LoggerIF log = new NullLogger();
  /**
   * Optional suffix for generated log names; null is read as an empty string by getLogId.
   */
  private String logId;
  /**
   * Null until setLogFile is called or runMtiProcess generates a unique MTI log file. After that
   * the field keeps the file, so later runs reuse it and derive the MTI log name from it.
   */
  private File logFile = null ;
  /**
   * Same rule as logFile, for the MTI trace file.
   */
  private File traceFile = null;
  /**
   * When null, neither MTE nor MTI is given a JDK home directory.
   */
  private String jvmHomeDir;

  /*
   * Runs the MTE process (for the lock action) and the MTI process.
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
    throws EngineMigrationException {

    trc.debug(getClass(),
       "Migrating {0} action={1} downtime={2}"
       + " controllers={3} dir={4} scenario={5}",
       new Object[] {
           item.getSourceArchive(), item.getAction(),
           "" + item.isDowntime(), item.getControllersFile(),
           item.getExtractDirectory(), item.getScenario()});

    String itemName = new SdtFile(item.getSourceArchive())
                          .getNameOnly();

    // The controllers path is relative to the extract directory; with the default item settings it
    // is controllers.xml inside that directory.
    File controllersFile = new File(item.getExtractDirectory(),
                                    item.getControllersFile().getPath());
    // No controllers file means the method returns at once, without running MTE or MTI and without
    // logging anything.
    if (!controllersFile.exists()) {
      // no extracted controllers file, nothing to migrate
      return;
    }

    // Run macro processing & controller enabling.  Make processed
    // file _processed_.xml so we know that it has been handled.
    try {
      // controllersFile now points to the processed copy, and the MTE and MTI properties refer to
      // that copy. Both flags are true, so the ParserAdmin factory parses the file itself.
      controllersFile = macroprocess (
          controllersFile,
          j2eeModel,
          macroProvider,
          true,
          true);
    } catch (Exception e) {
      // The path in the message is the original controllers file, because the reassignment did not
      // happen when an exception was thrown.
      throw new EngineMigrationException(
          "msg.j2ee.tools.enginemigration.008",
          new String[] {controllersFile.getAbsolutePath()}, new JavaException(e));
    }

    // use version of the shadow system
    String version = j2eeModel
        .getRootJ2EEElement()
        .getShadowSystem()
        .getVersion();
    trc.debug(getClass(), "engine version = \"{0}\"", version);
    // The version string from the shadow system selects which process factory builds the MTE and
    // MTI objects.
    JmtProcessFactoryIF jmtFactory =
      J2eeFactoryManager.getJmtProcessFactory(version);

    // Stays null unless the action is "lock"; the finally block below relies on this to decide
    // whether MTE must be killed.
    MteProcessIF mte = null;

    // For the lock action, first launch MTE
    if (item.getAction().equals("lock")) {

      // For example, process "MTE", item "app" and log id "_1" give "MTE_APP_1".
      String mteLogName = makeLogName(MTE_PROCESS_NAME, itemName);

      // create MTE properties if necessary
      File mtePropsFile = new File(item.getExtractDirectory(), MTE_PROPERTIES);
      // Existing properties are logged and reused without change, so a restarted run keeps the
      // earlier settings.
      if (mtePropsFile.exists()) {
        log.info(getClass(), "msg.j2ee.tools.enginemigration.021", 
                 mtePropsFile.getAbsolutePath());
      } else {
        // Built from the data model and file system, with the controllers entry pointing at the
        // processed copy.
        MteProperties mteProps = new MteProperties(j2eeModel, fs);
        mteProps.setControllersFile(controllersFile);
        try {
          mteProps.save(mtePropsFile);
        } catch (IOException e) {
          throw new EngineMigrationException(
              "msg.j2ee.tools.enginemigration.009",
              new String[] {mtePropsFile.getAbsolutePath()},
              new FileIOException(e, mtePropsFile));
        }
        log.info(getClass(), "msg.j2ee.tools.enginemigration.013",
          mtePropsFile.getAbsolutePath());
      }

      // create MTE log properties file if necessary
      File mteLogPropsFile =
        new File(item.getExtractDirectory(), MTE_LOG_PROPERTIES);
      // Log and trace paths are only computed when a new log properties file is written; otherwise
      // MTE logs wherever the existing file says.
      if (mteLogPropsFile.exists()) {
        log.info(getClass(), "msg.j2ee.tools.enginemigration.021", 
                 mteLogPropsFile.getAbsolutePath());
      } else {
        String mteLogPropsPath = mteLogPropsFile.getAbsolutePath();

        // Log goes to the file system's log directory and trace to its trace directory, both
        // starting from mteLogName plus LOG_EXT or TRC_EXT before getUniqueFile settles the final
        // path.
        File mteLogFile = SapLoggingAdmin.getUniqueFile(
            new File(fs.getLogDir(), mteLogName + LOG_EXT));
        File mteTrcFile = SapLoggingAdmin.getUniqueFile(
            new File(fs.getTraceDir(), mteLogName + TRC_EXT));

        log.info(getClass(), "msg.j2ee.tools.enginemigration.023", mteLogFile.getAbsolutePath());

        Properties mteLogProps = new Properties();
        fillMteLogProperties(mteLogProps, mteLogFile, mteTrcFile);

        try {
          saveProperties(mteLogProps, mteLogPropsPath);
        } catch (IOException e) {
          throw new EngineMigrationException (
              "msg.j2ee.tools.enginemigration.017",
              new String[] {mteLogPropsPath},
              new FileIOException(e, mteLogPropsPath));
        }
        log.info(getClass(), "msg.j2ee.tools.enginemigration.018",
          mteLogPropsPath);
      }

      // launch MTE process 
      mte = jmtFactory.createMteProcess();
      // The MTE is configured with the same logger, directories, JDBC class path and secure store
      // folder that MTI later receives.
      mte.setLogger(log);
      mte.setLogName(mteLogName);
      mte.setLogDir(fs.getLogDir());
      if (jvmHomeDir != null) {
	mte.setJdkHomeDir(new File(jvmHomeDir));
      }
      mte.setJdbcClassPath(j2eeModel.getRootJ2EEElement().getDbSystem()
          .getLocalJdbcDriverClasspath());
      mte.setSecstoreLibDir(secureFld);
      mte.setJumpLibDir(fs.getLibDir());
      mte.setWorkDir(item.getExtractDirectory());
      // Launched with the properties file before MTI starts; it is stopped only in the finally
      // block after MTI returns or fails.
      mte.launch(mtePropsFile);
    }

    // Launch MTI, restarting from checkpoint if requested
    try {
      // MTI receives the processed controllers file; any exception it throws propagates after the
      // finally block has run.
      runMtiProcess(item, j2eeModel, fs, strategy, controllersFile, secureFld, 
                    jmtFactory, restart, connectShadow);

    } finally {

      // ensure that MTE properly terminates
      if (mte != null) { 
        try {
          // A failed kill is only logged, so it neither masks an MTI exception nor stops the
          // success message after a good MTI run.
          mte.kill();
        } catch (EngineMigrationException e) {
          log.error(getClass(), "msg.j2ee.tools.enginemigration.010");
          log.error(getClass(), e);
        }
      }
    }

    // no exception => we are done
    log.info(getClass(), "msg.j2ee.tools.enginemigration.016",
      item.getSourceArchive().getAbsolutePath(),
      item.getExtractDirectory().getAbsolutePath());
  }

  /*
   * Runs the MTI process. 
   */
  private void runMtiProcess(
        MigrationItemIF item,
        J2EEDataModelIF j2eeModel, FileSystemIF fs, Strategy strategy,
        File controllersFile, File secureFld, 
        JmtProcessFactoryIF jmtFactory,
        boolean restart,
        boolean connectShadow)
   throws EngineMigrationException { 

    // The item name feeds the generated MTI log name and the SDA name in the MTI properties.
    String itemName = new SdtFile(item.getSourceArchive())
                          .getNameOnly();

    String mtiLogName;
    // Without a preset log file the name is generated, for example "MTI_APP_1". Otherwise it is
    // the log file name without its last extension: "MTI_APP.LOG" gives "MTI_APP", and because
    // index must be above 0, a name like ".LOG" is used whole.
    if (logFile == null) {
        mtiLogName = makeLogName(MTI_PROCESS_NAME, itemName);
    } else {
        int index = logFile.getName().lastIndexOf(".");
        if (index > 0) {
            mtiLogName = logFile.getName().substring(0, index);
        } else {
            mtiLogName = logFile.getName();
        }
    }

    // create status directory
    SdtFile statusDir =
        new SdtFile(item.getExtractDirectory(), MTI_STATUS_DIR);
    try {
      // The directory is created only if absent, and its contents are left in place, so a restart
      // keeps them; a creation failure is wrapped as an EngineMigrationException.
      if (!statusDir.exists()) {
        statusDir.mkdirsE();
      }
    } catch (SdtFileException e) {
      throw new EngineMigrationException(
          "msg.j2ee.tools.enginemigration.012", null, e);
    }

    // Create MTI properties.
    File mtiPropsFile = new File(item.getExtractDirectory(), MTI_PROPERTIES);
    // Rewritten on every call, unlike the MTE files, and carrying the connect-shadow and
    // target-availability flags.
    MtiProperties mtiProps =
    new MtiProperties(j2eeModel, fs, strategy, secureFld, connectShadow,item.isTargetSystemAvailable());
      mtiProps.setMcSDAName(itemName);
      // runDefaultMigration passes null, so in that case no controllers file is written into the
      // MTI properties.
      if (controllersFile != null) {
        mtiProps.setControllersFile(controllersFile);
      }
      mtiProps.setStatusDir(statusDir);
    
      try {
        mtiProps.save(mtiPropsFile);
      } catch (IOException e) {
        throw new EngineMigrationException(
            "msg.j2ee.tools.enginemigration.011",
            new String[] {mtiPropsFile.getAbsolutePath()},
            new FileIOException(e, mtiPropsFile));
      }
    
      log.info(getClass(), "msg.j2ee.tools.enginemigration.014",
          mtiPropsFile.getAbsolutePath());

    // Create MTI logging properties.
    File mtiLogPropsFile =
      new File(item.getExtractDirectory(), MTI_LOG_PROPERTIES);
    String mtiLogPropsPath = mtiLogPropsFile.getAbsolutePath();

    // get unique log names
    if (logFile == null) {
            // Stored in the field, so this instance keeps using this log file in later runs.
            logFile = SapLoggingAdmin.getUniqueFile(
                new File(fs.getLogDir(), mtiLogName + LOG_EXT));
    }
    // The trace name is based on mtiLogName, so with a caller-supplied log file the trace file is
    // named after it.
    if (traceFile == null) {
            traceFile =  SapLoggingAdmin.getUniqueFile(
                new File(fs.getTraceDir(), mtiLogName + TRC_EXT));
    }

    log.info(getClass(), "msg.j2ee.tools.enginemigration.024", 
             logFile.getAbsolutePath());
    Properties mtiLogProps = new Properties();
    // The MTI log properties are filled in every run, even when the log and trace files came from
    // the setters.
    fillMtiLogProperties(mtiLogProps, logFile, traceFile);
     
    // save properties file
    try {
      saveProperties(mtiLogProps, mtiLogPropsPath);
    } catch (IOException e) {
      throw new EngineMigrationException (
          "msg.j2ee.tools.enginemigration.019",
          new String[] {mtiLogPropsPath},
          new FileIOException(e, mtiLogPropsPath));
    }
    log.info(getClass(), "msg.j2ee.tools.enginemigration.020",
        mtiLogPropsPath);


    // launch MTI process
    MtiProcessIF mti = jmtFactory.createMtiProcess();
    // The logger must already be set here, because the process object receives the current
    // reference.
    mti.setLogger(log);
    mti.setLogDir(fs.getLogDir());
    mti.setLogName(mtiLogName);
    if (jvmHomeDir != null) {
	mti.setJdkHomeDir(new File(jvmHomeDir));
    }
    mti.setJdbcClassPath(j2eeModel.getRootJ2EEElement().getDbSystem()
        .getLocalJdbcDriverClasspath());
    mti.setSecstoreLibDir(secureFld);
    mti.setJumpLibDir(fs.getLibDir());
    mti.setWorkDir(item.getExtractDirectory());
    mti.setJumpTempDir(fs.getTempDir());
    // The extract directory serves as both the work directory and the migration directory.
    mti.setMigrationDir(item.getExtractDirectory());
    // Passes the item's action, downtime flag, scenario and execution slot, the restart flag and
    // the variables directory path to the MTI run.
    mti.run(item.getAction(), item.isDowntime(),
            mtiPropsFile, restart, item.getScenario(), item.getExecutionSlot(),fs.getVariablesDir().getAbsolutePath());

  }


  /*
   * Run macro processing and/or conditional processing on a single file,
   * writing the result to a _processed_.xml file next to it.
   *
   */
  private File macroprocess (
        File file,
        J2EEDataModelIF j2eeModel, 
        MacroProviderIF macroProvider,
        boolean conditionalProcessing,
        boolean macroProcessing
        ) throws AdminException, IOException, XMLException {

    // The output file sits next to the input file and is overwritten if it already exists.
    File resultFile = new File(file.getParent()
        , SdtFile.getNameOnly(file.getName()) 
           + CONTROLLERS_PROCESSED_SUFFIX);

    XMLElementIF element = null ;
    XMLElementFactoryIF xmlfact = null ;
        // With conditional processing, ParserAdmin builds the factory and receives the macro flag;
        // otherwise a plain XML factory is used.
        if (conditionalProcessing) {
          
          xmlfact = ParserAdmin.getNewElementFactory(
                macroProvider, macroProcessing);
        } else {

          xmlfact = XMLAdmin.getNewElementFactory();
        } 

        // macro processing without conditional processing reads through a MacroReader
        if (!conditionalProcessing && macroProcessing) {
          Reader input = new MacroReader(macroProvider);
            element = xmlfact.createXMLElement(input);
        } else {
          // This is the path runMigration takes, since it passes true for both flags.
          element = xmlfact.createXMLElement(file);
        }

        // remove <info> subelements
        Iterator it = element.getSubElements();
        // Checks each element returned by getSubElements and drops those whose name is exactly
        // "info", comparing case-sensitively.
        while (it.hasNext()) {
          XMLElementIF sub = (XMLElementIF)it.next();
          String label = sub.getName();
          if (label.equals("info")) {
            element.remove(sub);
          }
        }

        // print element
        PrintWriter writer =
          new PrintWriter(new FileWriter(resultFile));
        // The writer is closed in finally, so the file handle is released even if toXML throws.
        try { 
          element.toXML(writer);
        } finally {
          writer.close();
        }

        return resultFile;
  }


  /**
   * get logger for process
   */
  public LoggerIF getLogger() {
    // Returns the NullLogger default until setLogger has been called.
    return log;
  }

  /**
   * set logger for process 
   */
  public void setLogger(LoggerIF logger) {
    // Takes effect only for processes created after this call, because each process receives the
    // logger when it is configured.
    this.log = logger;
  }

  /**
   * Sends the MTE category at INFO to the log file and the migration tool location at INFO to the
   * trace file, both with ListFormatter.
   */
  private void fillMteLogProperties(Properties logProps,
                                    File logFile, File trcFile) {
    // configure the JLog category and location used by the MTE
    logProps.setProperty("/System/Server/Upgrade/MTE.severity", "INFO");
    logProps.setProperty("/System/Server/Upgrade/MTE.logs",
        "log[mteCategory]");
    logProps.setProperty("log[mteCategory]",
        "FileLog");
    logProps.setProperty("log[mteCategory].pattern",
        logFile.getAbsolutePath());
    logProps.setProperty("log[mteCategory].formatter",
        "ListFormatter");
    logProps.setProperty("com.sap.sdt.jmt.migrationtool.severity", "INFO");
    logProps.setProperty("com.sap.sdt.jmt.migrationtool.logs",
        "log[mteLocation]");
    logProps.setProperty("log[mteLocation]",
        "FileLog");
    logProps.setProperty("log[mteLocation].pattern",
        trcFile.getAbsolutePath());
    logProps.setProperty("log[mteLocation].formatter",
        "ListFormatter");
  }

  /**
   * Sets everything to severity ALL with TraceFormatter. The MTI and upgrade categories go to the
   * log file, and the tool and engine locations go to the trace file. Error output goes to a
   * separate list-formatted file.
   */
  private void fillMtiLogProperties(Properties logProps,
                                    File logFile, File trcFile) {
    logProps.setProperty("/System/Server/Upgrade/MTI.severity", "ALL");
    logProps.setProperty("/System/Server/Upgrade/MTI.logs",
        "log[mtiCategory]");
    logProps.setProperty("log[mtiCategory]",
        "FileLog");
    logProps.setProperty("log[mtiCategory].pattern",
        logFile.getAbsolutePath());
    logProps.setProperty("log[mtiCategory].formatter",
        "TraceFormatter");
    logProps.setProperty("com.sap.sdt.jmt.migrationtool.severity", "ALL");
    logProps.setProperty("com.sap.sdt.jmt.migrationtool.logs",
        "log[mtiLocation]");
    logProps.setProperty("log[mtiLocation]",
        "FileLog");
    logProps.setProperty("log[mtiLocation].pattern",
        trcFile.getAbsolutePath());
    logProps.setProperty("log[mtiLocation].formatter",
        "TraceFormatter");

    // configure the JLog upgrade category
    logProps.setProperty("/System/Server/Upgrade.severity", "ALL");
    logProps.setProperty("/System/Server/Upgrade.logs",
        "log[upgradeCategory]");
    logProps.setProperty("log[upgradeCategory]",
        "FileLog");
    logProps.setProperty("log[upgradeCategory].pattern",
        logFile.getAbsolutePath());
    logProps.setProperty("log[upgradeCategory].formatter",
        "TraceFormatter");

    // configure the JLog migration engine location
    logProps.setProperty("com.sap.migration.engine.severity", "ALL");
    logProps.setProperty("com.sap.migration.engine.logs",
        "log[engineLocation]");
    logProps.setProperty("log[engineLocation]",
        "FileLog");
    logProps.setProperty("log[engineLocation].pattern",
        trcFile.getAbsolutePath());
    logProps.setProperty("log[engineLocation].formatter",
        "TraceFormatter");
    
    logProps.setProperty("com.sap.sdt.jmt.migrationtool.err.severity", "ALL");
    logProps.setProperty("com.sap.sdt.jmt.migrationtool.err.logs",
            "log[mtiErrLocation]");
    logProps.setProperty("log[mtiErrLocation]",
           "FileLog");
    String errorLogFile = logFile.getAbsolutePath();
       // String.replace changes every ".LOG" in the path: "/logs/MTI_APP.LOG" becomes
       // "/logs/MTI_APP.ERR". If the path contains no ".LOG", for example with a lowercase
       // extension, errors share the log file.
       errorLogFile = errorLogFile.replace(".LOG", ".ERR");
    logProps.setProperty("log[mtiErrLocation].pattern",
        errorLogFile);
    logProps.setProperty("log[mtiErrLocation].formatter",
        "ListFormatter");
  }

  /**
   * Writes in Properties format with no header comment and replaces any existing file.
   */
  private static void saveProperties(Properties props, String file) throws IOException { 
        OutputStream out = new FileOutputStream(file);
        props.store(out,null);
        out.close();
    }

  /*
   * Assist in creating log names
   */
  private String makeLogName(String processName, String itemName) {
    // Joins the parts with no separator before the log id, so the id carries its own separator if
    // one is wanted.
    String logName = processName
      + "_"
      + itemName
      + getLogId();

    // Locale.ENGLISH keeps the upper-casing independent of the default locale, for example of the
    // Turkish dotted i.
    return logName.toUpperCase(Locale.ENGLISH);
  }

  /*
   * Get suffix id for log names
   */
  public String getLogId() {
    // A null id becomes an empty suffix, so names stay "MTE_ITEM" instead of gaining "null".
    return logId == null ? "" : logId ;
  }

  /*
   * Set suffix id for log names
   */
  public void setLogId(String id) {
    logId = id ;
  }

  /*
   * Skip MTE run and run only the MTI process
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
                          throws EngineMigrationException{
      
    trc.debug(getClass()
      , "Default migration for {0} action = {1} downtime={2} dir={3} scenario={4}"
      , new Object[] {item.getSourceArchive(),item.getAction(),"" + item.isDowntime(),item.getExtractDirectory(),item.getScenario()});
    String version = j2eeModel
      .getRootJ2EEElement()
      .getShadowSystem()
      .getVersion();

    //identifying engine tool version
    trc.debug(getClass(), "engine version = \"{0}\"", version);
    // Same version-based factory lookup as runMigration. MTI then gets null as controllers file,
    // and the macro provider is never used here.
    JmtProcessFactoryIF jmtFactory =
      J2eeFactoryManager.getJmtProcessFactory(version);

    // Launch MTI, restarting from checkpoint if requested
    runMtiProcess(item, j2eeModel, fs, strategy, null, secureFld, 
                  jmtFactory, restart, connectShadow);
  }

  /**
   * Fixes the MTI log file; runMtiProcess then also derives the MTI log name and default trace
   * name from it.
   */
  public void setLogFile(File logFile) {
     this.logFile = logFile;
  }
  
  /**
   * When set, runMtiProcess keeps this trace file and does not generate a unique one.
   */
  public void setTraceFile(File traceFile) {
     this.traceFile = traceFile;
  }

  /**
   * Use the supplied JVM home directory for the MTE and MTI processes.
   */
  public void setJVMHomeDirectory(String jvmHomeDir) {
    // Read at launch time by both MTE and MTI; null leaves their JDK home unset.
    this.jvmHomeDir = jvmHomeDir;
  }
}
