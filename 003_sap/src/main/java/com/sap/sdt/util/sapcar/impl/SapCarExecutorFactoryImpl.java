package com.sap.sdt.util.sapcar.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.sapcar.api.SapCarCreateArchiveExecutorIF;
import com.sap.sdt.util.sapcar.api.SapCarExecutorFactory;
import com.sap.sdt.util.sapcar.api.SapCarExecutorIF;
import com.sap.sdt.util.sapcar.api.SapCarExtractArchiveExecutorIF;

import java.io.File;

/**
 * The factory for {@link SapCarExecutorIF} instances.
 * 
 * 
 */
public class SapCarExecutorFactoryImpl extends SapCarExecutorFactory {

	/**
	 * Both values are shared by every executor this factory creates. Each executor keeps its own
	 * settings, so a new instance is returned per call.
	 */
	private final File sapCarToolDirectory;

	private final LoggerIF logger;

	/**
	 * The constructor.
	 * 
	 * @param sapCarToolDirectory The directory that contains the SAPCAR tool.
	 * @param logger A {@link LoggerIF} that can be used.
	 */
	public SapCarExecutorFactoryImpl(File sapCarToolDirectory, LoggerIF logger) {
		this.sapCarToolDirectory = sapCarToolDirectory;
		// The logger may be null here; each executor replaces a null logger with a NullLogger.
		this.logger = logger;
	}

	/**
	 * This method creates a new {@link SapCarExecutorIF} instance.
	 * 
	 * @return a new {@link SapCarExecutorIF} instance
	 */
	@Deprecated
	public SapCarExecutorIF getSapCarExecutor() {
		// Each call returns a new deprecated executor with its own empty option list.
		return new SapCarExecutorImpl(sapCarToolDirectory, logger);
	}

	/**
	 * This method creates a new {@link SapCarCreateArchiveExecutorIF} instance.
	 * 
	 * @return a new {@link SapCarCreateArchiveExecutorIF} instance
	 */
	public SapCarCreateArchiveExecutorIF getSapCarCreateArchiveExecutor() {
		// The create executor adds the "c" mode flag itself.
		return new SapCarCreateArchiveExecutorImpl(sapCarToolDirectory, logger);

	}

	/**
	 * This method creates a new {@link SapCarExtractArchiveExecutorIF} instance.
	 * 
	 * @return a new {@link SapCarExtractArchiveExecutorIF} instance
	 */
	public SapCarExtractArchiveExecutorIF getSapCarExtractArchiveExecutor() {
		// The extract executor adds the "x" mode flag itself.
		return new SapCarExtractArchiveExecutorImpl(sapCarToolDirectory, logger);

	}

}
