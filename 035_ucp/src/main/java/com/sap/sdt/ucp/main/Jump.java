/*
 * Supplies the MainProgram base with this package's Arguments, Settings, FileSystem, Version and
 * CmdExecutor through factory methods, and main calls initialize and then execute. Bootstrapping
 * logs the component version and runs BootStrap, from the cddir directory when that option was
 * given. main turns any exception into an exit code; a restart request without exitonrestart sets
 * a system property and returns instead of exiting.
 */
package com.sap.sdt.ucp.main;

import com.sap.sdt.tools.bootstrap.BootStrapStatusException;
import com.sap.sdt.tools.bootstrap.BootStrappingConfigurationException;
import com.sap.sdt.tools.main.CommonFileSystemIF;
import com.sap.sdt.tools.main.CommonSettingsIF;
import com.sap.sdt.tools.main.MainException;
import com.sap.sdt.tools.main.MainProgram;
import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.admin.FileSystem;
import com.sap.sdt.ucp.bootstrap.BootStrap;
import com.sap.sdt.ucp.bootstrap.BootStrapExecuteException;
import com.sap.sdt.ucp.pce.ctrl.ExitCode;
import com.sap.sdt.util.arg.MainArguments;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.MessageLogger;
import com.sap.sdt.util.main.CmdExecutorIF;
import com.sap.sdt.util.main.MainVersionIF;
import com.sap.sdt.util.main.MinimalFileSystemIF;
import com.sap.sdt.util.vers.IllegalPackageReleaseException;

import java.util.List;

/**
 * The main program that handles command line arguments and
 * executes the command of the command line arguments.
 */

public class Jump extends MainProgram implements MainTraceIF
	{
	// ////////////////////////////////////////////////////////////////////
	// STATIC DATA
	/**
	 * RCS information string
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/main/Jump.java#1 $";

	
	// ////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR	
	
	/** 
	 * Create a new main instance
	 */
	public Jump()
		{
        // Settings.PROG_NAME holds the same name; getProgName passes it on to Version and
        // BootStrap.
        super("SAPJup");		
		}
	

	// ////////////////////////////////////////////////////////////////////
	// INTERFACE / ABSTRACT METHODS

	protected TracerIF getTracer()
		{
		return trc;
		}
	
    
	protected LoggerIF getLogger()
		{
		// Each call wraps the jump logger in a new MessageLogger; runBootStrapping fetches one and
		// hands that same instance to BootStrap.
		return new MessageLogger(LoggerAdmin.getJumpLogger());
		}


	protected MainArguments createArguments()
		{
		return new Arguments();
		}

	
	protected MinimalFileSystemIF createFileSystem(String rootDir)
		{
		return new FileSystem(rootDir);
		}


	/**
	 * Besides applying the options, this Settings constructor stores itself in
	 * AbstractSettings.global, which is where CmdExecutor reads the file system from.
	 */
	protected CommonSettingsIF createSettings(List options)
		{
		return new Settings(options);
		}

	
	protected MainVersionIF createVersion() throws IllegalPackageReleaseException
		{
		return new Version(getProgName());
		}


	protected CmdExecutorIF createCmdExecutor(MainArguments args, MainVersionIF vers)
		{
		return new CmdExecutor(args, vers);
		}


	protected void runBootStrapping(MinimalFileSystemIF fileSystem) throws DiagException {
		// Casts and delegates to the overload below; a file system that does not implement
		// CommonFileSystemIF would throw ClassCastException here.
		runBootStrapping((CommonFileSystemIF)fileSystem);
	}


	protected void runBootStrapping(CommonFileSystemIF fileSystem) throws BootStrappingConfigurationException, BootStrapExecuteException, BootStrapStatusException
		{
		final LoggerIF log = getLogger();
		String vers = null;
		
		try {
			// The version is needed only for the start message; on failure it falls back to the
			// same string as Version.MAINVERSION.
			vers = createVersion().getVersion().toString();
		} catch(IllegalPackageReleaseException e) {
			// this is just for printing the component version, so we can ignore this error 
			vers = "2.1.13";
		}
		log.info(getClass(), MsgIdConstants.MSG_003, getProgName(), vers);
		BootStrap boot = new BootStrap(getProgName(), fileSystem);
		boot.setLogger(log);
		if(boot.canRun())
			{
			// The cast relies on settings being the Settings built by createSettings. A cddir
			// value, stored as a File by setOneOption, makes bootstrapping run from that
			// directory.
			if(((Settings)settings).hasCdDir())
				{
				boot.run(((Settings)settings).getCdDir());
				}
			else
				{
				boot.run();
				}
			}
		else
			{
			println("Boots-Trapping cannot be run.");
			}
		}

	
	protected boolean shallBeLogged(MainException ex) {
		// Restart exits are not logged; every other return code is.
		return ex.getRc() != ExitCode.RESTART.intValue();
	}

	
	/**
	 * Begin of the program. On failure System.exit is called with the appropriate return code
  	 * in all cases except for a restart without exitonrestart mode.
  	 * 
	 * @param args command line arguments.
	 */
	public static void main(String[] args)
		{
		final Jump jump = new Jump();
		// rc is read only in the catch block; a successful run returns from main without calling
		// System.exit.
		int rc = 0;

		try
			{
			jump.initialize(args) ;
			jump.execute();
			}

		catch(Exception e)
			{
			// Generic error handling 
			if(e instanceof MainException) {
				rc = ((MainException) e).getRc();
			} else {
				rc = ExitCode.FAILED.intValue();
			}
			
			// For example, a MainException carrying ExitCode.RESTART prints nothing, while any
			// other exception type maps to FAILED and prints the failure.
			if(rc != ExitCode.STOPPED.intValue() && rc != ExitCode.RESTART.intValue()) {
				println("Execution failed:", e);
			}	
			
			// A restart without the exitonrestart system property set to true sets
			// com.sap.sdt.bootstrap.restart to yes and lets main return; every other failure exits
			// the JVM with rc.
			if(rc == ExitCode.RESTART.intValue() && !Settings.exitOnRestart()) {
				Settings.setBootstrapRestart();
			} else {
				System.exit(rc);
			}
		}            
	}    // Jump.main()


	}
