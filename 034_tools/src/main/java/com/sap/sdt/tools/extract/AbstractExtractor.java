package com.sap.sdt.tools.extract;

import com.sap.sdt.tools.filter.FileSet;
import com.sap.sdt.tools.fso.DeleteOperation;
import com.sap.sdt.tools.fso.FsOperationException;
import com.sap.sdt.tools.io.ArchiveFileFactory;
import com.sap.sdt.tools.io.ArchiveIF;
import com.sap.sdt.trace.LoggerIF;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class for common extractor functionality.
 *
 */
public class AbstractExtractor implements MsgIdConstants {

	/**
	 * Logger.
	 */
	protected LoggerIF logger;

	/**
	 * Log id for additional logs.
	 */
	protected String logId;

	/**
	 * Directory for all additional logs.
	 */
	protected File logDirectory;

	/**
	 * Directory with extractor executable.
	 */
	protected File extractorExeDir;

	/**
	 * Constructor.
	 * 
	 * @param extractorDir extractor executable directory
	 * @param logger main logger to create reference to
	 * @param logDir directory for additional logs
	 * @param logId log id for additional logs
	 */
	public AbstractExtractor(File extractorDir, LoggerIF logger, File logDir, String logId) {
		// extractorDir must not be null, because extractArchive calls getAbsolutePath on it.
		// logDir and logId may be null.
		this.extractorExeDir = extractorDir;
		this.logger = logger;
		this.logId = logId;
		this.logDirectory = logDir;
	}
	
	/**
	 * Extracting archive.
	 * 
	 * @param archiveFile archive file path.
	 * @param destination target directory.
	 */
	protected void extractArchive(String archiveFile, File destination) throws ExtractOperationException {
		ArchiveIF archive = ArchiveFileFactory.getArchive(archiveFile);
		logger.info(getClass(), "msg.sdt.tools.extract.037", new String[] {
				archive.getName(), destination.getAbsolutePath()
		});

		archive.setDstDir(destination.getAbsolutePath());		
		
		String extractorDir = extractorExeDir.getAbsolutePath();
		// These keys are the ones ExtractOperation.execute reads from its info map. EXE_PATH is
		// never set here, so only the single executable directory is used.
		Map info = new HashMap();
		info.put("EXE_DIR", extractorDir);
		// A null log id becomes "" so the suffix is always a string.
		info.put("LOG_ID_SUFFIX", logId != null ? logId : "");
		if (logDirectory != null) {
			// LOG_DIR is stored as a File, not a String, and only when a directory was given.
			info.put("LOG_DIR", logDirectory);
		}
		ExtractOperation op = new ExtractOperation(archive);
		op.setInfo(info);
		op.setLogger(logger);
		op.execute();
		// This completion message is logged only when execute() returned without throwing.
		logger.info(getClass(), "msg.sdt.tools.extract.038", new String[] {
			archive.getName(), destination.getAbsolutePath()		
		});
	}

	/**
	 * Cleaning directory.
	 * 
	 * @param directory directory to clean
	 */
	protected void cleanDirectory(File directory) throws FsOperationException {
		List includesPattern = new ArrayList();
		includesPattern.add("*");
	
		FileSet deleteFileSet = new FileSet();
		// The single "*" pattern with directories included selects everything below the given
		// directory.
		deleteFileSet.addElementData(directory.getAbsolutePath(), includesPattern, null, true);
		deleteFileSet.setIncludeDirs(true);
		
		DeleteOperation deleteOperation = new DeleteOperation(deleteFileSet);
		deleteOperation.setLogger(logger);
		logger.info(getClass(), "msg.sdt.tools.extract.035",
			new String[] { directory.getAbsolutePath() });
		// Failures propagate as FsOperationException, and the "done" message below is then not
		// logged.
		deleteOperation.execute();
		logger.info(getClass(), "msg.sdt.tools.extract.036",
			new String[] { directory.getAbsolutePath() });
	}
	
}
