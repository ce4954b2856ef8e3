/*
 * Builds sapcontrol command lines as OsProcessIF objects and interprets their results. Each public
 * method assembles function-specific arguments, and getSapControlProcess puts connection arguments
 * in front of them, taken from a TargetInstanceInfoIF when one is given and from the instance
 * profile otherwise. It then locates the sapcontrol executable through the profile's executable
 * directory. Most methods return the process unstarted for the caller to run, while
 * getParameterValue and checkHostctrl run it themselves and then call checkExitCode. Exit codes
 * are judged together with the stdout file, whose first line starting with "FAIL:" becomes the
 * exception text, and the overloads without a target delegate with a null target.
 */
package com.sap.sdt.krn.remote;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.KrnTraceIF;
import com.sap.sdt.krn.dir.ExecutableIF;
import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.krn.main.Settings;
import com.sap.sdt.tools.proc.OsProcessException;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.tools.prof.NoSuchProfileParameterException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.io.SFile;
import com.sap.sdt.util.value.Password;
import com.sap.sdt.util.value.StringValue;
import com.sap.sdt.util.value.ValueIF;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SapControlProcessFactory implements SapControlProcessFactoryIF {

    protected static final String SAPCONTROL = "sapcontrol";
    protected static final String INSTANCE_NUMBER = "-nr";
    protected static final String INSTANCE_HOST = "-host";
    protected static final String USER = "-user";
    protected static final String PROTOCOL = "-prot";
    protected static final String WEB_METHOD = "-function";
    protected static final String GET_PROCESS_LIST = "GetProcessList";
    protected static final String START_WAIT = "StartWait";
    protected static final String STOP_WAIT = "StopWait";
    protected static final String OS_EXECUTE = "OSExecute";
    protected static final String RESTART_SERVICE = "RestartService";
    protected static final String PARAMETER_VALUE = "ParameterValue";
    protected static final String CHECK_HOSTCTRL = "CheckHostAgent";
    /**
     * Stdout lines starting with this prefix are taken as error text by getSapcontrolErrorLine.
     */
    protected static final String FAIL = "FAIL:";
    protected static final String OKAY = "OK";
    /**
     * Appended to the base name passed to getSapControlProcess, e.g. sapcontrol_StopWait gives the
     * stdout file sapcontrol_StopWait.OUT and the stderr file sapcontrol_StopWait.ERR.
     */
    protected static final String STD_OUT_EXT = ".OUT";
    protected static final String STD_ERR_EXT = ".ERR";

    /**
     * @see SapControlProcessFactoryIF#getSapControlExecutable(LoggerIF,
     *      InstanceProfileIF)
     */
    public ExecutableIF getSapControlExecutable(LoggerIF log,
            InstanceProfileIF profile) throws NoSuchProfileParameterException {
        // Resolves the kernel directory from the profile's executable directory, where a missing
        // profile parameter surfaces as NoSuchProfileParameterException. It then asks the same
        // factory for the executable named sapcontrol; getSapControlProcess calls this for every
        // process it builds.
        KernelDirIF kernelDir = KernelFactoryManager.getKernelDirFactory()
                .getKernelDir(log, profile.getExecutableDir());
        return KernelFactoryManager.getKernelDirFactory().getExecutable(
                kernelDir, SAPCONTROL);
    }

    /**
     * @see SapControlProcessFactoryIF#isSuccessfulExitCode(OsProcessIF)
     */
    public boolean isSuccessfulExitCode(final OsProcessIF sapcontrol) {
        // Reuses checkExitCode so both methods share one rule: exit codes 1 and 2 give false and
        // every other code gives true. The stdout file is still scanned for an error line, even
        // though the text is discarded here.
        try {
            checkExitCode(sapcontrol);
            return true;
        } catch (SapControlException e) {
            return false;
        }
    }

    /**
     * @see SapControlProcessFactoryIF#checkExitCode(OsProcessIF)
     */
    public void checkExitCode(OsProcessIF sapcontrol)
            throws SapControlException {
        // Call only after the process has run. The error line is read before the switch, so the
        // stdout file is scanned even when the exit code is 0.
        final int exitCode = sapcontrol.getExitValue();
        final String text = getSapcontrolErrorLine(sapcontrol.getStdoutFile());
        // Only 1 and 2 throw: 1 gives SapControlExitCodeException (E001), 2 gives
        // SapControlTimeOutException (E002). For example, exit code 3 falls to default and counts
        // as success.
        switch (exitCode) {
        case 0:
            return;
        case 1:
            throw new SapControlExitCodeException(exitCode, text);
        case 2:
            throw new SapControlTimeOutException(exitCode, text);
        default:
            return;
        }

    }

    /**
     * @see SapControlProcessFactoryIF#getProcessList(LoggerIF,
     *      InstanceProfileIF, TargetInstanceInfoIF)
     */
    public OsProcessIF getProcessList(LoggerIF log, InstanceProfileIF profile,
            TargetInstanceInfoIF target) throws NoSuchProfileParameterException,
            OsProcessException {

        // Only the function part is built here; with a null target the full command becomes:
        // sapcontrol -nr <profile nr> -host <profile host> -function GetProcessList.
        List<ValueIF> args = new ArrayList<ValueIF>();
        args.add(new StringValue(WEB_METHOD));
        args.add(new StringValue(GET_PROCESS_LIST));
        return getSapControlProcess(log, profile, target, args,
                "sapcontrol_GetProcessList");
    }

    /**
     * @see SapControlProcessFactoryIF#getStartWait(LoggerIF,
     *      InstanceProfileIF, TargetInstanceInfoIF)
     */
    public OsProcessIF getStartWait(LoggerIF log, InstanceProfileIF profile,
            TargetInstanceInfoIF target) throws NoSuchProfileParameterException,
            OsProcessException {
        List<ValueIF> args = new ArrayList<ValueIF>();
        args.add(new StringValue(WEB_METHOD));
        args.add(new StringValue(START_WAIT));
        // Timeout and delay come from the global settings and are passed as decimal strings after
        // the function name. With a target the arguments are: -nr, nr, -host, host, -user, user,
        // password, -function, StartWait, timeout, delay.
        args.add(new StringValue(Settings.global.getSapcontrolWaitTimeOut()
                + ""));
        args.add(new StringValue(Settings.global.getSapcontrolWaitDelay() + ""));
        return getSapControlProcess(log, profile, target, args,
                "sapcontrol_StartWait");
    }

    /**
     * @see SapControlProcessFactoryIF#getStopWait(LoggerIF, InstanceProfileIF,
     *      TargetInstanceInfoIF)
     */
    public OsProcessIF getStopWait(LoggerIF log, InstanceProfileIF profile,
            TargetInstanceInfoIF target) throws NoSuchProfileParameterException,
            OsProcessException {
        List<ValueIF> args = new ArrayList<ValueIF>();
        args.add(new StringValue(WEB_METHOD));
        // Same argument layout as getStartWait; only the function name differs.
        args.add(new StringValue(STOP_WAIT));
        args.add(new StringValue(Settings.global.getSapcontrolWaitTimeOut()
                + ""));
        args.add(new StringValue(Settings.global.getSapcontrolWaitDelay() + ""));
        return getSapControlProcess(log, profile, target, args,
                "sapcontrol_StopWait");
    }


    /**
     * @see com.sap.sdt.krn.remote.SapControlProcessFactoryIF#getOSExecute(com.sap.sdt.trace.LoggerIF, InstanceProfileIF, com.sap.sdt.krn.remote.TargetInstanceInfoIF, String)
     */
    public OsProcessIF getOSExecute(LoggerIF log, InstanceProfileIF profile, TargetInstanceInfoIF target, String cmd)
    throws NoSuchProfileParameterException, OsProcessException {
        List<ValueIF> args = new ArrayList<ValueIF>();
        args.add(new StringValue(WEB_METHOD));
        args.add(new StringValue(OS_EXECUTE));
        // The whole command is passed as one argument, followed by two fixed "0" arguments.
        args.add(new StringValue(cmd));
        args.add(new StringValue("0"));
        args.add(new StringValue("0"));
        return getSapControlProcess(log, profile, target, args, "sapcontrol_OSExecute");
    }

    /**
     * @see com.sap.sdt.krn.remote.SapControlProcessFactoryIF#getParameterValue(com.sap.sdt.trace.LoggerIF, InstanceProfileIF, com.sap.sdt.krn.remote.TargetInstanceInfoIF, String)
     */
    public String getParameterValue(LoggerIF log, InstanceProfileIF profile, TargetInstanceInfoIF target, String key)
    throws NoSuchProfileParameterException, OsProcessException, SapControlException {
        List<ValueIF> args = new ArrayList<ValueIF>();
        args.add(new StringValue(WEB_METHOD));
        args.add(new StringValue(PARAMETER_VALUE));
        args.add(new StringValue(key));
        // Unlike the process getters, this runs the process itself and lets exit codes 1 and 2
        // throw before reading output. The parameter value is the last stdout line, and a failed
        // read becomes SapControlOutputException.
        OsProcessIF sapcontrol = getSapControlProcess(log, profile, target, args, "sapcontrol_ParameterValue");
        sapcontrol.run();
        checkExitCode(sapcontrol);
        return getSapcontrolLastLine(sapcontrol.getStdoutFile());
    }

    /**
     * @see com.sap.sdt.krn.remote.SapControlProcessFactoryIF#checkHostctrl(com.sap.sdt.trace.LoggerIF, InstanceProfileIF)
     */
    public void checkHostctrl(LoggerIF log, InstanceProfileIF profile)
    throws NoSuchProfileParameterException, OsProcessException, SapControlException {
        List<ValueIF> args = new ArrayList<ValueIF>();
        args.add(new StringValue(WEB_METHOD));
        args.add(new StringValue(CHECK_HOSTCTRL));
        // With no target, only the profile's instance number and host are passed. Success is
        // decided by checkExitCode alone, and no other output is returned.
        OsProcessIF sapcontrol = getSapControlProcess(log, profile, (TargetInstanceInfoIF) null, args, "sapcontrol_CheckHostAgent");

        sapcontrol.run();
        checkExitCode(sapcontrol);
    }

    /**
     * @see com.sap.sdt.krn.remote.SapControlProcessFactoryIF#getRestartService(com.sap.sdt.trace.LoggerIF, InstanceProfileIF)
     */
    public OsProcessIF getRestartService(LoggerIF log, InstanceProfileIF profile)
    throws NoSuchProfileParameterException, OsProcessException {
        List<ValueIF> args = new ArrayList<ValueIF>();
        args.add(new StringValue(WEB_METHOD));
        args.add(new StringValue(RESTART_SERVICE));
        // Returned unstarted; the caller runs it and can then judge it with checkExitCode.
        return getSapControlProcess(log, profile, null, args,
                "sapcontrol_RestartService");
    }


    /**
     * @see com.sap.sdt.krn.remote.SapControlProcessFactoryIF#getOSExecute(com.sap.sdt.trace.LoggerIF, InstanceProfileIF, String)
     */
    public OsProcessIF getOSExecute(LoggerIF log, InstanceProfileIF profile, String cmd)
    throws NoSuchProfileParameterException, OsProcessException {
        // A null target makes getSapControlProcess use the profile's instance number and host,
        // with no user or password arguments.
        return getOSExecute(log, profile, (TargetInstanceInfoIF) null, cmd);
    }

    /**
     * @see com.sap.sdt.krn.remote.SapControlProcessFactoryIF#getParameterValue(com.sap.sdt.trace.LoggerIF, InstanceProfileIF, String)
     */
    public String getParameterValue(LoggerIF log, InstanceProfileIF profile, String key)
    throws NoSuchProfileParameterException, OsProcessException, SapControlException {
        // Same null-target path as the other overloads; the caller gets the parameter value, or an
        // exception from checkExitCode.
        return getParameterValue(log, profile, (TargetInstanceInfoIF) null, key);
    }


    /**
     * @see SapControlProcessFactoryIF#getProcessList(LoggerIF,
     *      InstanceProfileIF)
     */
    public OsProcessIF getProcessList(LoggerIF log, InstanceProfileIF profile)
            throws NoSuchProfileParameterException, OsProcessException {
        return getProcessList(log, profile, (TargetInstanceInfoIF) null);
    }


    /**
     * @see SapControlProcessFactoryIF#getStartWait(LoggerIF,
     *      InstanceProfileIF)
     */
    public OsProcessIF getStartWait(LoggerIF log, InstanceProfileIF profile)
            throws NoSuchProfileParameterException, OsProcessException {
        return getStartWait(log, profile, (TargetInstanceInfoIF) null);
    }


    /**
     * @see SapControlProcessFactoryIF#getStopWait(LoggerIF,
     *      InstanceProfileIF)
     */
    public OsProcessIF getStopWait(LoggerIF log, InstanceProfileIF profile)
            throws NoSuchProfileParameterException, OsProcessException {
        return getStopWait(log, profile, (TargetInstanceInfoIF) null);
    }


    /**
     * Single point where processes are built: it resolves the executable's absolute path, merges
     * connection arguments with args, attaches the logger and names the stdout and stderr files
     * from stdName. The process is not started here.
     */
    protected OsProcessIF getSapControlProcess(LoggerIF log,
            InstanceProfileIF profile, TargetInstanceInfoIF target, List<ValueIF> args,
            String stdName) throws NoSuchProfileParameterException,
            OsProcessException {
        String cmd = getSapControlExecutable(log, profile).getAbsolutePath();
        // A null target selects the profile overload, which gives 4 connection arguments. A
        // non-null target gives 7, adding -user, the user name and the password.
        ValueIF[] mergedArgs = target == null ? mergeSapControlArgs(profile, args) : mergeSapControlArgs(target, args);
        OsProcessIF process = ProcessFactory.createOsProcess(cmd, mergedArgs);
        process.setLogger(log);
        process.setStdoutFileName(stdName + STD_OUT_EXT);
        process.setStderrFileName(stdName + STD_ERR_EXT);
        return process;
    }

    /**
     * Collects into a new list, so the caller's args list is not altered. Common arguments come
     * first, so -function and its parameters follow the connection options.
     */
    protected final ValueIF[] mergeSapControlArgs(TargetInstanceInfoIF target, List<ValueIF> args) {

        final List<ValueIF> commonArgs = getCommonSapControlArgs(target);
        List<ValueIF> mergedArgs = new ArrayList<ValueIF>();
        mergedArgs.addAll(commonArgs);
        mergedArgs.addAll(args);
        ValueIF[] result = new ValueIF[mergedArgs.size()];
        return mergedArgs.toArray(result);
    }

    /**
     * Overridable hook. The password is added directly after the user name with no flag of its
     * own, and is wrapped in Password rather than StringValue. It is whatever target.getPassword()
     * returns, so it is the encrypted string unless the target was decrypted first.
     */
    protected List<ValueIF> getCommonSapControlArgs(TargetInstanceInfoIF target) {
        List<ValueIF> args = new ArrayList<ValueIF>();
        args.add(new StringValue(INSTANCE_NUMBER));
        args.add(new StringValue(target.getInstanceNumber()));
        args.add(new StringValue(INSTANCE_HOST));
        args.add(new StringValue(target.getHostname()));
        args.add(new StringValue(USER));
        args.add(new StringValue(target.getUserName()));
        args.add(new Password(target.getPassword()));
        return args;
    }

    protected final ValueIF[] mergeSapControlArgs(InstanceProfileIF profile, List<ValueIF> args) {

        final List<ValueIF> commonArgs = getCommonSapControlArgs(profile);
        List<ValueIF> mergedArgs = new ArrayList<ValueIF>();
        mergedArgs.addAll(commonArgs);
        mergedArgs.addAll(args);
        ValueIF[] result = new ValueIF[mergedArgs.size()];
        return mergedArgs.toArray(result);
    }

    /**
     * Profile-based connection arguments hold only the instance number and host.
     */
    protected List<ValueIF> getCommonSapControlArgs(InstanceProfileIF profile) {
        List<ValueIF> args = new ArrayList<ValueIF>();
        args.add(new StringValue(INSTANCE_NUMBER));
        args.add(new StringValue(profile.getInstanceNumber()));
        args.add(new StringValue(INSTANCE_HOST));
        args.add(new StringValue(profile.getHostname()));
        return args;
    }

    /**
     * Returns the first stdout line starting with FAIL:. It returns an empty string when the file
     * is missing, has no such line or cannot be read. A read error is traced rather than thrown,
     * so exit-code checking still goes ahead.
     */
    protected String getSapcontrolErrorLine(File fromFile) {
        try {
            if (fromFile.exists()) {
                for (String line : SFile.getFileLines(fromFile, true)) {
                    if (line.startsWith(FAIL)) {
                        return line;
                    }
                }
            }
        } catch (DiagException e) {
            KrnTraceIF.trc.error(getClass(), e);
        }
        return "";
    }

    /**
     * Returns the final line of the file; a read failure becomes SapControlOutputException
     * carrying the file's path.
     */
    protected String getSapcontrolLastLine(File fromFile) throws SapControlOutputException {
        try {
            final List<String> lines = SFile.getFileLines(fromFile, true);
            return lines.get(lines.size()-1);
        } catch (DiagException ex) {
            throw new SapControlOutputException(fromFile, ex);
        }
    }

}
