package com.sap.sdt.util.sapcar.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.sapcar.api.SapCarConstants;
import com.sap.sdt.util.sapcar.api.SapCarException;
import com.sap.sdt.util.sapcar.api.SapCarExecutorIF;
import com.sap.sdt.util.sapcar.api.SapCarResultIF;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Implementation of {@link SapCarExecutorIF}
 * 
 * This class is deprecated.
 * Directly use {@link com.sap.sdt.util.sapcar.api.SapCarExecutorFactory#getSapCarCreateArchiveExecutor()}
 * or {@link com.sap.sdt.util.sapcar.api.SapCarExecutorFactory#getSapCarExtractArchiveExecutor()} instead.
 *
 */
@Deprecated
class SapCarExecutorImpl extends AbstractSapCarExecutor implements SapCarExecutorIF {

	/**
	 * No mode flag is added by this class, so the Option list alone has to select what SAPCAR
	 * does.
	 */
	private List<SapCarConstants.Option> optionList = new ArrayList<SapCarConstants.Option>();

	/**
	 * The file with the archive to either extract or to create
	 */
	private File archiveFile;

	/**
	 * The target directory when extracting an archive
	 */
	private File destinationDirectory;

	/**
	 * The constructor.
	 * 
	 * @param sapCarToolDirectory The directory that contains the SAPCAR tool.
	 * @param logger A {@link LoggerIF} that can be used.
	 */
	SapCarExecutorImpl(File sapCarToolDirectory, LoggerIF logger) {
		super(sapCarToolDirectory, logger);
	}

	public SapCarResultIF execute() throws SapCarException {
		// An empty Option list is rejected before anything is started.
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
		// The argument order is the options first, then -f with the archive, then -R with the
		// destination.
		for (SapCarConstants.Option o : optionList) {
			super.addOption(o.name());
		}

		if (archiveFile != null) {
			super.addOption("f");
			super.addParameter(archiveFile.getAbsolutePath());
		}

		// The destination is added only when set; it follows the archive flag.
		if (destinationDirectory != null) {
			super.addOption("R");
			super.addParameter(destinationDirectory.getAbsolutePath());
		}

		return super.doCall();
	}

	public void addOption(SapCarConstants.Option option) {
		optionList.add(option);
	}

	/**
	 * @return the optionList
	 */
	public List<SapCarConstants.Option> getOptionList() {
		// This returns the live list, so changes made through it affect the next execute.
		return optionList;
	}

	/**
	 * @return the archiveFile
	 */
	public File getArchiveFile() {
		return archiveFile;
	}

	/**
	 * @param archiveFile the archiveFile to set
	 */
	public void setArchiveFile(File archiveFile) {
		this.archiveFile = archiveFile;
	}

	/**
	 * @return the destinationDirectory
	 */
	public File getDestinationDirectory() {
		return destinationDirectory;
	}

	/**
	 * @param destinationDirectory the destinationDirectory to set
	 */
	public void setDestinationDirectory(File destinationDirectory) {
		this.destinationDirectory = destinationDirectory;
	}
}
