package com.sap.sdt.jspm.main;

import com.sap.sdt.tools.io.PropertyFileReader;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.tools.main.CommonFileSystemIF;
import com.sap.sdt.tools.main.CommonSettingsIF;
import com.sap.sdt.tools.main.MainException;
import com.sap.sdt.tools.main.MainProgram;
import com.sap.sdt.tools.sysinfo.SystemInfoLogger;
import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.bootstrap.BootStrap;
import com.sap.sdt.ucp.bootstrap.BootStrapExecuteException;
import com.sap.sdt.ucp.pce.ctrl.ExitCode;
import com.sap.sdt.util.arg.MainArguments;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.MessageLogger;
import com.sap.sdt.util.main.CmdExecutorIF;
import com.sap.sdt.util.main.MainVersionIF;
import com.sap.sdt.util.main.MinimalFileSystemIF;
import com.sap.sdt.util.misc.JavaRuntime;
import com.sap.sdt.util.vers.IllegalPackageReleaseException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Properties;

/**
 * This contains basic sequence of JSPM.
 * 
 *
 */
public class Jspm extends MainProgram implements MainTraceIF
{
	/**  The RCS keyword of the class for display purposes. */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/main/Jspm.java#1 $";
	
	/**   Constant String, JSPM output file name */
	private final String JSPM_OUT_FILE_NAME = "JSPM.OUT";
	
	/**
	 * Minimum JVM version; checkJVMVersion renders {1,6,0} as "1.6.0" for the error message.
	 */
	private static final int[] DEFAULT_REQUIRED_JAVA_VERSION =  {1,6,0};

	/**  The attribute containing the settings for the module. */
	private Settings jspmSettings;
	
	// ***************************************************************************************************
	//  public methods
	// ***************************************************************************************************
	
	/**
	 * The constructor to be used. 
	 */
	public Jspm() 
	{
		super("JSPM");
	}
	
	/**
	 * This returns the tracer object. 
	 * 
	 * @return Return TracerIF object.
	 */
	protected TracerIF getTracer()
	{
		return trc;
	}
	
	protected LoggerIF getLogger()
	{
		// A new MessageLogger wrapping the JSPM logger is created on every call.
		return new MessageLogger(LoggerAdmin.getJspmLogger());
	}
	

	/**
	 * This is used in order to create the arguments for the module. 
	 * 
	 * @return The arguments created for the module.
	 */
	protected MainArguments createArguments()
	{
		return new Arguments();
	}

	/**
	 * This creates the file system needed. 
	 * 
	 * @param rootDir  The root directory.
	 * @return The file system for the module.
	 */
	protected MinimalFileSystemIF createFileSystem(String rootDir)
	{
		// Depends on jspmSettings being set. initialize sets it before calling super.initialize.
		return new FileSystem(rootDir,jspmSettings);
	}

	/**
	 * This creates the settings for the module. 
	 * 
	 * @param options This parameter is the options or arguments
	 *         
	 * @return The settings for the module.
	 */
	protected CommonSettingsIF createSettings(List options)
	{
		// Settings are built once. Later calls return the first instance and ignore the options
		// passed.
		if( jspmSettings==null )
		{
			jspmSettings = new Settings(options);
		}
		return jspmSettings;
	}
	
	/**
	 * This creates the version information fot the module.
	 * @return The version information for the module.
	 * @throws IllegalPackageReleaseException if package release is illegal
	 */
	protected MainVersionIF createVersion() throws IllegalPackageReleaseException
	{
		return new Version(Settings.PROG_NAME);
	}
	
	/**
	 * This creates the command executor for the module. 
	 * 
	 * @param args  This parameter is the arguments for the module.
	 * @param vers  This parameter is the version information.
	 * @return returns the command executor
	 */
	protected CmdExecutorIF createCmdExecutor(MainArguments args,MainVersionIF vers)
	{
		return new CmdExecutor(jspmSettings,args,vers);
	}


	/**
	 * This runs the bootstrapping.
	 * 
	 * @param fileSystem This parameter is the file system.
	 * @throws DiagException if diagnosis reports -> general exception
	 */
	protected void runBootStrapping(MinimalFileSystemIF fileSystem) throws DiagException
	{
		// The cast throws ClassCastException if the file system does not implement
		// CommonFileSystemIF.
		runBootStrapping((CommonFileSystemIF)fileSystem);
	}
	
	/**
	 * This runs the bootstrapping.
	 * 
	 * @param fileSystem This parameter is the file system.
	 * @throws BootStrapExecuteException if an error occur * during the execution of the commands
	 */
	protected void runBootStrapping(CommonFileSystemIF fileSystem) throws BootStrapExecuteException
	{
		LoggerIF log = getLogger();
		String version = Version.getJSPMToolVersion();					
		log.info(getClass(),MsgIdConstants.MSG_001, version);
		
		// JSPM saves information about the system
		saveSystemInfo(fileSystem.getLogDir());
		
		BootStrap boot = new BootStrap(getProgName(),fileSystem);
		boot.setLogger(log);
		if( boot.canRun() )
		{
			boot.run();
		}
		else
		{
			// When bootstrapping cannot run, only a message is printed and the method returns
			// normally.
			println("Boots-Trapping cannot be run.");
		}
	}

	/**
	 * This is used to initialize the program.
	 * 
	 * @param args This parameter is the arguments for the program.
	 * @throws DiagException if diagnosis reports 
	 */
	public void initialize(String[] args) throws DiagException
	{
		// Arguments are parsed here only to obtain the options for the settings. super.initialize
		// receives the raw arguments again.
		MainArguments arguments = analyseArgs(args);
		List options = arguments.getOptions();
		
		// At first settings must be set
		jspmSettings = (Settings)createSettings(options);
		super.initialize(args);		
		
		// Streams are redirected before the JVM check. Output printed afterwards, including the
		// "Execution failed" line in main, goes to JSPM.OUT whenever redirection applies.
		redirectSystemStreamsToFile(this.jspmSettings);
		checkJVMVersion();
	}
	
	/**
	 * This operation checks whether a supported JVM version is used.
	 * 
	 * @throws DiagException if diagnosis reports 
	 */
	private void checkJVMVersion() throws DiagException
	{
		StringBuilder versionText = new StringBuilder();
		for (int i=0; i<DEFAULT_REQUIRED_JAVA_VERSION.length; i++) {
			if (i>0) {
				versionText.append('.');
			}
			versionText.append(DEFAULT_REQUIRED_JAVA_VERSION[i]);
		}
		
		if (!JavaRuntime.isRequiredVersion(DEFAULT_REQUIRED_JAVA_VERSION)) {			
			// The message receives the running "java.version" and the required version text, e.g.
			// "1.6.0".
			DiagException exception = new  DiagException(MsgIdConstants.MSG_004, new String[] {System.getProperty("java.version"), versionText.toString()});
			getLogger().error(getClass(), exception);
			throw exception;
		}
	}

	/**
	 * This operation redirects system streams to a file.
	 * 
	 * @param jspmSettings  The settings giving the properties file and the log directory.
	 */
	private void redirectSystemStreamsToFile(Settings jspmSettings)
	{
		// The properties file and the log directory both come from the settings' file system.
		final String PROPERTIES_FILE_NAME = jspmSettings.getFileSystem().getJumpPropertiesFile().getAbsolutePath();
		final String SDT_GUI_LAUNCH_PROPERTY_NAME = "/dialog/SDTServerConnection/SDTGui/launch";
		final String SYSTEM_OUT_AND_ERR_LOG_FILE_NAME =  jspmSettings.getFileSystem().getLogDir() + File.separator + JSPM_OUT_FILE_NAME;
		Properties jspmProperties = null;
		PrintStream printStream = null;
		File jspmOutFile = null;
		try {
			jspmProperties = PropertyFileReader.readFile(PROPERTIES_FILE_NAME);
			String guiLaunchPropertyValue = jspmProperties.getProperty(SDT_GUI_LAUNCH_PROPERTY_NAME);
			// parseBoolean gives false for null or any value other than "true" (ignoring case). A
			// missing launch property therefore also redirects the streams.
			if (!Boolean.parseBoolean(guiLaunchPropertyValue)) {
				// System streams will be redirected
				jspmOutFile = new File(SYSTEM_OUT_AND_ERR_LOG_FILE_NAME);
				// Append mode keeps output from earlier runs, and autoflush writes each println
				// immediately.
				printStream = new PrintStream(new FileOutputStream(jspmOutFile, true), true);
				SystemStreamsRedirector streamsRedirector = new SystemStreamsRedirector();
				streamsRedirector.redirectSystemStreams(printStream);
				getLogger().info(getClass(), MsgIdConstants.MSG_002, new Object[] {jspmOutFile.getAbsoluteFile()});
			}
		} catch (SdtFileException e) {
			// Failures are only logged. Startup continues with the streams left unchanged.
			getLogger().error(getClass(), e);
			getLogger().error(getClass(), MsgIdConstants.MSG_003, new Object[] {new File(SYSTEM_OUT_AND_ERR_LOG_FILE_NAME).getAbsoluteFile()});
		} catch (Exception e) {
			getLogger().error(this.getClass(), new JavaException(e));
			getLogger().error(getClass(), MsgIdConstants.MSG_003, new Object[] {new File(SYSTEM_OUT_AND_ERR_LOG_FILE_NAME).getAbsoluteFile()});
		}
	}

	/**
	 * This saves system information.
	 * 
	 * @param logDir the directory where the information is to be saved
	 */
	private void saveSystemInfo(File logDir) 
	{
		SystemInfoLogger systemInfoLogger = new SystemInfoLogger();
		
		// Log the system properties
		File sysProps = new File(logDir, "System.properties.txt");   
		// Two files, "System.properties.txt" and "System.environment.txt", are written into the
		// given directory.
		systemInfoLogger.logSystemProperties(sysProps, Settings.PROG_NAME);
		
		// Log the environment variables 
		File sysEnv = new File(logDir, "System.environment.txt");   
		systemInfoLogger.logSystemEnvironment(sysEnv, Settings.PROG_NAME);
	}

	
	// ***************************************************************************************************
	//  static methods
	// ***************************************************************************************************

	/**
	 * This is the main program to be called. 
	 * 
	 * @param args  The arguments to be used.
	 */
	public static void main(String[] args)
	{
		Jspm jspm = new Jspm();
		try
		{
			jspm.initialize(args);
			jspm.execute();
		}
		catch(Exception e)
		{
			// A MainException supplies its own return code; any other exception maps to FAILED.
			int rc = 0;
			if( e instanceof MainException )
			{
				rc = ((MainException)e).getRc();
			}
			else
			{
				rc = ExitCode.FAILED.intValue();
			}
			if( rc != ExitCode.STOPPED.intValue() &&
				rc != ExitCode.RESTART.intValue() 
			  )
			{
				// No output for the return codes ExitCode.STOPPED and ExitCode.RESTART.
				println("Execution failed:",e);			
			}
			// The process exits explicitly only on this path. On success main simply returns.
			System.exit(rc);
		}
	}
	
}
