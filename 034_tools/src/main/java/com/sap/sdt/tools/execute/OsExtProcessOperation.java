package com.sap.sdt.tools.execute;

import com.sap.sdt.tools.env.Environment;
import com.sap.sdt.tools.proc.InvalidProcessDefinitionException;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.util.diag.DiagException;

import java.io.PrintWriter;
import java.util.Arrays;
import java.util.List;

/**
 * Implementation of the operation to call external application and fill
 * fields OS specific.
 */

public class OsExtProcessOperation extends AbstractExtProcessOperation implements ExtProcessConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/execute/OsExtProcessOperation.java#1 $";
	/**
	 * Type of this operation.
	 */
	public static final String OP_TYPE = "process";
	/**
	 * Name of this operation.
	 */
	public static final String OPERATION_NAME = "Process";
	/**
	 * Directory where to execute this.
	 */
	private String directory = null;
	/**
	 * Executable to be called.
	 */
	private String executable = null;
	/**
	 * The directory where to find the optional libraries.
	 */
	private String libDir = null;

	/**
	 * Constructor with id.
	 */
	public OsExtProcessOperation(String id) {
		super(OP_TYPE, id, ALLOWED_TASK_TYPES);
	}

	/**
	 * Constructor.
	 */
	public OsExtProcessOperation() {
		this(null);
	}

	/**
	 * Calls external program.
	 * @exception DiagException the task initialization fails for any reason
	 */
	@Override
	protected OsProcessIF executeImpl() throws DiagException {
		// When the operation is repeated nothing is started and null is returned, so callers must
		// handle a null process.
		if (!isRepeat()) {
			OsProcessIF process = null;
			try {
				process = ProcessFactory.createOsProcess(getExecutable());
			} catch (InvalidProcessDefinitionException e) {
				// Creation failure is reported with the executable name so the message points at
				// the configured program.
				throw new ExtProcessExecutionException("msg.tools.execute.process.execution.11", new String[] {getExecutable()});
			}
			// The logger is passed on only when one is set, leaving the process's own default
			// otherwise.
			if (getLogger() != null) {
				process.setLogger(getLogger());
			}
			process.setArguments(getArgumentValues());
			process.setWorkDir(getDirectory());
			if (getStdout() != null) {
				process.setStdoutFilePath(getStdout());
			}
			if (getStderr() != null) {
				process.setStderrFilePath(getStderr());
			}
			if (getLibDir() != null) {
				// The library directory becomes extra environment variables for the child process
				// only; without libDir the environment is left unchanged.
				process.addEnvVars(Arrays.asList(Environment.addLibDir(getLibDir())));
			}
			try {
				process.run();
			} catch (DiagException de) {
				// A run failure is converted with the process attached, so the error can carry
				// process details.
				throw generateExtProcessExecException(de, process);
			}
			// Logs are renamed after the process has finished and before its exit value is read.
			renameLogs();
			int result = process.getExitValue();
			// The exit code is handed to the result processor so that return code verifications
			// can judge it later.
			getResultProcessor().setReturnCode(result);
			return process;
		}
		return null;
	}

	/**
	 * Generates command line to execute.
	 */
	@Override
	protected String genCmdLine() {
		// Arguments are appended with one space each, e.g. executable "tool" with args "-a" and
		// "x" gives "tool -a x".
		String cmdLine = getExecutable();
		List args = getArguments();
		if (args != null) {
			// Every list element must be an ExtProcessArgument, or the cast fails.
			Object[] arguments = args.toArray();
			for (int i = 0; i < arguments.length; i++) {
				cmdLine = cmdLine + " " + ((ExtProcessArgument) arguments[i]).getValue();
			}
	
		}
		return cmdLine;
	}

	/**
	 * Returns this operation type.
	 * @return the operation type.
	 */
	public String getProcessType() {
		return "osProcess";
	}

	/**
	 * Returns this operation's directory.
	 * @return attribute <code>directory</code>
	 */
	public String getDirectory() {
		return directory;
	}

	/**
	 * Returns this operation's executable.
	 * @return attribute <code>executable</code>
	 */
	public String getExecutable() {
		return executable;
	}

	/**
	 * Returns this operation's name.
	 * @return attribute <code>executable</code>
	 */
	public String getName() {
		return getExecutable();
	}

	/**
	 * Returns this operation's libDir.
	 * @return attribute <code>libDir</code>
	 */
	public String getLibDir() {
		return libDir;
	}

	/**
	 * Sets this operation's directory.
	 * @param directory the value of attribute <code>directory</code>
	 */
	public void setDirectory(String directory) {
		this.directory = directory;
	}

	/**
	 * Sets this operation's executable.
	 * @param executable the value of attribute <code>executable</code>
	 */
	public void setExecutable(String executable) {
		this.executable = executable;
	}

	/**
	 * Sets this operation's libDir.
	 * @param libDir the value of attribute <code>libDir</code>
	 */
	public void setLibDir(String libDir) {
		this.libDir = libDir;
	}

	public void printTo(PrintWriter w, String pad) {
		w.println(toString() + "{");
		w.println(pad + "  " + "type=" + getType());
		w.println(pad + "  " + "isAbstract=" + isAbstract());
		// A missing id prints the literal text "null".
		w.println(pad + "  " + "id=" + ((getId()!=null)?getId():"null"));
		w.println(pad + "  " + "description=" + getDescription());
		w.println(pad + "  " + "directory=" + getDirectory());
		w.println(pad + "  " + "executable=" + getExecutable());
		w.println(pad + "  " + "executionParams=" + genCmdLine());
		w.println(pad + "  " + "stdOut=" + getStdout());
		w.println(pad + "  " + "stderr=" + getStderr());
		w.println(pad + "  " + "}");
		w.println(pad + "}");
	}
}
