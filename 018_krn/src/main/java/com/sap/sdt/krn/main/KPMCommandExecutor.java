package com.sap.sdt.krn.main;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.arch.KernelArchiveIF;
import com.sap.sdt.krn.pat.KernelPatcherFactoryIF;
import com.sap.sdt.krn.pat.KernelPatcherIF;
import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.tools.prof.ProfileFactoryIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.arg.CommandIF;
import com.sap.sdt.util.arg.MainArguments;
import com.sap.sdt.util.arg.ParameterIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.main.AbstractCmdExecutor;
import com.sap.sdt.util.main.CmdExecutorIF;
import com.sap.sdt.util.main.MainVersionIF;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class implements the command execution of the {@code KPM}.
 * 
 */
public class KPMCommandExecutor extends AbstractCmdExecutor implements CmdExecutorIF, LoggingEnabledIF {

    /* (non-Javadoc)
     * 
     * @see The logger. */
    private LoggerIF log;

    /**
     * This constructor creates a KPMCommandExecutor.
     * 
     * @param args The arguments to be executed.
     * @param vers The version number.
     * @param log The logger.
     */
    public KPMCommandExecutor(MainArguments args, MainVersionIF vers, LoggerIF log) {
        super(args, vers);
        setLogger(log);
    }

    /**
     * Getter.
     * 
     * @return The logger.
     */
    public LoggerIF getLogger() {
        return log;
    }

    /* (non-Javadoc)
     * 
     * @see com.sap.sdt.trace.LoggingEnabledIF#setLogger(com.sap.sdt.trace.LoggerIF) */
    public void setLogger(LoggerIF logger) {
        log = logger;
    }

    /* (non-Javadoc)
     * 
     * @see com.sap.sdt.util.main.AbstractCmdExecutor#execute() */
    public void execute() throws DiagException {
        String cmdName = command.getName();
        // Only the seven KPM commands go to patchInstance. Any other command name is left to the
        // base executor.
        if (cmdName.equals(Arguments.CMD_PATCH)
            || cmdName.equals(Arguments.CMD_EXTRACT)
            || cmdName.equals(Arguments.CMD_CHECK)
            || cmdName.equals(Arguments.CMD_EXECUTE)
            || cmdName.equals(Arguments.CMD_STOP)
            || cmdName.equals(Arguments.CMD_EXCHANGE)
            || cmdName.equals(Arguments.CMD_START)) {
            patchInstance(command);
        } else {
            super.execute();
        }
    }

    /**
     * Patches the instance described by the {@code profile} with the given archive(s).
     * 
     * @param command The command, with which the method was invoked.
     * @throws DiagException In case of unexpected errors.
     */
    public void patchInstance(CommandIF command) throws DiagException {
        // Which phases run follows from the command name alone. For example, "patch" runs extract,
        // check and exchange with a restart; "exchange" runs only exchange with no restart; "stop"
        // and "start" run none of the three and only stop or start the instance.
        Info info = new Info(command);
        try {
            ProfileFactoryIF proFact = UtilFactoryManager.getProfileFactory();
            // getProfile() is null when no pf parameter was given, and new File(null) then throws
            // NullPointerException.
            InstanceProfileIF pf = proFact.getInstanceProfile(log, new File(info.getProfile()));
            File tempDir = Settings.global.getFileSystem().getTempDir();
            KernelPatcherFactoryIF patFact = KernelFactoryManager.getKernelPatcherFactory();
            KernelArchiveIF[] archives = KernelFactoryManager.getKernelArchiveFactory().getKernelArchives(info.getArchives());
            // True for patch, execute, stop and start; false for extract, check and exchange.
            boolean restartInstance = info.doStop() || info.doStart();
            KernelPatcherIF patcher = patFact.getKernelPatcher(pf, archives, tempDir, restartInstance, log, "KPM");
            // Extract, check and exchange run in this fixed order, so an exchange always follows
            // extraction and checking within the same patch run.
            if (info.doExtract()) {
                patcher.extract();
            }
            if (info.doCheck()) {
                patcher.checkKernel();
            }
            if (info.doExchange()) {
                patcher.exchange();
            } else if (info.doStop()) {
                patcher.stopInstance();
            } else if (info.doStart()) {
                patcher.startInstance();
            }
        } catch (DiagException e) {
            throw e;
        }
    }

    /**
     * This class parses and stores the information read from the command.
     * 
     * See {@link Arguments} for options and parameters.
     */
    private static class Info {

        /** The command to be analyzed. */
        private CommandIF command;
        /** The profile name. */
        private String profile;
        /** The log file. */
        private String logfile;
        /** The archive names. */
        private String[] archives;

        /**
         * Creates an Info for the given command.
         * 
         * @param command The command to be analyzed.
         */
        private Info(CommandIF command) {
            this.command = command;
            profile = null;
            logfile = null;
            List<String> archiveList = new ArrayList<String>();
            // Parameters named pf or logfile are taken as settings; every other parameter counts
            // as an archive, kept in command-line order. If pf or logfile repeats, the last value
            // wins.
            Iterator it = command.getParameters().iterator();
            while (it.hasNext()) {
                ParameterIF param = (ParameterIF)it.next();
                if (Arguments.OPT_PROFILE.equals(param.getName())) {
                    profile = param.getValue();
                } else if (Arguments.OPT_LOG_FILE.equals(param.getName())) {
                    logfile = param.getValue();
                } else {
                    archiveList.add(param.getValue());
                }
            }
            // The array is sized exactly, so toArray fills it in place; with no archives it is
            // empty, never null.
            archives = new String[archiveList.size()];
            archives = archiveList.toArray(archives);
        }

        /**
         * Checks if all phases should be performed.
         * 
         * @return True if all phases should be performed.
         */
        private boolean doAll() {
            // "patch" is the only command that turns on all three phases and the restart flag.
            return command.getName().equals(Arguments.CMD_PATCH);
        }

        /**
         * True, if only the extract phase should be performed.
         * 
         * @return True, if only the extract phase should be performed.
         */
        private boolean doExtract() {
            return doAll() || command.getName().equals(Arguments.CMD_EXTRACT);
        }

        /**
         * True, if only the check phase should be performed.
         * 
         * @return True, if only the check phase should be performed.
         */
        private boolean doCheck() {
            return doAll() || command.getName().equals(Arguments.CMD_CHECK);
        }

        /**
         * True, if only the execute phase should be performed.
         * 
         * @return True, if only the execute phase should be performed.
         */
        private boolean doExecute() {
            return doAll() || command.getName().equals(Arguments.CMD_EXECUTE);
        }

        /**
         * True, if only the shutdown phase should be performed.
         * 
         * @return True, if only the shutdown phase should be performed.
         */
        private boolean doStop() {
            // Stop, exchange and start all include execute, so "execute" and "patch" both imply a
            // stop, an exchange and a start.
            return doExecute() || command.getName().equals(Arguments.CMD_STOP);
        }

        /**
         * True, if only the exchange phase should be performed.
         * 
         * @return True, if only the exchange phase should be performed.
         */
        private boolean doExchange() {
            return doExecute() || command.getName().equals(Arguments.CMD_EXCHANGE);
        }

        /**
         * True, if only the startup phase should be performed.
         * 
         * @return True, if only the startup phase should be performed.
         */
        private boolean doStart() {
            return doExecute() || command.getName().equals(Arguments.CMD_START);
        }

        /**
         * Getter.
         * 
         * @return The profile name (possibly with path).
         */
        private String getProfile() {
            return profile;
        }

        /**
         * Getter.
         * 
         * @return The logfile name.
         */
        private String getLogFile() {
            return logfile;
        }

        /**
         * Getter.
         * 
         * @return The archive names.
         */
        private String[] getArchives() {
            return archives;
        }
    }

}
