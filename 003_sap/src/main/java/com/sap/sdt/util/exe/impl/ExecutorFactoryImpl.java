package com.sap.sdt.util.exe.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.exe.api.ExecutorFactory;
import com.sap.sdt.util.exe.api.JavaExecutorIF;
import com.sap.sdt.util.exe.api.ProcessExecutorIF;

/**
 * This class provides the actual implementation for the ExecutorFactory.
 * It creates instances of {@link ProcessExecutorIF} and {@link JavaExecutorIF} via the methods
 * {@link ExecutorFactoryImpl#getProcessExecutor()} and {@link ExecutorFactoryImpl#getJavaExecutor()}.
 * Both use a {@link ProcessExecutor}, which spawns an external executable.
 */
public class ExecutorFactoryImpl extends ExecutorFactory {
	
	/**
	 * The one logger is shared by every executor this factory creates.
	 */
	private final LoggerIF logger;
		
	/**
	 * Constructor with logger 
	 * @param logger the selected logger
	 */
	public ExecutorFactoryImpl(final LoggerIF logger) {
		this.logger = logger;
	}

	@Override
	public JavaExecutorIF getJavaExecutor() {
		// Each call returns a new executor, so settings made on one never affect another.
		return new JavaExecutor(logger);
	}

	@Override
	public ProcessExecutorIF getProcessExecutor() {
		// A null logger is replaced by a NullLogger inside ProcessExecutor.
		return new ProcessExecutor(logger);
	}
}
