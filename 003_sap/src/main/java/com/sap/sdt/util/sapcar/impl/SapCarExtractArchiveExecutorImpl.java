package com.sap.sdt.util.sapcar.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.sapcar.api.SapCarException;
import com.sap.sdt.util.sapcar.api.SapCarExtractArchiveExecutorIF;
import com.sap.sdt.util.sapcar.api.SapCarResultIF;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Implementation of {@link SapCarExtractArchiveExecutorIF}
 * 
 * 
 */
class SapCarExtractArchiveExecutorImpl extends AbstractSapCarExecutor implements
		SapCarExtractArchiveExecutorIF {

	private List<Option> optionList = new ArrayList<Option>();
	private File changeDirectory;
	private File includeFile;
	private File[] extractFiles;
	private File archiveFile;

	/**
	 * The constructor.
	 * 
	 * @param sapCarToolDirectory The directory that contains the SAPCAR tool.
	 * @param logger A {@link LoggerIF} that can be used.
	 */
	SapCarExtractArchiveExecutorImpl(File sapCarToolDirectory, LoggerIF logger) {
		super(sapCarToolDirectory, logger);
	}

	/**
	 * Execution of the SAPCAR tool.
	 */
	public SapCarResultIF execute() throws SapCarException {

		// At least one Option is required in addition to the "x" mode flag.
		if (optionList.size() <= 0) {
			throw new SapCarWrongOrMissingParameterException("Options");
		}

		return startCall();
	}

	/**
	 * Starts the SAPCAR tool with the configured options.
	 * 
	 * @return a {@link SapCarResultIF}
	 * @throws SapCarException if an error occurs
	 */
	SapCarResultIF startCall() throws SapCarException {

		// The extract mode flag always comes first, followed by the user options.
		super.addOption("x");

		for (Option o : optionList) {
			super.addOption(o.name());
		}

		if (archiveFile != null) {
			super.addOption("f");
			super.addParameter(archiveFile.getAbsolutePath());
		}

		// The directory set with setDirectoryToChange is passed with the -R flag.
		if (changeDirectory != null) {
			super.addOption("R");
			super.addParameter(changeDirectory.getAbsolutePath());
		}

		if (includeFile != null) {
			super.addOption("A");
			super.addParameter(includeFile.getAbsolutePath());
		}

		// Unlike the create executor, there is no "." fallback: a null array adds no file
		// arguments, and neither does an empty one.
		if (extractFiles != null) {
			for (File f : extractFiles) {
				super.addParameter(f.getAbsolutePath());
			}
		}

		return super.doCall();
	}

	public void addOption(Option option) {
		optionList.add(option);
	}

	public void setDirectoryToChange(File dir) {
		changeDirectory = dir;
	}

	public void setFileThatContainsFilesToInclude(File file) {
		includeFile = file;
	}

	public void setFilesToExtract(File[] files) {
		extractFiles = files;
	}

	public void setArchiveFile(File file) {
		archiveFile = file;
	}
}
