package com.sap.sdt.dmt.main;

import com.sap.sdt.db.dmtif.DMTCmdExecutorIF;
import com.sap.sdt.dmt.db.adm.DBDescriptorIF;
import com.sap.sdt.dmt.db.adm.DBFactory;
import com.sap.sdt.dmt.db.adm.DBVendorInfoIF;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.arg.CommandIF;
import com.sap.sdt.util.arg.MainArguments;
import com.sap.sdt.util.arg.OptionIF;
import com.sap.sdt.util.arg.ParameterIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.main.AbstractCmdExecutor;
import com.sap.sdt.util.main.MainVersionIF;
import com.sap.sdt.util.misc.TimeDiff;
import com.sap.sdt.util.misc.TimeStamp;
import com.sap.sdt.util.vers.IllegalPackageReleaseException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Iterator;
import java.util.List;

/**
 * The class manages the execution of the command line statements:
 * <li>execute the commands
 * <li>write the log file
 */
public class CmdExecutor extends AbstractCmdExecutor
                         implements MsgIdConstants, MainTraceIF {

  public static final String RCSINFO =  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/main/CmdExecutor.java#1 $";

  /**
   * start time of the execution
   */
  private TimeStamp startTime=null;

 /**
  * stop time of the execution
  */
  private TimeStamp stopTime=null;

  public CmdExecutor(MainArguments args, MainVersionIF vers)  {
    super(args, vers);
  } // constructor CmdExecutor(MainArguments, MainVersionIF)

  /**
   * execute the required tool.
   * Handle the the tool commands and write the tool execution log
   * @throws DiagException
   */
  @Override
  public void execute() throws DiagException   {
    try {
      // The start time is set first so the footer always has one, even when writing the header
      // fails.
      setStartTime();
      writeLogHeader(getLogger(), command);
      String cmdname = command.getName();
      // Names are compared ignoring case, so "EXECUTE" selects the same branch as "execute".
      if ( cmdname.equalsIgnoreCase(Arguments.CMD_EXECUTE) ) {
        doExecute(command);
      }
      else if ( cmdname.equalsIgnoreCase(Arguments.CMD_GENERATE) ) {
        doGenerate(command);
      }
      else if ( cmdname.equalsIgnoreCase(Arguments.CMD_RUN_HANDLER) ) {
        doRunHandler(command);
      }
      else if ( cmdname.equalsIgnoreCase(Arguments.CMD_RUN_QUERY) ) {
        doRunQuery(command);
      }
      else if ( cmdname.equalsIgnoreCase(Arguments.CMD_DBINFO) ) {
        doDbinfo(command);
      }
      else if ( cmdname.equalsIgnoreCase(Arguments.CMD_DDIC) ) {
        doCallDataDictionary(command);
      }
      else {
        // Commands not listed here are handled by the base class.
        super.execute();
      }
      // The stop time must be set before the footer, which prints the end time and duration only
      // when it exists.
      setStopTime();
      writeLogFooter(getLogger(), null);
    }
    catch ( Throwable t) {
      setStopTime();
      // Any Throwable, errors included, is logged in the footer and rethrown as a DiagException
      // that names the log file path.
      writeLogFooter(getLogger(), t);
      throw new DiagException("msg.dmt.main.0007",
                              new String[]{Settings.global.getLogFile().getAbsolutePath()}, t);
    }
  } //execute ()

  /**
   * Write the log header (contenst of the argument object)
   * @param log the logger
   * @throws IllegalPackageReleaseException
   */
  private void writeLogHeader(LoggerIF log, CommandIF cmd)
          throws IllegalPackageReleaseException {
    log.info(this.getClass(), "msg.dmt.main.0001", new Object[] {
            "DMT",
            vers.getVersion().toString(),
            vers.getToolRelease().toString()});
    log.info(this.getClass(), "msg.dmt.main.0008");
    //version
    List iList = ((Version)vers).getDMTPackageInfo();
    if ( iList != null ) {
      Iterator it = iList.iterator();
      while ( it.hasNext() ) {
        log.info(this.getClass(), "msg.dmt.main.0000", (String)it.next());
      }
    }
    //command
    log.info(this.getClass(), "msg.dmt.main.0002",
            cmd.getName());
    log.info(this.getClass(), "msg.dmt.main.0003");
    //command description
    String desc[] = cmd.getDescription();
    if ( desc != null ) {
      for ( int i=0; i<desc.length; i++ ) {
        log.info(this.getClass(), "msg.dmt.main.0000", desc[i]);
      }
    }
    //command parameters
    List pList = cmd.getParameters();
    if ( pList != null ) {
      Iterator it = pList.iterator();
      while ( it.hasNext() ) {
        ParameterIF p = (ParameterIF)it.next();
        log.info(this.getClass(), "msg.dmt.main.0004",
                 p.getName(), p.getValue());
      }
    }
    //options
    List oList = args.getOptions();
    if ( oList != null ) {
      Iterator it = oList.iterator();
      while ( it.hasNext() ) {
        OptionIF opt = (OptionIF)it.next();
       String optValue =opt.getValue();
       // The password value is replaced before logging. The name comparison is exact and
       // case-sensitive.
       if (opt.getName().equals(Arguments.OPT_PASSWORD)) {
           optValue = "<SecureField>";
         }
        log.info(this.getClass(), "msg.dmt.main.0018",
                 opt.getName(), optValue);
      }
    }
    // Ends the header with an empty line.
    log.info(this.getClass(), "msg.dmt.main.0000", "");
  } // writeLogHeader(LoggerIF, CommandIF)

  /**
   * Write a log footer according to the the exceution status (error or ok)
   * @param log
   * @param t
   */
  private void writeLogFooter(LoggerIF log, Throwable t) {
    // The start time is non-null here because execute sets it before anything can fail.
    log.info(this.getClass(), "msg.dmt.main.0009", getStartTime().toStringFormat());
    if ( getStopTime() != null ) {
      log.info(this.getClass(), "msg.dmt.main.0010", getStopTime().toStringFormat());
      log.info(this.getClass(), "msg.dmt.main.0011", getDuration().toString(true));
    }
    if ( t != null ) {
      // A DiagException gets only a fixed message. Other throwables are logged with their class
      // name and message.
      if (t instanceof DiagException ) {
        log.error(this.getClass(), "msg.dmt.main.0006");
      }
      else {
        log.error(this.getClass(), "msg.dmt.main.0012",
                t.getClass().getName(),
                t.getMessage());
      }
    }
    else {
      log.info(this.getClass(), "msg.dmt.main.0005");
    }
  } // writeLogFooter(LoggerIF, Throwable)

  /**
   * Generate the session script file
   * @param cmd CommandIF
   * @throws DiagException
   */
  private void doGenerate(CommandIF cmd) throws DiagException {
    String stmtFileName = getParam(cmd.getParameters(), Arguments.P_EXECUTE_FILE);
    // The file is resolved under the parameter directory from the settings, e.g. "s.xml" with
    // directory P gives P/s.xml.
    File stmtFile = new File(Settings.global.getFileSystem().getParamDir(), stmtFileName);
    trc.info(this.getClass(),
             "Hanlder namespace: \"{0}\"",
             "DMT");
    File configFile = new File(cmd.getParameter(Arguments.P_VAR_HANDLER).getValue());
    VariableHandlerIF vHandler = ConfigFile.getVariableHandler(configFile);

    // create and initialize DMTCmdExecutorIF
    getDMTCmdExecutor().generate(vHandler, stmtFile);
  } // doGenerate(CommandIF)

  /**
   * Execute the scripts in the command line
   * @param cmd the command
   * @throws DiagException
   */
  private void doExecute(CommandIF cmd) throws DiagException {
    String stmtFileName = getParam(cmd.getParameters(), Arguments.P_EXECUTE_FILE);
    // Resolved under the parameter directory, as in doGenerate.
    File stmtFile = new File(Settings.global.getFileSystem().getParamDir(), stmtFileName);
    trc.info(this.getClass(), "Executing script: \"{0}\" in \"{1}\"", stmtFile.getName(), stmtFile.getParent());

      // create and initialize DMTCmdExecutorIF
    DMTCmdExecutorIF executor = getDMTCmdExecutor();
    // release runs in finally, so the executor is freed even when execution throws.
    try {
      // hand over the rest of the execution to DMTCmdExecutor
      executor.execute(stmtFile);
    }
    finally {
      executor.release();
    }
  } // doExecute(CommandIF)

  /**
   * Run the handler file
   * @param cmd CommandIF
   * @throws DiagException
   */
  private void doRunHandler(CommandIF cmd) throws DiagException {
    // The statement file below is "STMT_" plus the handler file name in the same directory, e.g.
    // /w/tab.cfg gives /w/STMT_tab.cfg. A bare name has no parent, so the result stays relative.
    File varHandlerFile = new File(cmd.getParameter(Arguments.P_VAR_HANDLER).getValue());
    VariableHandlerIF vHandler = ConfigFile.getVariableHandler(varHandlerFile);

    // build session script file from the variable handler filename
    File stmtFile = new File(varHandlerFile.getParentFile(), "STMT_" + varHandlerFile.getName());

      // create and initialize DMTCmdExecutorIF
    DMTCmdExecutorIF exexutor = getDMTCmdExecutor();
    try {
      // hand over the rest of the execution to DMTCmdExecutor
      exexutor.runHandler(vHandler, stmtFile);
    }
    finally {
      exexutor.release();
    }
  } // doRunHandler(CommandIF)


  /**
   * Generate a variable handler with the informations retrieved from the descriptor.
   * This allows the user to see the default values for the variables needed by the installation.
   * @param cmd CommandIF
   * @throws DiagException
   */
  private void doDbinfo(CommandIF cmd) throws DiagException {
      DBVendorInfoIF dvi = null;
      String filePath = null;

      // The parameter is optional for dbinfo; its value goes to createHandler unchanged.
      filePath = cmd.getParameter(Arguments.P_VAR_HANDLER).getValue();


      try {
        // The start, end and failure of the command are logged. Only a DiagException gets the
        // failure entry; other exceptions pass through without it.
        getLogger().info(this.getClass(), "msg.dmt.main.0013", cmd.getName());
        dvi = DBFactory.getDBVendorInfo(getDescriptor());
        dvi.createHandler(filePath, true);
        printDbVendorInfo(dvi, System.out);
        getLogger().info(this.getClass(), "msg.dmt.main.0014", cmd.getName());
      }
      catch (DiagException dE) {
        getLogger().info(this.getClass(), "msg.dmt.main.0015", cmd.getName());
       throw dE;
       }

  } // doDbinfo(CommandIF)

  /**
   * Create the tables needed by the environment: run the data dictionary
   * @param cmd CommandIF
   * @throws DiagException
   */
  private void doCallDataDictionary(CommandIF cmd) throws DiagException {
      File varHandlerFile = new File(cmd.getParameter(Arguments.P_VAR_HANDLER).getValue());
      VariableHandlerIF vh = ConfigFile.getVariableHandler(varHandlerFile);
      // create and initialize DMTCmdExecutorIF
      DMTCmdExecutorIF executor = getDMTCmdExecutor();
      try {
        // hand over the rest of the execution to DMTCmdExecutor
        executor.callDataDictionary(vh);
      }
      finally {
        executor.release();
      }
  } // doCallDataDictionary(CommandIF)

  /**
   * Execute a list o SELECT command from the handler file.
   * @param cmd CommandIF
   * @throws DiagException
   */
  private void doRunQuery(CommandIF cmd) throws DiagException {
      File varHandlerFile = new File(cmd.getParameter(Arguments.P_VAR_HANDLER).getValue());
      VariableHandlerIF vh = ConfigFile.getVariableHandler(varHandlerFile);
      // create and initialize DMTCmdExecutorIF
      DMTCmdExecutorIF executor = getDMTCmdExecutor();
      // The handler file's directory is handed on. It is null when the handler was given as a bare
      // name.
      try {
        // hand over the rest of the execution to DMTCmdExecutor
        executor.runQuery(vh, varHandlerFile.getParentFile());
      }
      finally {
        executor.release();
      }
  } // doRunQuery(CommandIF)


  /**
   * Formats and prints the DBVendorInfoImpl toStringArr() result
   */
  public static void printDbVendorInfo(DBVendorInfoIF dvi, PrintStream out) {
    String[] lines = dvi.toStringArr();
    // A null array prints nothing.
    if (lines == null) {
      return;
    } // if
    for (int i = 0; i < lines.length; i++) {
      out.println(lines[i]);
    } // for
  } // printDbVendorInfo(DBVendorInfoIF, PrintStream)

  /**
   * Get the value of a parmaeter given the name
   * @param paramList param list
   * @param pName parameter name
   * @return String the parameter value or null if not found
   */
  public static String getParam(List paramList, String pName) {
    ParameterIF p = null;
    // paramList must not be null. Elements that are not ParameterIF are skipped, the first name
    // match wins, and null is returned when nothing matches.
    Iterator it = paramList.iterator();
    while (it.hasNext()) {
      try {
        p = (ParameterIF) it.next();
      }
      catch (ClassCastException ex) {
        continue;
      }
      if (p.getName() != null && p.getName().equals(pName)) {
        return p.getValue();
      } // if
    } // while
    return null;
  } // getParam(List, String)

  /**
   * Returns a new initialized instance of DMTCmdExecutorIF
   * @return DMTCmdExecutorIF the initialized instance
   */
  private DMTCmdExecutorIF getDMTCmdExecutor() {
    // Each call builds a new executor from the current settings. The callers above release it in
    // finally.
    String descID = Settings.global.getDescriptorId();
    String platform = Settings.global.getPlatformId();
    String username = Settings.global.getUsername();
    String password = Settings.global.getPassword();
    return  new DMTCmdExecutor(getLogger(), descID, platform, username, password);
  } // getDMTCmdExecutor()


  /**
   * Returns the descriptor identified by the command line option
   * @return DBDescriptorIF the descriptor
   * @throws DiagException
   */
  DBDescriptorIF getDescriptor() throws DiagException {

    String descriptor = Settings.global.getDescriptorId();
    return  DMTCmdExecutor.getDescriptorByID(descriptor);
  } // getDescriptor()

  /**
   * Returns a specified or a standard print stream
   * @param outFile the output file, null for standard output stream
   * @return PrintStream the output stream
   */
  PrintStream getPrintStream(String outFile) {
    // Opening truncates an existing file, and any failure to open falls back to System.out.
    // Closing a returned file stream is up to the caller.
    if (outFile != null) {
      try {
        FileOutputStream fOS = new FileOutputStream(outFile);
        PrintStream pS = new PrintStream(fOS);
        return pS;
      }
      catch (FileNotFoundException fnfE) {
        return System.out;
      }
    }  // if
    else {
      return System.out;
    } // else
  } // getPrintStream(String)

  /**
   * Gets a Logger instance
   * @return LoggerIF the logger
   */
  LoggerIF getLogger() {
    LoggerIF logger;
    logger = Settings.global.getLogger();
    // A NullLogger counts as no logger. The database logger for the log file is created and
    // stored, so later calls reuse it.
    if (logger == null || logger instanceof NullLogger) {
      logger = LoggerAdmin.getDatabaseLogger(Settings.global.getLogFile());
      Settings.global.setLogger(logger);
    } // if
    return logger;
  } // getLogger()


  /**
   * Sets the start time of execution.
   */
   void setStartTime()   {
    startTime = new TimeStamp();
  } //setStartTime()

  /**
   * Returns the start time of execution.
   * @return TimeStamp The start time of execution.
   */
  TimeStamp getStartTime()  {
    return  startTime;
  } // getStartTime()

  /**
   * Sets the stop time of execution.
   */
  void setStopTime()  {
    stopTime = new TimeStamp();
  } // setStopTime()

  /**
   * Returns the stop time of execution.
   * @return TimeStamp Stop time of execution.
   */
   TimeStamp getStopTime()   {
    return  stopTime;
  } // getStopTime()

  /**
   * Returns the time difference between start and stop time.
   * @return TimeDiff The time difference between start and stop time.
   */
   TimeDiff getDuration()  {
    // Both the start and stop time must be set. execute sets the stop time before the footer asks
    // for the duration.
    return  new TimeDiff(stopTime.getTime(), startTime.getTime());
  } // getDuration()

} // class CmdExecutor
