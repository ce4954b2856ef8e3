/*
 * Runs KPM as a MainProgram, supplying the hooks that build its arguments, file system, version,
 * settings and command executor, while main drives a run through initialize and then execute. One
 * lazily created logger is shared by the command executor and by bootstrapping, which points
 * process and kernel factories at the file system's directories.
 */
package com.sap.sdt.krn.main;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.tools.bootstrap.BootStrappingConfigurationException;
import com.sap.sdt.tools.main.CommonSettingsIF;
import com.sap.sdt.tools.main.MainProgram;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.arg.MainArguments;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.diag.MessageLogger;
import com.sap.sdt.util.main.CmdExecutorIF;
import com.sap.sdt.util.main.MainVersionIF;
import com.sap.sdt.util.main.MinimalFileSystemIF;
import com.sap.sdt.util.vers.IllegalPackageReleaseException;

import java.util.List;

/**
 * The main class of the KPM.
 * 
 */
public class KPM extends MainProgram {

    /* (non-Javadoc)
     * 
     * @see The logger. */
    private LoggerIF log;

    /**
     * The default constructor, which calls super...
     */
    public KPM() {
        super("KPM");
    }

    /* (non-Javadoc)
     * 
     * @see com.sap.sdt.tools.main.MainProgram#getTracer() */
    protected TracerIF getTracer() {
        return MainTraceIF.trc;
    }

    /* (non-Javadoc)
     * 
     * @see com.sap.sdt.tools.main.MainProgram#getLogger() */
    protected LoggerIF getLogger() {
        // Created on first use and cached, so createCmdExecutor and runBootStrapping receive the
        // same MessageLogger, which wraps the console logger.
        if (log == null) {
            log = new MessageLogger(LoggerAdmin.getConsoleLogger());
        }
        return log;
    }

    /* (non-Javadoc)
     * 
     * @see com.sap.sdt.tools.main.MainProgram#createArguments() */
    protected MainArguments createArguments() {
        return new Arguments();
    }

    /* (non-Javadoc)
     * 
     * @see com.sap.sdt.tools.main.MainProgram#createFileSystem(java.lang.String) */
    protected MinimalFileSystemIF createFileSystem(String rootDir) {
        return new KrnFileSystem(rootDir);
    }

    /* (non-Javadoc)
     * 
     * @see com.sap.sdt.tools.main.MainProgram#createVersion() */
    protected MainVersionIF createVersion() throws IllegalPackageReleaseException {
        return new Version(getProgName());
    }

    /* (non-Javadoc)
     * 
     * @see com.sap.sdt.tools.main.MainProgram#createSettings(java.util.List) */
    protected CommonSettingsIF createSettings(List options) {
        return new Settings(options);
    }

    /* (non-Javadoc)
     * 
     * @see com.sap.sdt.tools.main.MainProgram#createCmdExecutor(com.sap.sdt.util.arg.MainArguments,
     * com.sap.sdt.util.main.MainVersionIF) */
    protected CmdExecutorIF createCmdExecutor(MainArguments args, MainVersionIF vers) {
        // The logger is taken through getLogger rather than the field, because the field stays
        // null until getLogger is first called.
        return new KPMCommandExecutor(args, vers, getLogger());
    }

    /* (non-Javadoc)
     * 
     * @see com.sap.sdt.tools.main.MainProgram#runBootStrapping(com.sap.sdt.util.main.MinimalFileSystemIF) */
    protected void runBootStrapping(MinimalFileSystemIF fileSystem) throws BootStrappingConfigurationException {
        configure(fileSystem, getLogger());
    }

    /**
     * Configure the component.
     * 
     * @param fileSystem The file system to be used.
     * @param log The logger.
     * @throws BootStrappingConfigurationException Thrown, if the configuration fails.
     */
    public static void configure(MinimalFileSystemIF fileSystem, LoggerIF log) throws BootStrappingConfigurationException {
        // Process working and log directories come from the file system's temp and log directories
        // as absolute paths, and the kernel factories are then configured with the lib directory,
        // the OS code guessed at runtime and the program name.
        ProcessFactory.setWorkDir(fileSystem.getTempDir().getAbsolutePath());
        ProcessFactory.setLogDir(fileSystem.getLogDir().getAbsolutePath());
        KernelFactoryManager.configure(log, fileSystem.getLibDir(), (OSCode.guessOsCode()), "KPM");
    }

    /**
     * The KPM main program.
     * 
     * @param args The arguments.
     */
    public static void main(String[] args) {
        KPM kpm = new KPM();
        try {
            // A failure here is only printed; execution is still attempted afterward.
            kpm.initialize(args);
        } catch (Exception e) {
            println("Initialization failed:", e);
        }
        try {
            kpm.execute();
        } catch (Exception e) {
            // Only a failed execution ends the process with exit status 1; an initialization error
            // sets no exit code here.
            println("Execution failed:", e);
            System.exit(1);
        }
    }

}
