package com.sap.sdt.tools.proc;

import com.sap.sdt.tools.env.EnvReadException;
import com.sap.sdt.tools.env.Environment;
import com.sap.sdt.trace.SapLoggingAdmin;
import com.sap.sdt.util.misc.Variable;
import com.sap.sdt.util.value.ValueIF;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The Base implementation of <CODE>OsProcessIF</CODE>. This
 * class holds and manages
 * <UL>
 * <LI>the name of the executable of the OS process
 * <LI>the environment variables that are available in the process
 * <LI>the arguments that are given to the process
 * <LI>the path of the working directory for the process
 * </UL>
 */
abstract class AbstractParamOsProcess extends AbstractProcess
                                      implements OsProcessIF, MsgIdConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/AbstractParamOsProcess.java#1 $";
                                      
    public static final String SECURE_VALUE = "<SecureField>";

    /**
     * Constructor.<BR>
     * 
     * @param type
     * @param name the name of the executable to be launched 
     * @throws OsProcessException
     */
    AbstractParamOsProcess(int type, String name)
                           throws OsProcessException {
        // The super constructor assigns the process ID first, so the traces below already carry
        // it.
        super(type);

        // Starts from a copy of the current OS environment; a variable added later with the same
        // name replaces the inherited entry.
        initEnvVars();
        setExecutableName(name);
    }

    /**
     * Returns the full file name of the executable, including path.
     * If the executable was specified without path, e.g. because it is
     * assumed that the executable is somewhere in the search path of the
     * operating system, the method returns only the executable name.
     * 
     * @return the full executable file name.
     */
    public String getExecPath() {
        // With no path set, the bare name is used so the OS search path finds it. A relative path
        // is made absolute against the current directory, e.g. "bin" and "java" give
        // "<cwd>/bin/java".
        if (getExecutablePath() == null)
            return getExecutableName();
        else
            return new File(getExecutablePath(), getExecutableName()).
                        getAbsolutePath();
    }

    /**
     * @return a <CODE>String</CODE> representation of the whole command
     *           i.e. the full executable file name, and all arguments.
     */
    public String getCmdStr() {
        // With no arguments the result ends in a single space; argument text is masked as in
        // getArgsStr.
        return getExecPath() + " " + getArgsStr();
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.tools.proc.ProcessIF#getProcName()
     */
    public String getProcName() {
        return getExecutableName();
    }

    // name of the executable

    /*
     * Sets the name of the executable to be launched
     * 
     * @param _name
     */
    private void setExecutableName(String _name) {
        executableName = _name;
        trc.info(getClass(), "[{0}] Executable is {1}",
                 getProcIDStr(), executableName);
    }

    /**
     * @return the name (without path) of the executable to be launched.
     */
    public String getExecutableName() {
        return executableName;
    }
    private String executableName = null;

    // path of the executable

    /**
     * Specifies the path of the directory that holds the
     * executable that will be launched.
     * @param _path
     */
    public void setExecutablePath(String _path) {
        executablePath = _path;
    }
    
    /**
     * @return the path of the directory that holds the
     *          executable that will be launched.
     */
    public String getExecutablePath() {
        return executablePath;
    }

    private String executablePath = null;

    // command arguments

    /**
     *  The list of arguments to be given to the executable
     *  each argument must be represented by an object that provides
     *  a "toString" function that converts the argument into it's
     *  printable representation i.e. the String splittable by 
     *  white spaces.
     */
    private List arguments = null;

    /**
     * Password-typed values are traced as SECURE_VALUE.
     */
    private void traceArgument(ValueIF arg) {
        trc.debug(getClass(), "[{0}] Added argument \"{1}\"",
                 this.getProcIDStr(), preserveValue(arg));
    }

    private void traceArguments(List argArr) {
        // Every element must be a ValueIF, else the cast throws.
        for (Iterator it = argArr.iterator(); it.hasNext();)
            traceArgument((ValueIF) it.next());
    }

    /**
     * Clears all previous arguments and sets the list of
     * arguments to be given as command arguments to the process
     * @param _arguments the list of arguments
     */
    public void setArguments(List _arguments) {
        trc.debug(getClass(), "[{0}] Argument list reset", getProcIDStr());

        // A fresh list is built, so later changes to the caller's list do not reach this process;
        // _arguments must not be null.
        arguments = new ArrayList();
        arguments.addAll(_arguments);

        traceArguments(_arguments);
    }

    /**
     * Clears all previous arguments and sets the list of
     * arguments to be given as command arguments to the process
     * @param _arguments
     */
    public void setArguments(ValueIF[] _arguments) {
        // The list view wraps the array, but setArguments copies the elements, so later array
        // changes do not apply.
        setArguments(Arrays.asList(_arguments));
    }

    /**
     * Clears all previous arguments and sets one argument
     * @param _argument the single argument to be given
     */
    public void setArgument(ValueIF _argument) {
        trc.debug(getClass(), "[{0}] Argument list reset", getProcIDStr());

        arguments = new ArrayList();
        // A null argument leaves an empty list, which gives the same command line as no arguments.
        if (_argument != null) {
            arguments.add(_argument);
            traceArgument(_argument);
        }
    }

    /**
     * Adds a list of arguments to the arguments to be given as
     * command arguments to the process
     * @param _arguments the list of arguments to be added
     */
    public void addArguments(List _arguments) {
        // Created lazily so adding works without a prior set call.
        if (arguments == null)
            arguments = new ArrayList();
        arguments.addAll(_arguments);

        traceArguments(_arguments);
    }

    /**
     * Adds a list of arguments to the arguments to be given as
     * command arguments to the process
     * @param _arguments the list of arguments to be added
     */
    public void addArguments(ValueIF[] _arguments) {
        addArguments(Arrays.asList(_arguments));
    }

    /**
     * Adds one argument to the arguments to be given as
     * command arguments to the process
     * @param _argument
     */
    public void addArgument(ValueIF _argument) {
        if (arguments == null)
            arguments = new ArrayList();
        arguments.add(_argument);
        traceArgument(_argument);
    }

    /**
     * @return the list of values or arguments
     */
    public List getArguments() {
        // Returns the internal list itself, or null before any argument was set. Subclasses may
        // override this, and getCmdarr and getArgsStr then use the override.
        return arguments;
    }

    /**
     * @return the complete command line as an array:
     *         process + argument 1, arugment 2, ...
     */
    public String[] getCmdarr() {
        // if no args set, return name of the executable as array.
        if (getArguments() == null) {
            // Null means no argument was ever set; an empty list gives the same one-element array
            // below.
            return new String[] {getExecPath()};
        }
        int argSize = getArguments().size();
        // One slot for the executable plus one per argument, e.g. 3 arguments give length 4.
        String cmdArr[] = new String[1 + argSize];
        int inx = 0;

        // the first element is the executable
        cmdArr[inx++] = getExecPath();
        ValueIF arg = null;
        for (Iterator it = getArguments().iterator();
             it.hasNext() && inx < cmdArr.length;
             inx++) {
            // A null or non-ValueIF element leaves its slot null; the index still advances, so
            // positions stay aligned with the list.
            try {
                arg = (ValueIF) it.next();
            } catch (ClassCastException ex) {
                // next argument
                continue;
            }
            if (arg != null)
                cmdArr[inx] = arg.toString();
        }
        return cmdArr;
    }

    /**
     * @return the command line arguments as a string.
     */
    public String getArgsStr() {
        List argsList = getArguments();
        // No arguments give an empty string.
        if (argsList == null || argsList.size() == 0)
            return "";
            
        ValueIF arg = null;
        String cmdString = null;
        for (Iterator it = argsList.iterator(); it.hasNext();) {
            try {
                arg = (ValueIF) it.next();
            } catch (ClassCastException ex) {
                // next argument
                continue;
            }
            if (arg == null) 
                continue;
            if (cmdString == null)
                cmdString = preserveValue(arg);
            else
                cmdString = cmdString + " " + preserveValue(arg);
        }
        // Stays null when no element was a non-null ValueIF.
        return cmdString;
    }
    
    // masks password values so they do not show up in traces or command strings
    private String preserveValue(ValueIF arg) {
    	// The type match is exact and case-sensitive, so only "Password" is masked.
    	if ("Password".equals(arg.getType())) {    		
    		return SECURE_VALUE;
    	} else {
    		return arg.toString();
    	}
    }
    
    // environment

    /**
     * Reads the content of the current OS environment
     * If setting of environment variables fail an 
     * ProcessInitializationException is escalated
     */
    private void initEnvVars()
        throws ProcessInitializationException {
        try {
            Properties envVars = Environment.getEnvVars();
            Enumeration en = envVars.keys();
            String name;
            while (en.hasMoreElements()) {
                name = (String) en.nextElement();
                // Name and value come from the same Properties snapshot, read once at
                // construction.
                addEnvVar(name, envVars.getProperty(name));
            }
        } catch (EnvReadException e) {
            throw new ProcessInitializationException();
        }
    }

    // The environment variables is represented as an HashMap

    /**
     * The SAR environment that is to be given to the process as
     * environment. Again a HashMap with the variable name as key
     */
    private Map envVars = new HashMap();

    private void traceEnv(Variable var) {
        trc.debug(getClass(),
                  "[{0}] Added environment variable \"{1}\" = \"{2}\"",
                  new String[] {this.getProcIDStr(),
                                var.getName(),
                                var.getValue()});
    }

    /**
     * Adds a list of environment variables to the environment
     * @param varList
     */
    public void addEnvVars(List varList) {
        Variable var;
        for (Iterator it = varList.iterator(); it.hasNext();) {
            var = (Variable) it.next();
            // Entries that are null or have a null or empty name are skipped; other elements must
            // be Variable, else the cast throws.
            if (var != null && var.getName() != null &&
                var.getName().length() > 0)
                addEnvVar(var);
        }
    }

    /**
     * Adds a single environment variable
     * @param var
     */
    public void addEnvVar(Variable var) {
        // No name check here; a null Variable throws on the first call.
        addEnvVar(var.getName(), var.getValue());
        traceEnv(var);
    }

    /**
     * A helper to avoid object creation
     * @param name  The name of the variable
     * @param value The value of the variable
     */
    private void addEnvVar(String name, String value) {
        // A repeated name replaces the earlier value.
        envVars.put(name, value);
    }

    /**
     * @return the environment in an array of strings, that
     *         each contain the key-value pair of the variable
     *         separated by "=" e.g. "PATH=/usr/home/..."
     */
    public String[] getEnvArr() {
        // Sized to the map, so every slot is filled; the order follows HashMap iteration and is
        // not fixed.
        String envArr[] = new String[envVars.size()];
        int inx = 0;
        String name, value;
        for (Iterator it = envVars.keySet().iterator(); it.hasNext(); ) {
            name = (String) it.next();
            value = (String) envVars.get(name);
            // A null value yields "NAME=", e.g. key "TMP" with a null value gives "TMP=".
            if (value == null)
                value = "";
            envArr[inx] = name + "=" + value;
            inx++;
        }
        return envArr;
    }

    // path of the working directory

    /*
     * Sets the path of the working directory in which the SAR process
     * is expected to run
     * @param _path
     */
    public void setWorkDir(String _path) {
        workDirName = _path;
        trc.debug(getClass(), "[{0}] Working directory is {1}", getProcIDStr(),
                 workDirName);
    }

    /**
     * @return the path of the working directory
     */
    public String getWorkDir() {
        return workDirName;
    }
    
    protected File getWorkDirFile() {
    	// A null or empty path gives null, meaning no working directory is set.
    	if ( (workDirName != null) && (workDirName.length() > 0) ) {
    		return new File(workDirName);
    	} else {
    		return null;
    	}
    }

    private String workDirName = null;

    // Directory where log files are written

    /*
     * Sets the directory to which the stdout and stderr files are written
     * by the process
     * @param _path
     */
    public void setLogDir(String _path) {
        logDir = _path;
    }
    
    /**
     * @return the directory to which the stdout and stderr files are written
     *          by the process
     */
    public String getLogDir() {
        return logDir;
    }
    
    // The files holding stdout and stderr are members of the instance of the
    // class that corresponds to the OS process. This reduces the overhead
    // that is necessary to derive a proper file name for storing this data.
    private String logDir = null;
    private File stdoutFile = null;
    private String stdoutFileName = null;
    private File stderrFile = null; 
    private String stderrFileName = null;

    /**
     * @return The file that will hold the stdout of the process
     */
    public File getStdoutFile() {
    	return getStdoutFile(false);
    }
    
    /**
     * @return 
     * 		The file that will hold the stdout of the process
     *
     */
    public File getStdoutFile(boolean dontResolve) {
    	
        // Built once and cached; setStdoutFileName clears the cache so a new name takes effect.
        if (stdoutFile == null) {
            if (stdoutFileName == null) {
                // The default name is prefix + three-digit ID + extension, e.g. ID 7 gives prefix
                // + "007" + extension.
                stdoutFileName = ProcessFactory.getDefaultOutPrefix() +
                    getProcId3DStr() +
                    ProcessFactory.getDefaultOutExt();
                trc.warning(getClass(), 
                    "Stdout file not set, using default {0}", stdoutFileName);
            }
            // A null log directory makes this a plain relative file name.
            stdoutFile = new File(getLogDir(), stdoutFileName);
            // Unique resolution happens only on the call that creates the file; if that call
            // passed true, the unresolved file stays cached for later calls.
            if ( !dontResolve ) {
            	setStdOutFile(stdoutFile);
            }
        }
        return stdoutFile;
    }

    /**
     * @return The file that will hold the stderr of the process
     */
    public File getStderrFile() {
    	return getStderrFile(false);
    }
    
    /**
     * @return The file that will hold the stderr of the process
     */
    public File getStderrFile(boolean dontResolve) {
        // Same lazy rules as getStdoutFile(boolean), using the error extension.
        if (stderrFile == null) {
            if (stderrFileName == null) {
                stderrFileName = ProcessFactory.getDefaultOutPrefix() +
                    getProcId3DStr() +
                    ProcessFactory.getDefaultErrExt();
                trc.warning(getClass(), 
                    "Stderr file not set, using default {0}", stderrFileName);
            }
            stderrFile = new File(getLogDir(), stderrFileName);
            if ( !dontResolve ) {
            	setStdErrFile(stderrFile);
            }
        }
        return stderrFile;
    }

    /**
     * Set the name of the file where stdout of the process is written, 
     * excluding the file path. The file will be located in the log 
     * directory, i.e. the value of getLogDir().
     * If this method is not called, a default file name will be used.
     * @param _stdoutFileName The name of the file for stdout
     */
    public void setStdoutFileName(String _stdoutFileName) {
        stdoutFileName = _stdoutFileName;
        // Dropping the cached file makes the next getter rebuild it in the log directory.
        stdoutFile = null;
        
        trc.debug(getClass(), "[{0}] Stdout will be written to file {1}", getProcIDStr(),
                  _stdoutFileName);
    }

    public void setStdoutFileObj(File stdoutFile) {    	
    	// Stored as given, without the unique-file resolution the path setters apply; the file
    	// must not be null.
    	this.stdoutFile = stdoutFile;
        trc.debug(getClass(), "[{0}] Stdout will be written to file {1}", getProcIDStr(),
                  stdoutFile.getName());
    }

    public void setStderrFileObj(File stderrFile) {
    	// Stored as given, without unique-file resolution; the file must not be null.
    	this.stderrFile = stderrFile;
        trc.debug(getClass(), "[{0}] Stderr will be written to file {1}", getProcIDStr(),
                stderrFile.getName());
    }
    
    
    /**
     * Set the path of the file, where stdout from the executable will be written. 
     * If this method is not called, stdout will be written into default 
     * file located in the directory defined by getLogDir()
     * 
     * @param _stdoutFilePath name and absolute file path for the output file.
     */
    public void setStdoutFilePath(String _stdoutFilePath) {
        // Resolved to a unique file first, so the trace shows the resolved path, which may differ
        // from the argument.
        setStdOutFile(new File(_stdoutFilePath));
        trc.debug(getClass(), "[{0}] Stdout will be written to file {1}", getProcIDStr(),
                  stdoutFile.getAbsolutePath());
    }
    
    public void setStderrFileName(String _stderrFileName) {
        stderrFileName = _stderrFileName;
        // As with stdout, the cached file is dropped so the next getter rebuilds it.
        stderrFile = null;
        trc.debug(getClass(), "[{0}] Stderr will be written to file {1}", getProcIDStr(),
                  _stderrFileName);
    }

    public void setStderrFilePath(String _stderrFilePath) {
        setStdErrFile(new File(_stderrFilePath));
        trc.debug(getClass(), "[{0}] Stderr will be written to file {1}", getProcIDStr(),
                  stderrFile.getAbsolutePath());
    }
    
	
	/**
	 * Sets the stdout file to a unique variant of the given file,
	 * as resolved by <CODE>SapLoggingAdmin.getUniqueFile</CODE>.
	 *  
	 * @param file the file to be used for stdout.
	 */
	private void setStdOutFile(File file) {
		// Also replaces any file already cached by getStdoutFile.
		stdoutFile = SapLoggingAdmin.getUniqueFile(file);
	}
	
	/**
	 * Sets the stderr file to a unique variant of the given file,
	 * as resolved by <CODE>SapLoggingAdmin.getUniqueFile</CODE>.
	 *  
	 * @param file the file to be used for stderr.
	 */
	private void setStdErrFile(File file) {
		stderrFile = SapLoggingAdmin.getUniqueFile(file);
	}

    // The following falg determines, if files that are determined but
    // not yet exisint on the filesystem, are allowed during build up of
    // the command line or for building the environment array (for exec)
    private boolean checkFileAllowed = true;

    /**
     * To define if a file is allowed to be checked trough
     * the java.io.File.exists() method when accessing the
     * command line or the environment for the exec(...) system call.
     * This is usually not allowed in case the log files are
     * specified with relative file pathes, so that, for instance,
     * the stdout and stderr are not yet determinable from the
     * specified pattern and fravor, because the required numbers
     * have to be determined by the use of the logging directory.
     */
    public boolean isCheckFileAllowed() {
        return checkFileAllowed;
    }

    /**
     * To define if a file is allowed to be checked trough
     * the java.io.File.exists() method when accessing the
     * command line or the environment for the exec(...) system call.
     * See comment of the getter method for further information
     */
    public void setCheckFileAllowed(boolean isAllowed) {
        // Only stored here; callers decide how to use it.
        checkFileAllowed = isAllowed;
    }
    
    private boolean capturesOutput = true;
    
    /**
     * Flag whether the process captures the standard output to a file instead of displaying it. 
     * Default is true.
     */
    public void setCapturesOutput(boolean _capturesOutput) {
    	// Only stored here; callers decide how to use it.
    	capturesOutput = _capturesOutput;
    }
    
    public boolean capturesOutput() {
    	return capturesOutput;
    }
    
}
