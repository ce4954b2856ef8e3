package com.sap.sdt.j2ee.tools.fsoperations;

/**
 * Traces of the filesystem operations
 */
public interface FsOperationTrace {
	/**
	 * {0} takes the source and {1} the target, in that order.
	 */
	String TRC_MOVE_DIR = "Move {0} directory to {1} directory.";
	String TRC_FILE_MOVE =  "Move {0} file to {1} file.";
}
