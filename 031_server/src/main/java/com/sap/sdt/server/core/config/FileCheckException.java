package com.sap.sdt.server.core.config;

import java.io.File;

/**
 * File checking exception used in the {@link ConfigToolkit ConfigToolkit} class.
 *
 */
class FileCheckException extends ConfigException {
	private static final long serialVersionUID = 8075690852463434896L;

	/**
	 * Constructor.
	 *
	 * @param msgID String
	 */
	FileCheckException(String msgID) {
		setDiagMessage(msgID);
  }

  /**
   * Constructor.
   *
   * @param msgID String
   * @param file String
   */
	FileCheckException(String msgID, String file) {
		// The file name is passed through as given, without resolving it.
		setDiagMessage(msgID, file);
  }

  /**
   * Constructor.
   *
   * @param msgID String
   * @param file File
   */
	FileCheckException(String msgID, File file) {
		// The absolute path shows where a relative path was resolved.
		setDiagMessage(msgID, file.getAbsolutePath());
  }
}
