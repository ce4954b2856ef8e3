package com.sap.sdt.tools.execute;

import com.sap.sdt.tools.proc.InvalidProcessDefinitionException;
import com.sap.sdt.tools.proc.JavaOsProcessIF;
import com.sap.sdt.tools.proc.JavaSettingAdmin;
import com.sap.sdt.tools.proc.JavaSettings;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.ValueIF;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * This class describes an operation to start an external Java application.
 */
public class JavaExtProcessOperation extends AbstractExtProcessOperation
		implements ExtProcessConstants {

	/*
	 * Static Constants
	 */

	/** RCS version information */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/execute/JavaExtProcessOperation.java#1 $";

	/** The type of the operation. */
	public static final String OP_TYPE = "javaProcess";

	/** the operation name */
	public static final String OPERATION_NAME = "JavaProcess";

	/*
	 * Members
	 */

	/** The work directory location */
	private String directory = null;

	/** The name of the external class to start */
	private String externalClassName = null;

	/** The class path */
	private String classPath = null;

	/**
	 * The list of additional class path elements
	 */
	private List classPathElements = null;

	/** The name of the jar file to start. */
	private String jar = null;

	/** Should an own JVM be forked. */
	private boolean fork = false;

	/** Flag saying that the fork flag was specified. */
	private boolean forkChanged = false;

	/** The JVM arguments. */
	private List jvmArguments = null;

	/**
	 * JVM location.
	 */
	private File jvmLocation = null;

	/*
	 * Constructor
	 */

	/**
	 * Constructor.
	 * 
	 * @param id
	 *            the id of the operation.
	 */
	public JavaExtProcessOperation(String id) {
		// Both lists are created here so the add methods, getClassPath and getJvmArgumentValues
		// never meet a null list; the id stays null when built through the no-argument
		// constructor.
		super(OP_TYPE, id, ALLOWED_TASK_TYPES);
		this.jvmArguments = new ArrayList();
		this.classPathElements = new ArrayList();
	}

	/**
	 * Constructor.
	 */
	public JavaExtProcessOperation() {
		this(null);
	}

	/*
	 * Abstract Methods Implementation
	 */

	/**
	 * Method implementing the operation.
	 * 
	 * @return the executed process, or null if the operation is repeated
	 * @exception DiagException --
	 *                if the process could not be created or run.
	 */
	protected OsProcessIF executeImpl() throws DiagException {
		JavaOsProcessIF process = null;
		// A repeated operation starts nothing and returns null, and the return code of the result
		// processor is left untouched.
		if (!isRepeat()) {
			int result;
			try {
				// An empty jar string counts as no jar, so the class name becomes the target; a
				// null JVM location is handed on as a null path.
				process = ProcessFactory.createJavaOsProcess(getTargetName(),
						getClassPath(), getArgumentValues(),
						getJvmArgumentValues(),
						this.jvmLocation == null ? null
								: this.jvmLocation.getAbsolutePath(), this.isJar());
			} catch (InvalidProcessDefinitionException e) {
				// The rejected definition is reported with the reconstructed command line as
				// message parameter, not with the caught exception.
				throw new ExtProcessExecutionException(
						MsgIdConstants.MSG_PROCESS_EXECUTION_11,
						new String[] { genCmdLine() });
			}
			if (getLogger() != null) {
				process.setLogger(getLogger());
			}
			if (getDirectory() != null) {
				process.setWorkDir(getDirectory());
			}
			if (getStdout() != null)
				process.setStdoutFilePath(getStdout());
			if (getStderr() != null)
				process.setStderrFilePath(getStderr());

			process.setCheckFileAllowed(false);

			// If run fails, the logs are not renamed and no return code is recorded.
			try {
				process.run();
			} catch (DiagException de) {
				throw generateExtProcessExecException(de, process);
			}

			renameLogs();
			// The exit value is read only after a completed run and goes to the result processor,
			// which also holds the verifications added by the builder.
			result = process.getExitValue();
			getResultProcessor().setReturnCode(result);
		}
		return process;
	}

	/**
	 * Get the name of the target (class or jar).
	 */
	private String getTargetName() {
		return isJar() ? getJar() : getExternalClassName();
	}
	
	/**
	 * Get the name of this operation.
	 */	
	public String getName() {
		return getTargetName();
	}

	/**
	 * Is a jar file set.
	 */
	private boolean isJar() {
		return this.jar != null && this.jar.length() > 0;
	}

	/**
	 * Add a class path element.
	 * 
	 * @param classPathElement
	 *            The class path element to add.
	 */
	public void addClassPathElement(String classPathElement) {
		this.classPathElements.add(classPathElement);
	}

	/**
	 * Get the JVM argument values, usefull for the process execution.
	 * 
	 * @return the JVM argument values
	 */
	protected String[] getJvmArgumentValues() {
		// Values keep the order in which the arguments were added.
		String[] args = new String[this.jvmArguments.size()];
		int length = args.length;
		for (int i = 0; i < length; i++) {
			args[i] = ((ExtProcessArgument) this.jvmArguments.get(i))
					.getValue();
		}
		return args;
	}

	/**
	 * Generates a command line, which can be used for execution of the process.
	 * 
	 * @return the command line
	 */
	protected String genCmdLine() {
		// Used for the failure message of executeImpl and for printTo. Parts are appended in the
		// order class path, jar, class name, program arguments; JVM arguments are not included,
		// and the executable comes from the current Java setting, not from jvmLocation.
		JavaSettingAdmin jsa = new JavaSettingAdmin();
		SDT.check(jsa != null, "jsa != null");
		JavaSettings js = JavaSettingAdmin.map.getThisSetting();
		SDT.check(js != null, "js != null");
		String cmdLine = js.getExecutablePath() + File.separator
				+ js.getExecutableName();
		String param;
		if ((param = getClassPath()) != null) {
			cmdLine += " -cp " + param;
		}
		if ((param = getJar()) != null) {
			cmdLine += " -jar " + param;
		}
		if ((param = getExternalClassName()) != null) {
			cmdLine += " " + param;
		}
		List args = getArguments();
		if (args != null) {
			Object[] arguments = args.toArray();
			for (int i = 0; i < arguments.length; i++) {
				cmdLine = cmdLine + " "
						+ ((ExtProcessArgument) arguments[i]).getValue();
			}
		}
		return cmdLine;
	}

	/**
	 * The getProcessType() method delivers the string type of the process.
	 * 
	 * @return the process type
	 */
	public String getProcessType() {
		return OP_TYPE;
	}

	/*
	 * Getter and Setter
	 */

	/**
	 * The addJvmArgument(...) method adds an argument for the JVM.
	 * 
	 * @param newArgument
	 *            --
	 *            the argument, which should be added..
	 */
	public void addJvmArgument(ExtProcessArgument newArgument) {
		this.jvmArguments.add(newArgument);
	}

	/**
	 * The getJvmArguments() method delivers the list of JVM arguments.
	 * 
	 * @return the List of JVM arguments
	 */
	public List getJvmArguments() {
		return this.jvmArguments;
	}

	/**
	 * @return Returns the externalClassName.
	 */
	public String getExternalClassName() {
		return externalClassName;
	}

	/**
	 * @return Returns the classPath. If there is no class path but class path
	 *         elements this function will generate it.
	 */
	public String getClassPath() {
		// Built once on first call and then cached, so elements added afterwards are not included.
		// Example: elements a.jar and b.jar with ':' as path separator give "a.jar:b.jar:.", the
		// current directory always last.
		if (this.classPath == null && this.classPathElements.size() > 0) {
			this.classPath = "";
			int length = this.classPathElements.size();
			for (int i = 0; i < length; i++) {
				this.classPath += this.classPathElements.get(i)
						+ File.pathSeparator;
			}
			this.classPath += ".";
		}
		return classPath;
	}

	/**
	 * @return Returns the fork.
	 */
	public boolean isFork() {
		return fork;
	}

	/**
	 * @return Returns the jar.
	 */
	public String getJar() {
		return jar;
	}

	/**
	 * @param externalClassName
	 *            The externalClassName to set.
	 */
	public void setExternalClassName(String externalClassName) {
		this.externalClassName = externalClassName;
	}

	/**
	 * @param fork
	 *            The fork to set.
	 */
	public void setFork(boolean fork) {
		this.fork = fork;
		// forkChanged stays true even when fork is set to false, so callers can tell an explicit
		// setting from the default.
		this.forkChanged = true;
	}

	/**
	 * @param jar
	 *            The jar to set.
	 */
	public void setJar(String jar) {
		this.jar = jar;
	}

	/**
	 * @return Returns the changed flag.
	 */
	public boolean isForkChanged() {
		return this.forkChanged;
	}

	/**
	 * @return Returns the directory.
	 */
	public String getDirectory() {
		return directory;
	}

	/**
	 * @param directory
	 *            The directory to set.
	 */
	public void setDirectory(String directory) {
		this.directory = directory;
	}

	/**
	 * Getter for jvm location.
	 * 
	 * @return - Returns the jvmLocation.
	 */
	public File getJvmLocation() {
		return jvmLocation;
	}

	/**
	 * Setter for JVM location.
	 * 
	 * @param jvmLocation -
	 *            The jvmLocation to set.
	 */
	public void setJvmLocation(File jvmLocation) {
		this.jvmLocation = jvmLocation;
	}

	/**
	 * The printTo(...) method is used to print out information about the
	 * operation.
	 * 
	 * @param w --
	 *            the PrintWriter, to which the information should be printed
	 * @param pad --
	 *            padding or indention, which should be used for the printing.
	 */
	public void printTo(PrintWriter w, String pad) {
		// getClassPath is called below, so printing can also fix the cached class path.
		w.println(toString() + "{");
		w.println(pad + "  " + "type=" + getType());

		w.println(pad + "  " + "isAbstract=" + this.isAbstract());
		w.println(pad + "  " + "id=" + (getId() != null ? getId() : "null"));
		w.println(pad + "  " + "description=" + getDescription());
		w.println(pad + "  " + "jvmLocation=" + getJvmLocation());
		w.println(pad + "  " + "directory=" + getDirectory());

		ValueIF[] array = getArgumentValues();
		String argumentText = "";
		for (int i = 0; i < array.length; i++) {
			argumentText = argumentText + array[i].toString() + " ";
		}
		w.println(pad + "  " + "argumentValues=" + argumentText);

		w.println(pad + "  " + "classPath=" + getClassPath());
		w.println(pad + "  " + "reconstructed cmdLine=" + genCmdLine());
		w.println(pad + "  " + "externalClassName=" + getExternalClassName());
		w.println(pad + "  " + "jar=" + getJar());

		String[] jvmArgValues = getJvmArgumentValues();
		argumentText = "";
		for (int i = 0; i < jvmArgValues.length; i++) {
			argumentText = argumentText + jvmArgValues[i] + " ";
		}
		w.println(pad + "  " + "jvmArgumentValues=" + argumentText);
		w.println(pad + "  " + "stdout=" + getStdout());
		w.println(pad + "  " + "stderr=" + getStderr());
		w.println(pad + "  " + "}");
		w.println(pad + "}");
	}
}
