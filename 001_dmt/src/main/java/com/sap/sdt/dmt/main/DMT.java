/*
 * Builds the tool's main program on top of MainProgram: the protected methods supply its
 * arguments, file system, settings, version, command executor, logger and bootstrapping. main
 * creates the program, initializes it from the command line and then executes it. Only an
 * execution failure ends the process with an explicit exit code.
 */
package com.sap.sdt.dmt.main;

import com.sap.sdt.tools.bootstrap.BootStrappingConfigurator;
import com.sap.sdt.tools.main.CommonFileSystemIF;
import com.sap.sdt.tools.main.CommonSettingsIF;
import com.sap.sdt.tools.main.MainException;
import com.sap.sdt.tools.main.MainProgram;
import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.arg.MainArguments;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.MessageLogger;
import com.sap.sdt.util.main.CmdExecutorIF;
import com.sap.sdt.util.main.MainVersionIF;
import com.sap.sdt.util.main.MinimalFileSystemIF;
import com.sap.sdt.util.vers.IllegalPackageReleaseException;

import java.util.List;

/**
 * This is the DMT tool's main program.
 * 
 * <blockquote><table><tr><td><center><strong>Execute</strong></center></tr>
 * <tr><td>==&gt; {@link #execute()}<br>
 * </table></blockquote><p>
 */
public class DMT extends MainProgram implements MainTraceIF {

    public static final String RCSINFO
        = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/main/DMT.java#1 $";

    // Public Construction
    //////////////////////
    public DMT() {
    	// "DMT" becomes the program name that getProgName returns to createVersion and
    	// runBootStrapping.
    	super("DMT");
    }
        
	//-----------------------------------------------------------------------------------------------------------------
	protected TracerIF getTracer() {
		return trc;
	}
	
    //-----------------------------------------------------------------------------------------------------------------
    protected LoggerIF getLogger() {
        // Each call builds a new MessageLogger over the database logger for the log file named in
        // Settings.global.
        return new MessageLogger(LoggerAdmin.getDatabaseLogger(Settings.global.getLogFile()));
    }
    
    //-----------------------------------------------------------------------------------------------------------------
    protected MainArguments createArguments() {
        return new Arguments();
    }
    
    //-----------------------------------------------------------------------------------------------------------------
    protected MinimalFileSystemIF createFileSystem(String rootDir) {
        return new FileSystem(rootDir);
    }
    
    //-----------------------------------------------------------------------------------------------------------------
    protected CommonSettingsIF createSettings(List options) {
        return new Settings(options);
    }

    //-----------------------------------------------------------------------------------------------------------------
    protected MainVersionIF createVersion() throws IllegalPackageReleaseException {
        return new Version(getProgName());
    }
    
    //-----------------------------------------------------------------------------------------------------------------
    protected CmdExecutorIF createCmdExecutor(MainArguments args, MainVersionIF vers) {
        return new CmdExecutor(args, vers);
    }
    
	protected void runBootStrapping(MinimalFileSystemIF fileSystem) throws DiagException {
		// FileSystem, the type createFileSystem returns, is a CommonFileSystemIF, so this cast
		// succeeds for it. Any other implementation passed here fails with a ClassCastException.
		runBootStrapping((CommonFileSystemIF) fileSystem);
	}

    protected void runBootStrapping(CommonFileSystemIF fileSystem) throws DiagException {
    	BootStrappingConfigurator boot = new BootStrappingConfigurator(this.getProgName(), fileSystem);
    	// The logger is set before run so that the configurator's messages go to this program's
    	// logger.
    	boot.setLogger(this.getLogger());
    	boot.run();

    }
    
    protected void setLogger() {
    	Settings.global.setLogger(this.getLogger());
    }
    
    public void initialize(String[] args) throws DiagException {
        super.initialize(args);

		// Runs only after the base initialization has finished. getLogger reads the log file from
		// Settings.global.
		this.setLogger();
        
        if (((Settings)settings).getPlatformId() != null) {
        }
    }
    
    //-----------------------------------------------------------------------------------------------------------------
    public static void main(String[] args) {
        DMT dmt = new DMT();

        // An initialization failure is only printed, and execute is still attempted afterwards.
        try {
            dmt.initialize(args);
        } catch (Exception e) {
            println("Initialization failed:", e);
        }
        
        try {
            dmt.execute();
        } catch (Exception e) {
            // The exit code comes from a MainException and is 1 for any other exception. For
            // example, a MainException with rc 4 prints "Return code: 4" and exits with 4. On
            // success, main returns without calling System.exit.
            int   rc = 0;
            println("Execution failed:", e);
            if (e instanceof MainException)
                rc = ((MainException) e).getRc();
            else
                rc = 1;
            println("Return code: "+rc);
            System.exit(rc);
        }
    }
}
