package com.sap.sdt.util.sapcar.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.exe.api.ExecutorException;
import com.sap.sdt.util.exe.api.ExecutorFactory;
import com.sap.sdt.util.exe.api.ProcessExecutorIF;
import com.sap.sdt.util.exe.api.ProcessExecutorResultIF;
import com.sap.sdt.util.sapcar.api.SapCarException;
import com.sap.sdt.util.sapcar.api.SapCarResultIF;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * This abstract class is the base of all SapCarExecutor implementations. It implements common
 * functionality used by all concrete SapCarExecutor implementations.
 * 
 * 
 */
abstract class AbstractSapCarExecutor {

	/**
	 * The directory that contains the SAPCAR tool.
	 */
	protected File sapCarToolDirectory;

	private LoggerIF logger;

	/**
	 * The list of options that have to be passed to the SAPCAR tool
	 */
	private List<String> optionStringList = new ArrayList<String>();

	/**
	 * The constructor.
	 * 
	 * @param sapCarToolDirectory The directory that contains the SAPCAR tool.
	 * @param logger A {@link LoggerIF} that can be used.
	 */
	AbstractSapCarExecutor(File sapCarToolDirectory, LoggerIF logger) {
		this.sapCarToolDirectory = sapCarToolDirectory;
		// A null logger is replaced by a NullLogger, so doCall can always pass a non-null logger
		// to ExecutorFactory.
		this.logger = (logger == null ? new NullLogger() : logger);
	}

	/**
	 * Starts the SAPCAR tool with the configured options.
	 * 
	 * @return a {@link SapCarResultIF}
	 * @throws SapCarException if an error occurs
	 */
	abstract SapCarResultIF startCall() throws SapCarException;

	/**
	 * @return the directory that contains the SAPCAR tool
	 */
	public File getSapCarToolDirectory() {
		return sapCarToolDirectory;
	}

	/**
	 * @return the logger
	 */
	public LoggerIF getLogger() {
		return logger;
	}

	public void setLogger(LoggerIF logger) {
		this.logger = logger;
	}

	/**
	 * Calls the SAPCAR tool.
	 * 
	 * @return a {@link SapCarResultIF} containing the output of SAPCAR
	 * @throws SapCarException if the execution fails
	 */
	protected SapCarResultIF doCall() throws SapCarException {
		// A new process executor is created for every call, built with the current logger.
		ProcessExecutorIF processExecutor = ExecutorFactory.createInstance(logger)
				.getProcessExecutor();
		ProcessExecutorResultIF processExecutorResult;
		try {
			// Without a tool directory only the bare name "SAPCAR" is passed, and the process
			// executor decides how to resolve it. With a directory, e.g. /opt/tools, the absolute
			// path /opt/tools/SAPCAR is used.
			String executable = "SAPCAR";
			if (sapCarToolDirectory != null) {
				executable = new File(sapCarToolDirectory, executable).getAbsolutePath();
			}
			// Arguments reach SAPCAR in the order they were added, so subclasses must add each
			// flag directly before its value.
			processExecutorResult = processExecutor.execute(executable, optionStringList
					.toArray(new String[0]));
		} catch (ExecutorException e) {
			// The executor failure is wrapped in SapCarExecutionFailedException, so callers of
			// doCall only handle SapCarException.
			throw new SapCarExecutionFailedException(e);
		} finally {
			// The arguments belong to this call only; the next call adds its own again.
			optionStringList.clear();
		}

		return new SapCarResultImpl(processExecutorResult);
	}

	/**
	 * Adds an option that is needed for the actual SAPCAR call. This method will automatically add
	 * a hyphen to the given option.
	 * 
	 * @param option The SAPCAR option that has to be used for the actual call.
	 */
	protected void addOption(String option) {
		// Pass the option without a hyphen: addOption("f") stores "-f", and addOption("-f") would
		// store "--f".
		optionStringList.add("-" + option);
	}

	/**
	 * Adds a parameter that is needed for the actual SAPCAR call.
	 * 
	 * @param parameter The parameter that has to be passed to the SAPCAR tool.
	 */
	protected void addParameter(String parameter) {
		// Stored verbatim with no hyphen, for values that follow a flag and for file names.
		optionStringList.add(parameter);
	}
}
