/*
 * Builds and runs a SAPCAR archive-creation command from settings collected through the setters
 * and addOption. execute requires at least one Option, then startCall turns the fields into the
 * base class argument list, always starting with -c, and the base class runs the tool and clears
 * that list. The fields here are not reset after a call, so a second execute repeats the same
 * settings plus any options added since.
 */
package com.sap.sdt.util.sapcar.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.sapcar.api.SapCarCreateArchiveExecutorIF;
import com.sap.sdt.util.sapcar.api.SapCarException;
import com.sap.sdt.util.sapcar.api.SapCarResultIF;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Implementation of {@link SapCarCreateArchiveExecutorIF}
 * 
 * 
 */
class SapCarCreateArchiveExecutorImpl extends AbstractSapCarExecutor implements
		SapCarCreateArchiveExecutorIF {

	/**
	 * Options in the order they were added; each is passed as a hyphen plus its enum name, right
	 * after -c.
	 */
	private List<Option> optionList = new ArrayList<Option>();
	private File changeDirectory;
	private File includeFile;
	private File excludeFile;
	private File renameFile;
	private File[] archiveFiles;
	/**
	 * Stays null until setPermissions is called, which is how startCall decides whether to send -p
	 * at all.
	 */
	private Integer permissions;
	private File archiveFile;

	/**
	 * The constructor.
	 * 
	 * @param sapCarToolDirectory The directory that contains the SAPCAR tool.
	 * @param logger A {@link LoggerIF} that can be used.
	 */
	SapCarCreateArchiveExecutorImpl(File sapCarToolDirectory, LoggerIF logger) {
		super(sapCarToolDirectory, logger);
	}

	/**
	 * Execution of the SAPCAR tool.
	 */
	public SapCarResultIF execute() throws SapCarException {
		// Rejects a call with no options before any argument is built.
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

		super.addOption("c");

		for (Option o : optionList) {
			super.addOption(o.name());
		}

		// Each setting with a value adds its flag and then its absolute path as the next argument,
		// for example -f followed by the full archive path.
		if (archiveFile != null) {
			super.addOption("f");
			super.addParameter(archiveFile.getAbsolutePath());
		}

		if (changeDirectory != null) {
			super.addOption("C");
			super.addParameter(changeDirectory.getAbsolutePath());
		}

		if (includeFile != null) {
			super.addOption("A");
			super.addParameter(includeFile.getAbsolutePath());
		}

		if (renameFile != null) {
			super.addOption("T");
			super.addParameter(renameFile.getAbsolutePath());
		}

		if (excludeFile != null) {
			super.addOption("X");
			super.addParameter(excludeFile.getAbsolutePath());
		}

		if (permissions != null) {
			super.addOption("p");
			// Permissions are written in octal, so setPermissions(493) sends -p 755.
			super.addParameter(Integer.toString(permissions, 8));
		}

		// With no files set, or an empty array, "." is passed as the only file argument.
		if (archiveFiles != null && archiveFiles.length != 0) {
			for (File f : archiveFiles) {
				super.addParameter(f.getAbsolutePath());
			}
		}
		else {
			super.addParameter(".");		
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

	public void setFileThatContainsFilesToExclude(File file) {
		excludeFile = file;
	}

	public void setFileThatContainsFilesToRename(File file) {
		renameFile = file;
	}

	public void setFilesToArchive(File[] files) {
		archiveFiles = files;
	}

	public void setPermissions(int permissions) {
		this.permissions = permissions;
	}

	public void setArchiveFile(File file) {
		archiveFile = file;
	}
}
