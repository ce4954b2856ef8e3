package com.sap.sdt.util.exe.api;

import com.sap.sdt.trace.LoggerIF;

/**
 * Base class to create a concrete {@link ExecutorFactory} implementation.
 */
public abstract class ExecutorFactory {
	/**
	 * The implementation is loaded by name, so this API class has no compile-time link to the impl
	 * package.
	 */
	private static final String IMPL_CLASS = "com.sap.sdt.util.exe.impl.ExecutorFactoryImpl";

	/**
	 * Factory method to create the executor factory
	 * @param logger The logger for trace output for the executors
	 * @return the factory for process executors
	 */
	public static ExecutorFactory createInstance(final LoggerIF logger) {
		Throwable cause = null;
		ExecutorFactory factory = null;
		try {
			// Requires a public constructor taking a LoggerIF. Each call creates a new factory.
			factory = (ExecutorFactory)Class.forName(IMPL_CLASS).getConstructor(LoggerIF.class).newInstance(logger);
		} catch (final Exception e) {
			cause = e;
		} catch (final LinkageError le) {
			// LinkageError is caught as well, so a missing or mismatched implementation class does
			// not escape as a raw linkage error.
			cause = le;
		}
		if (null != cause) {
			final Error error = new IncompatibleClassChangeError("Cannot create initial factory instance");
			try {
				// The failure from initCause is ignored, so the original error is still thrown
				// even if no cause can be set.
				error.initCause(cause);
			} catch (final Exception ignored) {
			}
			throw error;
		}
		// Non-null here, because every failure path throws above.
		return factory;
	}

	/**
	 * Protected empty constructor for subclasses
	 */
	protected ExecutorFactory() {
		//do nothing
	}
	
	/** 
	 * @return A process executor
	 */
	public abstract ProcessExecutorIF getProcessExecutor();
	
	/**
	 * @return A java executor  
	 */
	public abstract JavaExecutorIF getJavaExecutor();
}
