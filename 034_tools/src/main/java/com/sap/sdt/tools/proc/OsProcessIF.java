package com.sap.sdt.tools.proc;

import com.sap.sdt.util.misc.Variable;
import com.sap.sdt.util.value.ValueIF;

import java.io.File;
import java.io.InputStream;
import java.util.List;

/**
 * Interface for a process in the operating system.
 *
 * @version      $Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/OsProcessIF.java#1 $
 */
public interface OsProcessIF
	extends ProcessIF
{
	// Gets the RCS info about this file.
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/OsProcessIF.java#1 $";

	/**
	 * Gets the commandline for the process to be started.
	 * The command line is only meaningful if the executable is
	 * correctly set, e.g. using
	 * {@link OsProcessIF#setExecutablePath(String)}.
	 *
	 * @return String
	 */
	public String getCmdStr();

	/**
	 * Provides the external representation of the process.
	 */
	public String getExecutableName();

	/**
	* Defines a new path for the process to be started from.
	*
	* @param      path The path to the executables.
	*
	*/
	public void setExecutablePath(String path);
	
	/**
	* Gets the path for the process to be started from.
	*
	* @return     The path to the executable.
	*
	* @see #setExecutablePath
	*/
	public String getExecutablePath();

	/**
	* Defines a new list of arguments for the process to be started from.
	* A new list means that a previously existing list of arguments will
	* be overwritten by the new one.
	*
	* @param       arguments The arguments to be set. Their toString()
	*              method will be used during the arguments handling. Hence
	*              these objects can be written as you like, from strings
	*              to special objects.
	*/
	public void setArguments(List arguments);

	/**
	* Sets a new list of arguments for the process to be started from.
	* A new list means that a previously existing list of arguments will
	* be overwritten by the new one.
	*
	* @param       arguments The arguments to be set. Their getValueAsString()
	*              value will be used during the arguments handling. Hence
	*              these objects can be written as you like, from strings
	*              to special objects.
	*/
	public void setArguments(ValueIF[] arguments);

	/**
	 * Sets a single argument for the process.
	 *
	 * @param		argument to be set.
	 */
	public void setArgument(ValueIF argument);
		
	/**
	* Adds a new list of arguments for the process to be started from.
	* A new list means that a previously existing list of arguments will
	* be appended by this new list.
	*
	* @param       arguments The arguments to be added. Their toString()
	*              value will be used during the arguments handling. Hence
	*              these objects can be written as you like, e.g. from strings
	*              to special objects.
	*/
	public void addArguments(List arguments);

	/**
	* Adds new arguments for the process to be started from.
	* A new list means that a previously existing list of arguments will
	* be appended by these new arguments.
	*
	* @param       arguments The arguments to be added. Their toString()
	*              value will be used during the arguments handling. Hence
	*              these objects can be written as you like, e.g. from strings
	*              to special objects.
	*/
	public void addArguments(ValueIF[] arguments);


	/**
	 * Adds (appends) a single argument to this process.
	 *
	 * @param argument the ValueIF element to append to this process.
	 */
	public void addArgument(ValueIF argument);

	/**
	 * Returns the list of arguments for the process to be started from.
	 *
	 * @see #setArguments
	 * @see #addArguments
	 *
	 * @return	The arguments. See the {@link #setArguments} method
	 *		  about what kind of objects can be expected.
	 */
	public List getArguments();

	/**
	 * Returns the command as string array.
	 * The command line is only meaningful if the executable is
	 * correctly set, e.g.<br>
	 * <code>myProcess.setExecutablePath( &lt;line-to-executable&lt; );</code>
	 * or <code>myProcess.setExecutablePath( &lt;line-to_executable&lt;
	 *                                   + "/" + myProcess.getExecutableName() );
	 * </code>.<br>
	 * @return String[]				The commandline as string array.
	 */
	public String[] getCmdarr();

	/**
	 * Returns the arguments for the process to be started as string.
	 * @return String					The arguments as string.
	 */
	public String getArgsStr();

	/**
	* Adds a list of environment variables for the process to be started.
	*
	* @param       envVars The environment variables to be added.
	*/
	public void addEnvVars(List envVars);

	/**
	 * Adds a new environment variable.
	 * @param envVar 				The new environment variable.
	 */
	public void addEnvVar(Variable envVar);

	/**
	 * Returns the environment for this process as string array.
	 * This will be used if the process will be started. The content 
	 * of the returned array will be used for the appropriate call.
	 * @return String[]				The environment of this process.
	 */
	public String[] getEnvArr();

	/**
	* Defines a new work directory for the process to be started from.
	*
	* @param workDir The working directory of the process.
	*/
	public void setWorkDir(String workDir);

	/**
	* Retrievs the current working directory for the process.
	*
	* @return The working directory of the process.
	*/
	public String getWorkDir();

	/**
	* Set a new log directory. This is the place where stdout and stderr logs will be
	* stored.
	*/
	public void setLogDir(String logDir);

	/**
	* Returns the log directory.
	*/
	public String getLogDir();

	/**
	* Sets the name of the stdout file in the log directory, where all output of
	* the process will be storrd. This is the redirected standard output of the
	* process.
	*
	* @param fileName   The name of the standard output file. This name does not
	*                include the directory, e.g. <em>process.out.log<em>.
	*
	*/
	public void setStdoutFileName(String fileName);

	/**
	 * Returns a file object representing the the file that will be used as
	 * target for the redirection of the standard output of the process.
	 *
	 * @return The output file where the standard output of the process will
	 * 		   be redirected to.
	 */
	public File getStdoutFile();

	/**
	 * The interface documents getStderrFile(boolean) as mirroring this method. The no-argument
	 * form is the one that redirection and logging call, and it may generate a default file name.
	 */
	public File getStdoutFile(boolean create);

	/**
	* Sets the name of the stderr file in the log directory, where all output of
	* the process will be storrd. This is the redirected standard error of the
	* process.
	*
	* @param fileName	The name of the standard error file. This name does not
	* 				include the directory.
	*
	*/
	public void setStderrFileName(String fileName);


	/**
	 * Equivalent to getStdoutFile.
	 */
	public File getStderrFile();

	/**
	 * Equivalent to getStdoutFile(boolean).
	 */
	public File getStderrFile(boolean create);

	/**
	 * Path-based alternatives to setStdoutFileName and setStderrFileName, which only take a name
	 * inside the log directory.
	 */
	public void setStderrFilePath( String path );
	public void setStdoutFilePath( String path );
	/**
	 * These are the setters named in the launch documentation for sending stdout and stderr to
	 * given files. The files are written only when capturesOutput() is true.
	 */
	public void setStdoutFileObj( File file );
	public void setStderrFileObj( File file );

	/**
	 * Returns the full name of the executable including the path.
	 * @return String				The fulle path to the executable.
	 */
	public String getExecPath();
	
	
	public boolean isCheckFileAllowed();
	public void setCheckFileAllowed(boolean _checkFileAllowed);

	/**
	 * Gets the exit value of this process.
	 * If you can not determine the exit code this method returns 0!
	 * @return int 				The exit value of the process if available.
	 */
	public int getExitValue();
	
	/**
	 * If set to true, all output of this process will be directed to
	 * the stdout/stderr file.
	 * @param b					true to start a capturing thread for stdout and stderr
	 * 							which reads the streams of the process and redirects them 
	 * 							to the stdout and stderr files
	 */
	public void setCapturesOutput(boolean b);
	
	/**
	 * Tells if this process captures its own output while running.
	 * @return boolean			true if we redirect the output to files.
	 */
	public boolean capturesOutput();

	/**
	 * Sets the stdin for this native process.
	 * @param stream	any stdin that should be passed to the native process
	 */
	void setProcessInput(InputStream stream);
	
}
