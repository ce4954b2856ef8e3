package com.sap.sdt.tools.main;

import com.sap.sdt.tools.var.VariableAdmin;
import com.sap.sdt.tools.var.VariableFactoryProperties;
import com.sap.sdt.trace.LogMsg;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.SapLoggingAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.arg.CommandIF;
import com.sap.sdt.util.arg.MainArguments;
import com.sap.sdt.util.arg.ParameterIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.main.CmdExecutorIF;
import com.sap.sdt.util.main.MainVersionIF;
import com.sap.sdt.util.main.MinimalFileSystemIF;
import com.sap.sdt.util.prop.FactoryPropertiesCapableIF;
import com.sap.sdt.util.prop.FactoryPropertiesIF;
import com.sap.sdt.util.string.SString;
import com.sap.sdt.util.vers.IllegalPackageReleaseException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLFactoryProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Helper class for the main program.
 */
public abstract class MainProgram {
  /**
   * The RCS id is constant text and is not used elsewhere in this class.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/main/MainProgram.java#1 $";
  
  private static final String TEXT_SECURE_VALUE = "<SecureValue>";
  
  /**
   * The name of the program, e.g. <tt>deploy</tt>.
   */
  protected String progName;
  

  /**
   * The command line arguments.
   */
  protected MainArguments arg;

  /**
   * The settings.
   */
  protected CommonSettingsIF settings;
  

  /**
   * The executor of the commands.
   */
  protected CmdExecutorIF cmdExecutor;


  /**
   * Constructs a new {@link com.sap.sdt.tools.main.MainProgram}.
   *  
   * @param progName The name of the program, e.g. <tt>deploy</tt>.
   */
  public MainProgram(String progName) {
    // The name must be set here because getTraceFile derives the trace file from it, and logging
    // is configured before anything else in initialize.
    setProgName(progName);
  }
  
  
  /**
   * Returns the name of the program, e.g. <tt>deploy</tt>.
   * 
   * @return The name of the program, e.g. <tt>deploy</tt>.
   */
  protected final String getProgName() {
    return progName;
  }
  

  /**
   * Sets the name of the program, e.g. <tt>deploy</tt>.
   * 
   * @param progName The name of the program, e.g. <tt>deploy</tt>.
   */
  protected final void setProgName(String progName) {
    this.progName = progName;
  }


  /**
   * Returns the name of the trace file. 
   * 
   * @param fileSystem The file system.
   * @return The name of the trace file. 
   */
  protected File getTraceFile(final MinimalFileSystemIF fileSystem) {
    // The trace file is named after the program and lies in the trace directory of the file
    // system, e.g. program deploy gives deploy.TRC.
    final File traceFile = new File(fileSystem.getTraceDir(), getProgName() + ".TRC");
    return traceFile;
  }


  /**
   * Returns the tracer to be used.
   * 
   * @return The tracer to be used.
   */
  protected abstract TracerIF getTracer();


  /**
   * Returns the logger to be used.
   * 
   * @return The logger to be used.
   */
  protected abstract LoggerIF getLogger();


  /**
   * Returns the command line arguments of the program.
   * 
   * @return The command line arguments of the program.
   */
  protected abstract MainArguments createArguments();
  

  /**
   * Returns the file system to be used.
   * 
   * @param rootDir The root directory.
   * @return The file system to be used.
   */
  protected abstract MinimalFileSystemIF createFileSystem(String rootDir);
  

  /**
   * Returns the version to be used.
   * 
   * @return The version to be used.
   * @throws IllegalPackageReleaseException Illegal package name. 
   */
  protected abstract MainVersionIF createVersion() throws IllegalPackageReleaseException;
  

  /**
   * Returns the settings to be used.
   *
   * @param options The options.
   * @return The settings to be used.
   */
  protected abstract CommonSettingsIF createSettings(List options);
  

  /**
   * Returns the command executor used by deploy.
   * 
   * @param arguments The command arguments.
   * @param version The version.
   * @return The command executor used by deploy.
   */
  protected abstract CmdExecutorIF createCmdExecutor(MainArguments arguments, MainVersionIF version);
  

  /**
   * Runs the boot strapping.
   * 
   * @param fileSystem The file system. 
   * @throws DiagException Bootstrapping failed.
   */
  protected abstract void runBootStrapping(MinimalFileSystemIF fileSystem) throws DiagException;
  
  
  /**
   * Analyses the command line arguments.
   * 
   * @param args The array containing the arguments.
   * @return The argument information
   */
  protected final MainArguments analyseArgs (String[] args) {

    // Each call parses into a fresh argument object from the subclass. On any argument error the
    // process exits with status 1 instead of returning.
    final MainArguments arg = createArguments();

    // Analyse and process arguments
    arg.parse(args);


    // Check for successful parse
    if ( ! arg.allArgsOk() ) {
      LogMsg msg = null;
      // Get messages for terminal
      List msgList = arg.getMessages();
      // msgList not null in case when command row
      // contains unsupported arguments
      if (msgList == null) {
        // Without messages there is nothing specific to show, so only a generic failure is printed
        // before exiting.
        System.out.println(progName + " terminated with errors!");
        System.out.println("Argument analyse failed!");
        System.exit(1);
      }

      // Write messages to terminal.
      Iterator it = msgList.iterator();
      // Every entry of the message list is expected to be a LogMsg; any other type fails the cast.
      while ( it.hasNext() ) {
        msg = (LogMsg) it.next();
        System.out.println(msg.getMessage());
      }

      // Get help messages for terminal
      msgList = arg.getRelatedHelp();
      // prevents null pointer exception if there is no related help
      if (msgList != null) {
        // Write Help messages on terminal.
        System.out.println("");
        System.out.println("Help message:");

        Iterator it1 = msgList.iterator();
        while ( it1.hasNext() ) {
          // Help entries are expected to be plain strings.
          System.out.println((String) it1.next());
        }
      }

      System.out.println("");

      System.out.println(progName + " terminated with errors!");
      
      // Every argument failure exits with status 1. System.exit does not return, so the return
      // below is reached only after a successful parse.
      System.exit(1);
    }
    return arg;
  }

  /**
   * Tries to configure the sap logging. 
   * <p>
   * If the directory could not be determined
   * the current directory is taken, a file system is created
   * and the default log dir of this file system is taken.
   * <p>
   * If the logging properties file for sap logging does not exist,
   * a default logging properties file is created.
   * The trace file for sap logging is (re)initialized.
   * 
   * @param args <tt>-rootdir</tt> is taken as root directory for the file system.
   *     <tt>-tracelevel</tt> overrides the tracelevel in the property file.
   * @return Always <tt>true</tt>.
   */
  protected boolean configureSapLogging(String[] args) {
    // Determine the base dir
    MinimalFileSystemIF fileSystem = null;
    String traceLevel = null;

    // This is only a light scan done before the full parse, so that logging is ready early.
    // Options match by prefix, an option without '=' is ignored, and if an option repeats, the
    // last one wins.
    for (int i = 0; i < args.length; i++) {
      if (args[i].startsWith("-rootdir")) {
        final int fromPos = args[i].indexOf("=") + 1;
        if (fromPos > 0) {
          final String rootDir = args[i].substring(fromPos).trim();
          fileSystem  = createFileSystem(rootDir);
        }
      }
      else if (args[i].startsWith("-tracelevel")) {
        final int fromPos = args[i].indexOf("=") + 1;
        if (fromPos > 0) {
          traceLevel = args[i].substring(fromPos).trim();
        }
      }
    }

    // Without a usable -rootdir value, the working directory from user.dir becomes the root.
    if (fileSystem == null) {
      // take the current directory
      final File currentDir = new File(System.getProperty("user.dir"));
      // create file system
      fileSystem  = createFileSystem(currentDir.getAbsolutePath());
    }

    configureSapLogging(fileSystem, traceLevel);

    // This implementation always returns true because failures are only printed. A subclass that
    // returns false makes initialize configure logging again from the parsed settings.
    return true;
  }
  
  
  /**
   * Configures the sap logging.
   * @param fileSystem The file system. 
   * @param traceLevel The trace level to be set. If not <tt>null</tt>
   *        the trace level in the property file is overridden.
   */
  protected final void configureSapLogging(final MinimalFileSystemIF fileSystem, final String traceLevel) {
    final String LD = " Logging disabled.";
    
    // rename the old trace file
    SapLoggingAdmin.renameFiles(getTraceFile(fileSystem));
    // for sap logging
    SapLoggingAdmin.setTraceFile(getTraceFile(fileSystem));

    // By this point the old trace file has been renamed and the new one set, before any properties
    // are read.
    final File propFile = fileSystem.getLoggingPropertiesFile();
    
    // Create default logging properties file, if it does not exist
    if ( ! propFile.exists()) {
      // A failure to create the default file is only printed; the second existence check below
      // decides what happens.
      try {
        configureTrace(fileSystem);
      } 
      catch (DiagException diagEx) {
        diagEx.printStackTrace();
      }
    }                 
    
    // This is checked again because creating the default may have failed. Without the file,
    // logging stays unconfigured and only a message on stderr reports it.
    if ( ! propFile.exists()) {
      println("The logging properties file " + propFile 
          + " does not exist." + LD);
      return;
    }
    
    Properties prop = new Properties();

    try {
      SapLoggingAdmin.setLogDir(fileSystem.getLogDir());
      prop.load(new FileInputStream(propFile));
      if (traceLevel != null) {
        // A -tracelevel value overrides the severity from the file in memory only; the file itself
        // is not changed.
        prop.setProperty("com.sap.sdt.severity", traceLevel);
      }
      SapLoggingAdmin.configure(prop);
    } 
    catch (Exception e) {
      // Any exception from loading or applying the properties is printed to stderr and not thrown,
      // so the program goes on.
      println("Unable to configure SAP logging:", e);
    }
  }
  
  
  /**
   * Configure the trace.
   *
   * @param fileSystem The file system.
   * @throws JavaException When the logging properties file cannot be created.
   */
  protected final void configureTrace(final MinimalFileSystemIF fileSystem) throws JavaException {
    try {
      final File propFile = fileSystem.getLoggingPropertiesFile();
      // An existing properties file is never overwritten. Only a missing one gets a default that
      // points at the log directory and this program's trace file.
      if ( ! propFile.exists()) {
        final File logDir = fileSystem.getLogDir();
        final File trcFile = getTraceFile(fileSystem);
        SapLoggingAdmin.createLoggingPropertiesFile(propFile, logDir, trcFile);
      }
    }
    catch (FileNotFoundException e) {
      // The cause is wrapped so that callers deal only with DiagException types;
      // configureSapLogging catches it as one.
      throw new JavaException(e);
    }
  }
  
  
  /**
   * Initializes the program.
   * 
   * <ul>
   * <li>Configures the <tt>SAP logging</tt>.
   * <li>Analyses the command line arguments.
   * <li>Creates the settings.
   * <li>Create the version.
   * <li>Configures the factories.
   * <li>Create the command executor used by this deploy tool.
   * <li>Runs the boot strapping.
   * </ul>
   *   
   * @param args Command line arguments for the main program.
   * @throws DiagException The initialization failed.
   */
  public void initialize(final String[] args) throws DiagException {
    // Logging is set up first, from the raw arguments, so that the start message and later errors
    // can be logged.
    final boolean loggingOkay = configureSapLogging(args);
    // The command line is logged with the value after -password= masked.
    getLogger().info(getClass(), MsgIdConstants.MMAIN0002, removeSecureData(args, "-password="));
    try {
      // Analyse arguments
      arg = analyseArgs(args);
      // Create settings
      settings = createSettings(arg.getOptions());
      // The order is settings, version, factories, executor, then bootstrapping. The executor gets
      // the parsed arguments and the version, and its additional configuration comes from the
      // settings.
      final MainVersionIF version = createVersion();
      // Configure factories
      configure(settings.getMinimalFileSystem());
      cmdExecutor = createCmdExecutor(arg, version);
      cmdExecutor.setAddConfiguration(settings.getAddConfiguration());
      runBootStrapping(settings.getMinimalFileSystem());
      
      if( ! loggingOkay) {
        // This runs only when early logging configuration reported failure, and retries with the
        // file system and trace level from the parsed settings.
        configureSapLogging(settings.getMinimalFileSystem(),settings.getTraceLevel());
      }
    }
    catch(DiagException e) {
      // The error is logged only if logging was configured; the exception is rethrown either way.
      if(loggingOkay) {
        getLogger().error(getClass(),e);
      }
      throw e;
    }
  }
  
  /**
   * Remove secure data like passwords from the args and return it as a String.
   * A secure argument is determined by the argument name, e.g. "-password=".
   * This method expects that this secure argument has the value directly after the name.
   * @param args The command line arguments
   * @param secureArgument The name of the secure argument, e.g. -password=
   * @return The arguments without secure data.
   */
  private String removeSecureData(final String[] args, final String secureArgument) {
    // The arguments are joined with single spaces. Example: {"-a", "-password=xyz", "-b"} gives
    // "-a -password=<SecureField> -b".
    final String argumentString = SString.toSeparatedString(args, ' ');
    if (argumentString.contains(secureArgument)) {
      final int indexOfPassword = argumentString.indexOf(secureArgument) + secureArgument.length();
      final int indexOfEndPassword = argumentString.indexOf(' ', indexOfPassword);
      // indexOf returns -1 when no space follows, which is below the start index, so everything
      // after the name is replaced.
      if (indexOfPassword >= indexOfEndPassword) {  // password is the last argument
        return argumentString.substring(0, indexOfPassword) + "<SecureField>";
      } else {
        return argumentString.substring(0, indexOfPassword) + "<SecureField>" + argumentString.substring(indexOfEndPassword);
      }
    }
    return argumentString;
  }
  
  

  /**
   * Configures the variable factory with the specified file system.
   * 
   * @param fileSystem The file system.
   */
  protected final void configure(CommonFileSystemIF fileSystem) {
    // The variable factory singleton is configured with the common file system.
    final FactoryPropertiesIF prop = new VariableFactoryProperties(fileSystem);
    setFactoryProperties(VariableAdmin.getInstance(), prop);
  }
  

  /**
   * Configures the factories with the specified file system.
   * 
   * @param fileSystem The file system.
   */
  protected final void configure(MinimalFileSystemIF fileSystem) {
    // The XML factory always gets the root directory. The variable factory is configured only when
    // the file system also implements CommonFileSystemIF.
    final FactoryPropertiesIF prop = new XMLFactoryProperties();
    prop.setRootDirectory(fileSystem.getRootDir());
    setFactoryProperties(new XMLAdmin(), prop);

    if (fileSystem instanceof CommonFileSystemIF) {
      configure((CommonFileSystemIF) fileSystem);
    }
  }
  

  /**
   * Sets the specified factory properties.
   * 
   * @param factory The factory.
   * @param prop The factory properties.
   */
  private void setFactoryProperties(Object factory, FactoryPropertiesIF prop) {
    // A factory that does not implement FactoryPropertiesCapableIF is left unchanged, and no error
    // is raised.
    if(factory instanceof FactoryPropertiesCapableIF) {
      ((FactoryPropertiesCapableIF) factory).setFactoryProperties(prop);
    }
  }


  /**
   * Executes the <tt>deploy</tt> command.
   * 
   * @throws MainException Executing the command failed.
   */
  protected final void execute() throws MainException {
    // initialize must have created cmdExecutor before execute is called.
    getTracer().info(getClass(), "Executing command \"{0}\" ...", cmdExecutor.getCmd().getName());
    trace(cmdExecutor.getCmd());

    try {
      cmdExecutor.execute();
    } 
    catch (Throwable t) {
      // Every failure leaves as a MainException with return code 1, unless it already is one.
      // Other DiagExceptions and any other Throwable, including errors, are attached as children.
      final int rc = 1;
      MainException dEx = new MainException(rc);
      if(t instanceof MainException) {
        dEx = (MainException) t;
      }
      else if(t instanceof DiagException) {
        dEx.addChild((DiagException) t);
      }
      else {
        dEx.addChild(new JavaException(t));
      }
      // shallBeLogged decides whether the failure goes to the log or only to the trace.
      if ( shallBeLogged(dEx) ) {
        getLogger().error(getClass(), dEx);
      }
      else {
        getTracer().error(getClass(), dEx);
      }
      throw dEx;
    }

    getTracer().info(getClass(), "Executing command \"{0}\" finished.", cmdExecutor.getCmd().getName());
    // This is reached only if the command did not throw.
    getLogger().info(getClass(), MsgIdConstants.MMAIN0001, "0");
  }
  /**
   * 
   * @param ex The exception.
   * @return If the exception shall be logged as error.
   */
  protected boolean shallBeLogged(MainException ex) {
    // By default every failure is logged as an error. Override this method to send some failures
    // to the trace only.
    return true;
  }

  
  /**
   * Print the specified text to the terminal.  
   * @param text The text to be printed.
   */
  protected final static void println(final String text) {
    // Terminal messages from this method go to stderr, while argument errors in analyseArgs go to
    // stdout.
    System.err.println(text);
  }

  
  /**
   * Print the specified text and the message of the specified
   * exception to the terminal. If the exception has no message 
   * the class of the exception is used instead.
   * @param text The text to be printed.
   * @param e The exception whose stack trace is printed to the
   *   terminal.
   */
  protected final static void println(final String text, final Exception e) {
    final String message = e.getMessage() == null ? e.getClass().getName() : e.getMessage();
    System.err.println(text + ' ' + message);
    // The stack trace is printed to stderr as well.
    e.printStackTrace();
  }
  
  
  /**
   * Traces the command that has been found.
   * 
   * @param cmd Command to be traced.
   */
  private void trace(CommandIF cmd) {
    if (cmd == null) {
      return;
    }

    getTracer().info(MainProgram.class, 
        "Command name is  \"{0}\"", cmd.getName());
    String[] desc = cmd.getDescription();
    if (desc != null) {
      for(int i = 0; i < desc.length; i++) {
        getTracer().info(MainProgram.class, "Command description is \"{0}\"", desc[i]);
      }
    }

    // getParameters must not return null here, unlike the description, which is checked for null.
    List pList = cmd.getParameters();
    Iterator it = pList.iterator();

    while(it.hasNext()) {
      ParameterIF p = (ParameterIF) it.next();
      getTracer().info(MainProgram.class, "Command Parameter \"{0}\"=\"{1}\"", p.getName(), p.getValue());
    }
    return;
  }
}
