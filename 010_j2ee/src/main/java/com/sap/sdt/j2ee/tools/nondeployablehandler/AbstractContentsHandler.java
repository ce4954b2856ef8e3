package com.sap.sdt.j2ee.tools.nondeployablehandler;

import com.sap.sdt.tools.extract.AbstractExtractor;
import com.sap.sdt.tools.fso.CopyOperation;
import com.sap.sdt.tools.fso.FsOperationException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;
import java.util.ArrayList;

/**
 * Abstract base class for the contents handlers of non deployable components. It provides
 * implemnetation for common methods.
 * 
 */
public abstract class AbstractContentsHandler extends AbstractExtractor implements MsgIdConstants {

	/**
	 * @param extractorDir
	 * @param logger
	 * @param logDir
	 * @param logId
	 */
	public AbstractContentsHandler(File extractorDir, LoggerIF logger, File logDir, String logId) {
		super(extractorDir, logger, logDir, logId);
	}

	/**
	 * This method copies the files from the given source path to destination directory.
	 * 
	 * @param sourcePath path to source contents location
	 * @param destinationDir path to destination contents location
	 * @throws DiagException if an error occured
	 */
	public void copyFiles(final String sourcePath, final File destinationDir) throws DiagException {
		try {
			File fromDir = new File(sourcePath);
			// sourcePath must name an existing directory. listFiles returns null otherwise, and
			// the loop below would then fail before any copy starts.
			File[] files = fromDir.listFiles();

			// create list of files from source directory to copy
			ArrayList<String> includes = new ArrayList<String>();
			for (File oneFile : files) {
				// Only top-level names are collected. They are relative to sourcePath, the same
				// base given to addElementData.
				includes.add(oneFile.getName());
			}

			// execute copy operation
			CopyOperation copyOperation = new CopyOperation();
			copyOperation.getFileSet().addElementData(sourcePath, includes, null, true);
			copyOperation.setToDir(destinationDir.getAbsolutePath());
			// Files already present in destinationDir are replaced.
			copyOperation.setOverwrite(true);
			copyOperation.setLogger(this.logger);

			copyOperation.execute();
		} catch (FsOperationException e) {
			// The message parameters are the source path and the absolute destination, as message
			// L012 expects.
			throw new DiagException(MNONDEPLOYABLE_L012_NONDEPLOYABLE_COMPONENT_TO_BIND_COPY_FAILED, new String[]{sourcePath,destinationDir.getAbsolutePath()}, e);
		}
	}
}
