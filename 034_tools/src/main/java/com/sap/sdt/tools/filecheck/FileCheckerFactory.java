package com.sap.sdt.tools.filecheck;

import com.sap.sdt.trace.LoggerIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Factory to return the calling client the right file
 * checker.
 * 
 * 
 */
public class FileCheckerFactory {
	/**
	 * Holds a map, which stores the instances of our
	 * filescheckers.
	 */
	private static Map<String, FileCheckerIF> fileCheckers = new HashMap<String, FileCheckerIF>();
	
	static {
		// The instances are created once and shared by every caller. Keys are matched
		// case-sensitively.
		fileCheckers.put("SCA", new SCAFileChecker());
		fileCheckers.put("SDA", new SDAFileChecker());
		fileCheckers.put("XML", new XMLFileChecker());		
	}

	/**
	 * @param extension
	 * @return the right file checker if available
	 */
	public static FileCheckerIF getFileChecker(String extension, LoggerIF logger) {
		// An unknown extension returns null.
		FileCheckerIF checker = fileCheckers.get(extension);
		if ( checker != null) {
			// The logger is replaced on the shared instance, which affects every earlier holder of
			// it.
			checker.setLogger(logger);
		}
		return checker;
	}

	/**
	 * @return all currently implemented file checkers
	 */
	public static List<FileCheckerIF> getAllFileCheckers(LoggerIF logger) {
		// The list is new on each call, but it holds the shared instances. Its order follows
		// HashMap iteration, not insertion.
		List<FileCheckerIF> allCheckers = new ArrayList<FileCheckerIF>();
		
		Iterator<FileCheckerIF> it = fileCheckers.values().iterator();
		FileCheckerIF current = null;
		while ( it.hasNext()) {
			current = it.next();
			current.setLogger(logger);
			allCheckers.add(current);
		}	
		return allCheckers;
	}


	/**
	 * @return the right file checker if available
	 */
	public static FileCheckerIF getSCAFileChecker(LoggerIF logger) {
		return FileCheckerFactory.getFileChecker("SCA", logger);
	}

	/**
	 * @return the right file checker if available
	 */
	public static FileCheckerIF getSDAFileChecker(LoggerIF logger) {
		return FileCheckerFactory.getFileChecker("SDA", logger);
	}

	/**
	 * @return the right file checker if available
	 */
	public static FileCheckerIF getXMLFileChecker(LoggerIF logger) {
		return FileCheckerFactory.getFileChecker("XML", logger);
	}
}
