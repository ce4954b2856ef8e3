package com.sap.sdt.tools.procx;

import com.sap.sdt.tools.proc.JavaOsProcessIF;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.tools.proc.ProcessException;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.misc.Variable;
import com.sap.sdt.util.value.ValueIF;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** 
 * Default implementation of ProcessAdapterIF. 
 *  
 */
public class DefaultProcessAdapter implements ProcessAdapterIF, LoggingEnabledIF, ToolsTraceIF, MsgIdConstants {

      public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/procx/DefaultProcessAdapter.java#1 $"; 
    
    /**
     * Tracer.
     */
    private static final TracerIF trc = TracerAdmin.getTracer();
    
    /**
     * Details of processes managed by this class.
     */
    private Map detailsMap = new HashMap();
    
    /**
     * Logger used to log exception messages.
     */
    private LoggerIF log = null;
    
    /**
     * These hold the output files of the last process that actually ran. A call with dontRun set
     * leaves them at their earlier values.
     */
    private File stderrFile;
    private File stdoutFile;
    
    /**
     * Read only by runJavaProcess when the log path exists. When true, the output files are set by
     * path; when false, they are set as File objects.
     */
    protected boolean createNewOutFile = true;

    /**
     * Registers the process details for the given <code>action</code> name.
     */
    public void addProcessDetails(String action, ProcessDetailsIF details) {
        // One details object per action. Registering the same action again replaces the earlier
        // one. runOsProcess casts to OsProcessDetailsIF and runJavaProcess casts to
        // JavaProcessDetailsIF, so a mismatch throws ClassCastException.
        detailsMap.put(action, details);
    }

    /**
     * Removes the process details registered for the given <code>action</code> name.
     */
    public void removeProcessDetails(String action) {
        detailsMap.remove(action);
    }

    /**
     * Returns the logger attached to this object.
     *  
     * @return the logger attached to this object.
     * @see com.sap.sdt.trace.LoggingEnabledIF#getLogger()
     */
    public LoggerIF getLogger() {
        return this.log;
    }

    /**
     * Sets the logger for this object.
     *  
     * @param log the logger for this object.
     * @see com.sap.sdt.trace.LoggingEnabledIF#setLogger(com.sap.sdt.trace.LoggerIF)
     */
    public void setLogger(LoggerIF log) {
        this.log = log;
    }
    
    /**
     * @see com.sap.sdt.tools.procx.ProcessAdapterIF#runOsProcess(java.lang.String, java.lang.Object)
     */
    public boolean runOsProcess(String action, Object params) throws ProcessAdapterException {
        // Runs the process and waits for it to end before the checks.
        return runOsProcess(action, params, false, true);
    }
    
    /**
     * Launches the OS process corresponding to the given <code>action</code> name without waiting for it.
     */
    public boolean launchOsProcess(String action, Object params) throws ProcessAdapterException {
        // Does not wait. The return-code and output checks still run right after the launch.
        return runOsProcess(action, params, false, false);
    }
    
    /**
     * Runs (or launches) an OS process corresponding to the given <code>action</code> name.
     * The process details used are retrieved and the process run (or launched). Then the 
     * checks for return code, stdout, and stderr are performed. If all checks are passed 
     * successfully then the result returned is <code>true</code>, and <code>false</code> 
     * if any of them fails.
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @param dontRun the switch for suppressing the process execution.
     * @param waitFor <code>true</code> if the process should be run (wait for it to terminate) 
     *                or <code>false</code> if the process should be launched (don't wait for it). 
     * @return the result of checks performed. <code>true</code> if all checks are passed successfully, 
     * and <code>false</code> if any of them fails.  
     * @throws ProcessAdapterException if an error occurs during the process management.     
     */
    protected boolean runOsProcess(String action, Object params, boolean dontRun, boolean waitFor) throws ProcessAdapterException {
        trc.entering(this.getClass(), "runOsProcess()");
        
        OsProcessDetailsIF details = (OsProcessDetailsIF) detailsMap.get(action);
        // An unregistered action fails with M0001 before any details method is called.
        if (details == null) {
            throw new ProcessAdapterException(M0001, action); 
        }
        trc.info(this.getClass(), "Obtained process details implementation: {0}", details.toString());
        
        // Retrieve process details.
        String executable = details.getExecutable(action, params);        
        File programPath = details.getProgramPath(action, params);
        File workPath = details.getWorkPath(action, params);
        ValueIF[] arguments = details.getArguments(action, params);
        Variable[] envVars = details.getEnvVars(action, params);
        InputStream input = details.getInput(action, params);
        String logName = details.getLogName(action, params);
        if (logName != null) {
            // A fixed English locale keeps file names independent of the default locale. For
            // example, a Turkish locale would turn "i" into a dotted capital I.
            logName = logName.toUpperCase(Locale.ENGLISH);
        }
        File logPath = details.getLogPath(action, params);
        trc.info(this.getClass(), 
            "Retrieved process details. Executable name is \"{0}\", program path is \"{1}\", working directory is \"{2}\".",
            new String[] {executable, (programPath != null) ? programPath.getAbsolutePath() : "(default)", 
                          (workPath != null) ? workPath.getAbsolutePath() : "(default)"});
        
        OsProcessIF process = null;
        // Create an OsProcessIF instance.
        try {
            // The factory variant depends on whether a program path was given.
            if (programPath != null) {
                process = ProcessFactory.createOsProcess(executable, programPath.getAbsolutePath(), arguments);
            } else {
                process = ProcessFactory.createOsProcess(executable, arguments);
            }
            // Propagate loggers between process adapter and process instance.
            LoggerIF adapterLogger = this.getLogger();
            // Without an adapter logger, the process keeps its own default logger. The Java path
            // instead passes the adapter logger even when it is null.
            if (adapterLogger != null) {
                process.setLogger(adapterLogger);
            } else {
                trc.warning(this.getClass(), "No process adapter logger, using default {0}", process.getLogger());
            }
        }
        catch (ProcessException e) {
            throw new ProcessAdapterException(M0002, action, e);
        }
        
        // Set process working directory.
        if (workPath != null && workPath.exists()) {
            process.setWorkDir(workPath.getAbsolutePath());
        }
        // Set environment variables.
        if (envVars.length > 0) {
            // envVars must not be null; its length is read directly.
            process.addEnvVars(Arrays.asList(envVars));
        }
        // Set process input.
        if (input != null) {
            process.setProcessInput(input);
        }
        // Set stdout and stderr file names. Use "executable" if log name is not specified.
        if (logName == null || logName.equals("")) {
            // This fallback is not upper-cased, because upper-casing ran before it. For example,
            // log name "inst" gives "INST.OUT", while executable "inst" gives "inst.OUT".
            logName = executable;
        }
        // A full path is used only when the log directory exists. Otherwise only the file name is
        // set on the process.
        if (logPath != null && logPath.exists()) {
            process.setStdoutFilePath(new File(logPath, logName + ".OUT").getAbsolutePath());
            process.setStderrFilePath(new File(logPath, logName + ".ERR").getAbsolutePath());
        } else {
            process.setStdoutFileName(logName + ".OUT");
            process.setStderrFileName(logName + ".ERR");         
        }            
        process.setCheckFileAllowed(false);
        
        // Run (or launch) and monitor the process.
        if (!dontRun) {
            trc.info(this.getClass(), "Running OS process \"{0}\" ...", process.getProcName());
            try {          
                // waitFor chooses between run, which blocks until exit, and launch, which returns
                // at once.
                if (waitFor) {
                    process.run();
                } else {
                    process.launch();
                }
            }
            catch (ProcessException e) {
                throw new ProcessAdapterException(M0003, action, process, e);
            }
            trc.info(this.getClass(), 
                "OS process \"{0}\" exited with value {1}.",
                process.getProcName(), 
                process.getExitValue() + "");
            // Recorded only after a run or launch, so the getters report the last process that
            // ran.
            stderrFile = process.getStderrFile();
            stdoutFile = process.getStdoutFile();
        }
        
        // Close process input.
        if (input != null) {
            try {
                input.close();
            }
            catch (IOException e) {
                throw new ProcessAdapterException(M0004, action, process, e.getMessage());
            }
        }
         
        // Perform the required checks on the results of the process execution.
        boolean result = checkReturnCode(action, params, details, process);
        trc.info(this.getClass(), "Return code check for process \"{0}\" returned \"{1}\".", process.getProcName(), result + "");
        // The && operator skips the stdout check once an earlier check has returned false.
        result = result && checkOutput(action, params, details, process, true);
        trc.info(this.getClass(), "Stdout check for process \"{0}\" returned \"{1}\".", process.getProcName(), result + "");
        // The stderr check is likewise skipped once an earlier check has returned false.
        result = result && checkOutput(action, params, details, process, false);
        trc.info(this.getClass(), "Stderr check for process \"{0}\" returned \"{1}\".", process.getProcName(), result + "");

        trc.exiting(this.getClass());
        return result;
    }
    
    /**
     * Runs a Java process corresponding to the given <code>action</code> name.
     * Please refer to {@link com.sap.sdt.tools.procx.DefaultProcessAdapter#runJavaProcess(java.lang.String, java.lang.Object, boolean)}
     * for details on returned value.
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @return <code>true</code> if the process execution and all the checks for return code, stdout
     *         and stderr conditions are successful, otherwise <code>false</code>.
     */
    public boolean runJavaProcess(String action, Object params) throws ProcessAdapterException {
        return runJavaProcess(action, params, false);
    }
    
    /**
     * Runs a Java process corresponding to the given <code>action</code> name.
     * The process details used are retrieved and the process run. Then the 
     * checks for return code, stdout, and stderr are performed. If all checks are passed 
     * successfully then the result returned is <code>true</code>, and <code>false</code> 
     * if any of them fails.
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @param dontRun the switch for suppressing the process execution.
     * @return the result of checks performed. <code>true</code> if all checks are passed successfully, 
     * and <code>false</code> if any of them fails.  
     * @throws ProcessAdapterException if an error occurs during the process management.
     */
    public boolean runJavaProcess(String action, Object params, boolean dontRun) throws ProcessAdapterException {
        trc.entering(this.getClass(), "runJavaProcess()");
        
        JavaProcessDetailsIF details = (JavaProcessDetailsIF) detailsMap.get(action);
        if (details == null) {
            throw new ProcessAdapterException(M0001, action); 
        }
        trc.info(this.getClass(), "Obtained process details implementation: {0}", details.toString());
        
        // Runs before any details getter, so it can prepare the values they return. There is no
        // such step for OS processes.
        details.preProcess(action, params);
        trc.info(this.getClass(), "Preprocessed action {0} for process details {1}", new Object[] {action, details});
        
        // Retrieve process details.
        File targetFile = null;
        String target = details.getMainClass(action, params);
        // A jar is used only when no main class is given. A non-null targetFile marks jar mode,
        // which is passed as the last factory argument.
        if (target == null) {
            targetFile = details.getJarFile(action, params);
            target = targetFile.getAbsolutePath();
        }
        String[] classPath = details.getClassPath(action, params);
        File programPath = details.getProgramPath(action, params);
        File workPath = details.getWorkPath(action, params);
        ValueIF[] arguments = details.getArguments(action, params);
        String[] jvmArguments = details.getJvmArguments(action, params);
        Variable[] envVars = details.getEnvVars(action, params);
        InputStream input = details.getInput(action, params);
        String logName = details.getLogName(action, params);
        if (logName != null) {
            logName = logName.toUpperCase(Locale.ENGLISH);
        }
        File logPath = details.getLogPath(action, params);
        trc.info(this.getClass(), 
            "Retrieved process details. Executable name is \"{0}\", program path is \"{1}\", working directory is \"{2}\".",
            new String[] {target, (programPath != null) ? programPath.getAbsolutePath() : "(default)", 
                          (workPath != null) ? workPath.getAbsolutePath() : "(default)"});
        
        JavaOsProcessIF process = null;
        // Create a JavaOsProcessIF instance
        try {
            // An empty JVM argument array and a null program path are both passed to the factory
            // as null.
            process = ProcessFactory.createJavaOsProcess(target, composeClassPath(classPath),
                arguments, (jvmArguments.length > 0) ? jvmArguments : null, 
                (programPath != null) ? programPath.getAbsolutePath() : null, (targetFile != null));
            // The adapter logger is passed even when it is null.
            process.setLogger(this.getLogger());
        }
        catch (ProcessException e) {
            throw new ProcessAdapterException(M0002, action, e);
        }
        
        // Set process working directory.
        if (workPath != null && workPath.exists()) {
            process.setWorkDir(workPath.getAbsolutePath());
        }
        // Set environment variables.
        if (envVars.length > 0) {
            process.addEnvVars(Arrays.asList(envVars));
        }
        // Set input.
        if (input != null) {
            process.setProcessInput(input);
        }
        // Set stdout and stderr file names. Use the jar file or main class name if log name is not specified.
        if (logName == null || logName.equals("")) {
            if (targetFile != null) {
                // Not upper-cased. For example, "tool.jar" gives "tool.jar.OUT" and
                // "tool.jar.ERR".
                logName = targetFile.getName();
            } else {
                logName = target;
                int n = logName.lastIndexOf(".");
                if (n > 0) {
                    logName = logName.substring(n + 1);
                }
            }
        }
        if (logPath != null && logPath.exists()) {
            // A path string or a File object is chosen by createNewOutFile; the file names are the
            // same in both cases.
            if (this.createNewOutFile) {
                process.setStdoutFilePath(new File(logPath, logName + ".OUT").getAbsolutePath());
                process.setStderrFilePath(new File(logPath, logName + ".ERR").getAbsolutePath());
            } else {
                process.setStdoutFileObj(new File(logPath, logName + ".OUT"));
                process.setStderrFileObj(new File(logPath, logName + ".ERR"));
            }
        } else {
            process.setStdoutFileName(logName + ".OUT");
            process.setStderrFileName(logName + ".ERR");
        }
        process.setCheckFileAllowed(false);
        
        // Run the process and wait for it to terminate.
        if (!dontRun) {
            trc.info(this.getClass(), "Running OS process \"{0}\" ...", process.getProcName());
            try {          
                // Java processes are always run to completion; there is no launch variant here.
                process.run();
            }
            catch (ProcessException e) {
                throw new ProcessAdapterException(M0003, action, process, e);
            }
            trc.info(this.getClass(), 
                "OS process \"{0}\" exited with value {1}.",
                process.getProcName(), 
                process.getExitValue() + "");
            stderrFile = process.getStderrFile();
            stdoutFile = process.getStdoutFile();
        }
        
        // Close process input.
        if (input != null) {
            try {
                input.close();
            }
            catch (IOException e) {
                throw new ProcessAdapterException(M0004, action, process, e.getMessage());
            }
        }
         
        // Perform the required checks on the results of the process execution.
        boolean result = checkReturnCode(action, params, details, process);
        trc.info(this.getClass(), "Return code check for process \"{0}\" returned \"{1}\".", process.getProcName(), result + "");
        result = result && checkOutput(action, params, details, process, true);
        trc.info(this.getClass(), "Stdout check for process \"{0}\" returned \"{1}\".", process.getProcName(), result + "");
        result = result && checkOutput(action, params, details, process, false);
        trc.info(this.getClass(), "Stderr check for process \"{0}\" returned \"{1}\".", process.getProcName(), result + "");
        
        // Reached only when every check completed without an exception. A ConditionException or
        // any earlier exception skips postProcess.
        details.postProcess(action, params);
        trc.info(this.getClass(), "Postprocessed action {0} for process details {1}", new Object[] {action, details});

        trc.exiting(this.getClass());
        return result;
    }

    /**
     * Checks the process return code using the given process details and exit value.
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @param details process details object used for getting the specific parameters of the process being run.
     * @param process process instance launched to be monitored. 
     * @return the result of the return code check.
     * @throws ConditionException if one of the checks (or both) fails.
     */
    protected boolean checkReturnCode(String action, Object params, ProcessDetailsIF details, OsProcessIF process) 
        throws ConditionException, ProcessAdapterException {
        
        boolean result = true;
        int rc = process.getExitValue();
        // "Standard" conditions (success or failure) are handled by ProcessAdapter. 
        Set conditions = details.getReturnCodeConditions(action, params);
        // "success" takes precedence. "failure" is checked only when "success" is absent.
        if (conditions.contains("success")) {
            boolean success = details.checkReturnCode(action, params, "success", rc);
            if (!success) {
                // A failed standard condition throws rather than returning false. The exception
                // carries the condition and its result.
                throw new ConditionException(M0008, action, process, "success", false);
            }
        } else if (conditions.contains("failure")) {
            boolean failure = details.checkReturnCode(action, params, "failure", rc);
            if (failure) {
                throw new ConditionException(M0008, action, process, "failure", true);
            }
        }
        // "Custom" conditions are handled by checkReturnCodeCustom. 
        if (!conditions.isEmpty()) {
            result = checkReturnCodeCustom(action, params, details, rc);
        }
        
        return result;
    }
    
    /**
     * Performs the custom check on the process return code.
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @param details process details object used for getting the specific parameters of the process being run.
     * @param rc exit value (return code) of the process.
     * @return the result of the return code check. In this implementation <code>true</code> is returned always.
     * @throws ConditionException if one of the checks (or both) fails.
     */
    protected boolean checkReturnCodeCustom(String action, Object params, ProcessDetailsIF details, int rc)
        throws ConditionException, ProcessAdapterException {
        
        return true;
    }
    
    /**
     * Checks the stdout or stderr output of the process using the given process details and process instance.
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @param details process details object used for getting the specific parameters of the process being run.
     * @param process process instance launched to be monitored. 
     * @param stdout if <code>true</code> the check is to be performed on stdout, otherwise on stderr.
     * @return the result of the check for process output.
     * @throws ConditionException if one of the checks (or both) fails.
     */
    protected boolean checkOutput(String action, Object params, ProcessDetailsIF details, OsProcessIF process, boolean stdout) 
        throws ConditionException, ProcessAdapterException {
        
        boolean result = true;
        InputStream output = null;
        try {
            // "Standard" conditions (success or failure) are handled by ProcessAdapter. 
            Set conditions = details.getOutputConditions(action, params, stdout);
            // The output file is opened only when some condition exists. An empty set gives true
            // without touching files.
            if (!conditions.isEmpty()) {
                output = this.getProcessOutput(action, process, stdout);
            }
            // A missing output file skips every output check, including the custom one, and gives
            // true.
            if (output != null) {
                try {
                    if (conditions.contains("success")) {
                        boolean success = details.checkOutput(action, params, "success", output, stdout);
                        if (!success) {
                            throw new ConditionException(M0009, action, process, "success", false);
                        }
                    } else if (conditions.contains("failure")) {
                        boolean failure = details.checkOutput(action, params, "failure", output, stdout);
                        if (failure) {
                            throw new ConditionException(M0009, action, process, "failure", true);
                        }
                    }
                }
                catch (IOException e) {
                    throw new ProcessAdapterException(M0005, action, process, e.getMessage());
                }
                // "Custom" conditions are handled by checkOutputCustom. 
                result = checkOutputCustom(action, params, details, process, output, stdout);
            }
        }
        finally {
            // Runs even when a ConditionException is thrown. A failed close then replaces that
            // exception with M0006.
            if (output != null) {
                try {
                    output.close();
                }
                catch (IOException e) {
                    throw new ProcessAdapterException(M0006, action, process, e.getMessage());
                }
            }
        }
        
        return result;
    }
    
    /**
     * Performs the custom check on the process output.
     * 
     * @param action an action name.
     * @param params additional parameters or <code>null</code>.
     * @param details process details object used for getting the specific parameters of the process being run.
     * @param process process instance launched to be monitored. 
     * @param output stdout or stderr output of the process instance launched. 
     * @param stdout if <code>true</code> the check is to be performed on stdout, otherwise on stderr.
     * @return The result of the process output check. In this implementation <code>true</code> is returned always.
     * @throws ConditionException if one of the checks (or both) fails.
     */
    protected boolean checkOutputCustom(String action, Object params, ProcessDetailsIF details, OsProcessIF process, 
        InputStream output, boolean stdout) throws ConditionException, ProcessAdapterException {
        
        return true;
    }
    
    /**
     * Returns the stream containing the stdout or stderr of the given process.
     * 
     * @param action an action name.
     * @param process process instance launched to be monitored. 
     * @param stdout if <code>true</code> the stream to return should contain stdout, otherwise it should contain stderr.
     * @return the stream containing the stdout or stderr of the given process. 
     * @throws ProcessAdapterException if the IO exception occurs when processing the process output
     */
    private InputStream getProcessOutput(String action, OsProcessIF process, boolean stdout) throws ProcessAdapterException {

        InputStream output = null;
        try {
            File outputFile = stdout ? process.getStdoutFile(true) : process.getStderrFile(true);
            // A file that does not exist yields null rather than an error. M0007 covers a file
            // that cannot be opened despite existing.
            if (outputFile != null && outputFile.exists()) {
                output = new FileInputStream(outputFile);
            }
        } catch (FileNotFoundException e) {
            throw new ProcessAdapterException(M0007, action, process, e.getMessage());
        }
        
        return output;
    }
    
    /**
     * Composes a class path given as an array of Strings. The "." (current directory) is used in the 
     * beginning of the class path to be sure that files under working directory are visible always.
     * @param elems an array of elements of the class path to concatenate. This array cannot be <code>null</code>.
     * @return composed string containing the class path elements listed in <code>elems</code>, separated 
     * with ":" on UNIX-based and ";" on Windows-based operating systems.
     */
    private String composeClassPath(String[] elems) {
        // "." comes first so classes under the working directory take priority. For example,
        // {"a.jar", "lib"} gives ".:a.jar:lib" on UNIX and ".;a.jar;lib" on Windows.
        String classPath = ".";
        if (elems.length > 0) {
            for (int i = 0; i < elems.length; i++) {
                // elems must not be null. Entries are appended unchanged, with no trimming and no
                // check for duplicates.
                classPath += (File.pathSeparator + elems[i]);
            }
        }
        return classPath;
    }
    
    /**
     * Returns details for the process corresponding to the given <code>action</code> name.
     * 
     * @param action an action name.
     * @return details for the process corresponding to the given <code>action</code> name. If
     * there are no details stored for the given action name then <code>null</code> is returned.
     */
    public ProcessDetailsIF getProcessDetails(String action) {
        // Returns null for an action that has no registered details.
        return (ProcessDetailsIF) detailsMap.get(action);
    }
    
    public File getStderrFile() {
        // null until a process has run through this adapter.
        return stderrFile;
    }

    public File getStdoutFile() {
        // null until a process has run through this adapter.
        return stdoutFile;
    }    
}
