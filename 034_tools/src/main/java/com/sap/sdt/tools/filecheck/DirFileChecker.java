package com.sap.sdt.tools.filecheck;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks the files of a directory with a set of file checkers.
 * 
 */
public class DirFileChecker implements MsgIdConstants {

	/**
	 * Holds the tracer.
	 */
	private static TracerIF tracer = TracerAdmin.getTracer();

	/**
	 * Holds the logger.
	 */
	private LoggerIF logger = null;
	
	/**
	 * Holds the checkers for the given directory.
	 */
	private List<FileCheckerIF> checkers = new ArrayList<FileCheckerIF>();
	
	/**
	 * @param logger
	 */
	public DirFileChecker(LoggerIF logger, List<FileCheckerIF> checkers) {
		this.logger = logger;
		// The given list is kept as it is. Checkers run in its order.
		this.checkers = checkers;		
	}

	/**
	 * @param logger
	 */
	public DirFileChecker(LoggerIF logger) {
		this.logger = logger;
		// The factory returns shared checker instances and sets this logger on all of them.
		this.checkers = getDefaultFileCheckers();
	}
	
	/**
	 * @return all currently implemented file checkers
	 */
	public List<FileCheckerIF> getDefaultFileCheckers() {
		return FileCheckerFactory.getAllFileCheckers(this.logger);
	}
	
	/**
	 * Checks the given directory.
	 * 
	 * @param directory
	 * @throws InvalidFileException
	 */
	public void checkFiles(File directory) throws InvalidFileException {
		// An invalid directory is only traced, and the method returns normally without throwing.
		if ( directory == null || directory.isDirectory() == false ) {
			 tracer.error(getClass(), "Invalid directory provided {0}", directory == null ? "null" : directory.getAbsolutePath());
			 return;
		}	
		// The checker list must not be null.
		SDT.check(this.checkers != null, "checkers != null");
		for (FileCheckerIF checker : this.checkers) {
			// An InvalidFileException stops the loop, so the remaining checkers do not run.
			checkFile(directory, checker);
		}
	}
	
	/**
	 * Checks the given directory.
	 * 
	 * @param directory
	 * @param checker
	 * 
	 * @throws InvalidFileException
	 */
	public void checkFile(File directory, FileCheckerIF checker) throws InvalidFileException {
		if ( directory == null || directory.isDirectory() == false ) {
			 tracer.error(getClass(), "Invalid directory provided {0}", directory == null ? "null" : directory.getAbsolutePath());		
			 return;
		}	

		// The logger must not be null here.
		this.logger.info(getClass(), CHECKING_FILES, checker.getFileFilterDesc(), directory.getAbsolutePath());
		File[] files = directory.listFiles( checker.getFileFilter() );

		// The first invalid file ends the check; files after it are not checked.
		for (File currentFile : files) {
			try {
				checker.checkFile(currentFile);
			} catch (FileCheckException e) {
				DirFileChecker.tracer.error(getClass(), e);				
				// log with all subdiags
				this.logger.error(getClass(), INVALID_FILE, currentFile.getAbsolutePath());
				// throw the exception and decide as caller, what to do with it
				throw new InvalidFileException(currentFile, e);
			} 
		}		
	}
	
}
