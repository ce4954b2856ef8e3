/*
 * Describes how to start the DMT program as a Java process from a DMTProperties object. The main
 * class, class path, JVM arguments, working directory and log name all come from the properties.
 * The command type arrives in the executionDirectory parameter and selects the argument list. Each
 * list holds the common options, then the command word and the caller's extra arguments, and
 * finally the password as a Password value. Success means exit code 0; the output is never
 * checked.
 */
package com.sap.sdt.db.dmtif;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.procx.AbstractJavaProcessDetails;
import com.sap.sdt.tools.procx.ProcessDetailsIF;
import com.sap.sdt.util.misc.Variable;
import com.sap.sdt.util.value.Password;
import com.sap.sdt.util.value.ValueFactory;
import com.sap.sdt.util.value.ValueIF;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Implementation of the AbstractJavaProcessDetails class to offer DMT specific handling 
 * 
 * 
 */
public class DMTProcessDetails extends AbstractJavaProcessDetails implements ProcessDetailsIF, DMTConstantsIF {
	/**
	 * Returned by getCommandName and used as the log name until a log file is configured.
	 */
	private static String COMMAND_NAME_STR = "DMT";
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/DMTProcessDetails.java#1 $";
	private static String DMT_JAR_NAME_STR = "sdt_dmt.jar";

	/**
	 * Read again on every call, so later changes to the properties affect later launches; the log
	 * name is the one exception, since the constructor fixes it.
	 */
	protected DMTProperties prop;
	private String logName = COMMAND_NAME_STR;

	public DMTProcessDetails(DMTProperties properties) {
		super();
		this.prop = properties;
		// When a log file is set, its name as reduced by SdtFile.getNameOnly replaces the default
		// log name DMT.
		if (properties.hasLogFile()) {
			this.setLogName(SdtFile.getNameOnly(properties.getLogFile().getName()));
		}
	}
	

	protected String getCommandName() {
		return COMMAND_NAME_STR;
	}
	protected String getJarName() {
		return DMT_JAR_NAME_STR;
	}


	@Override
	public String[] getJvmArguments(String executionDirectory, Object input) {
		// Returned exactly as stored: the short DMTProperties constructor stores an empty array,
		// and the full one stores whatever the caller passed.
		return prop.getJvmParams();
	}
	
	public void setLogName(String logName) {
		this.logName = logName;
	}
	
	public File getProgramPath(String executionDirectory, Object input) {
		return null;
	}

	public String getMainClass(String executionDirectory, Object input) {
		return prop.getMainClassName();
	}

	public String[] getClassPath(String executionDirectory, Object input) {
		// Each class path entry becomes its absolute path, in the same order; an empty class path
		// gives an empty array.
		File[] cp = prop.getClassPath();
		String[] result = new String[cp.length];
		for (int i = 0; i < cp.length; i++) {
			result[i] = cp[i].getAbsolutePath();
		}
		return result;
	}

	public File getWorkPath(String executionDirectory, Object input) {
		// The process runs in the DMT root directory, the same directory that is passed as
		// -rootdir.
		return prop.getRootDir();
	}

	public ValueIF[] getArguments(String executionDirectory, Object input) {
		// The executionDirectory parameter carries the command type, not a directory. A null or
		// unrecognised type gives no arguments at all, not even the password. For example,
		// runquery with input [a] gives the common options, then runquery and a, then the password
		// if one is set.
		String cmdType = executionDirectory;
		if (cmdType == null) {
			return new ValueIF[0];
		} else if (cmdType.equals("dbinfo")) {
			return getArguments(getDBInfoArgs(input));
		} else if (cmdType.equals("runhandler")) {
			return getArguments(getRunhandlerArgs(input));
		} else if (cmdType.equals("runquery")) {
			return getArguments(getRunQueryArgs(input));
		} else if (cmdType.equals("ddic")) {
			return getArguments(getDdicArgs(input));
		} else {
			return new ValueIF[0];
		}
	}
	
	/**
	 * Handles the special password parameter
	 * @param args
	 * @return
	 */
	private ValueIF[] getArguments(String[] args ) {
		// The password is added as a Password value after every other argument, instead of through
		// the plain string conversion.
		List<ValueIF> arguments = ValueFactory.getStringValuesList(args); // should not be null!
		if (prop.hasPassword()) {
			arguments.add( new Password("-password=" + prop.getPassword()) );
		}
		return arguments.toArray(new ValueIF[0]);
	}


	String[] appendArgs(String[] specificArgs) {
		// The slot count must follow the same conditions as the fills below, or the array is too
		// short or left with null entries. Example: platform and user name set, no log file, and
		// specific arguments [dbinfo] give 2 + 1 + 1 + 1 = 5 slots.
		int numberArguments = 2 + specificArgs.length; // rootdir, descriptor
		if (prop.knowsPlatform()) numberArguments ++;
		if (prop.hasLogFile()) numberArguments ++;
		if (prop.hasUsername()) numberArguments ++;
		String[] args = new String[numberArguments];
		int index = 0;
		// The order is fixed: -rootdir, then -descriptor, then the optional platform, logfile and
		// username options, then the command-specific arguments.
		args[index++] = "-rootdir=" + prop.getRootDir().getAbsolutePath();
		args[index++] = "-descriptor=" + prop.getDescriptor();
		if (prop.knowsPlatform()) {
			args[index++] = "-platform=" + prop.getPlatform();
		}
		if (prop.hasLogFile()) {
			// The value includes logFilePath when that is set; see DMTProperties.getLogFileName.
			args[index++] = "-logfile=" + prop.getLogFileName();
		}
		if (prop.hasUsername()) {
			args[index++] = "-username=" + prop.getUsername();
		}
		for (int i = 0; i < specificArgs.length; i++) {
			args[index++] = specificArgs[i];
		}
		return args;
	}

	/**
	 * The four per-command builders differ only in the command word. Each one expects input to be
	 * a List of Strings or null; any other object fails the cast.
	 */
	String[] getDBInfoArgs(Object param) {
		List argList = (List) param;
		return appendArgs(getArgArr("dbinfo", argList));
	}

	String[] getRunhandlerArgs(Object param) {
		List argList = (List) param;
		return appendArgs(getArgArr("runhandler", argList));
	}

	String[] getRunQueryArgs(Object param) {
		List argList = (List) param;
		return appendArgs(getArgArr("runquery", argList));
	}

	String[] getDdicArgs(Object param) {
		List argList = (List) param;
		return appendArgs(getArgArr("ddic", argList));
	}

	/**
	 * 
	 * Convert the argument List to a string array and insert a "first" argument at the beginning.
	 * 
	 * @param first		first argument to insert into the list
	 * @param further	further arguments to pass to the process -> List of Strings
	 * @return
	 */
	private String[] getArgArr(String first, List further) {
		// With no list, the result is just the command word.
		if (further == null)
			return new String[] { first };
		// Slot 0 holds the command word, so each extra argument moves one place to the right; any
		// element that is not a String fails the cast.
		String[] arr = new String[further.size() + 1];
		arr[0] = first;
		int i = 1;
		for (Iterator it = further.iterator(); it.hasNext();) {
			arr[i] = (String) it.next();
			i++;
			if (i > arr.length)
				break;
		}
		return arr;
	}

	public Variable[] getEnvVars(String executionDirectory, Object input) {

		// No extra environment variables are set for the process.
		return new Variable[0];
	}

	public InputStream getInput(String executionDirectory, Object input) {
		// Nothing is supplied on the process's standard input.
		return null;
	}

	public String getLogName(String executionDirectory, Object input) {
		// The same name is returned for every command type; it is fixed at construction unless
		// setLogName changes it.
		return logName;
	}

	public File getLogPath(String executionDirectory, Object input) {
		return null;
	}

	public Set getReturnCodeConditions(String executionDirectory, Object input) {
		// Only the success condition is defined, and checkReturnCode treats it as met for exit
		// code 0.
		Set conditions = new HashSet();
		conditions.add("success");
		return conditions;
	}

	public Set getOutputConditions(String executionDirectory, Object input, boolean logIncluded) {
		// No output conditions are defined, and checkOutput answers false for any condition.
		return new HashSet();
	}

	public boolean checkReturnCode(
		String executionDirectory,
		Object input,
		String condition,
		int returnCode) {
		// Any condition other than success is reported as not met, whatever the return code.
		boolean result = false;
		if (condition.equals("success")) {
			result = returnCode == 0; 
		}
		return result;
	}

	public boolean checkOutput(
		String executionDirectory,
		Object input,
		String condition,
		InputStream output,
		boolean logIncluded)
		throws IOException {
		return false;
	}

}
