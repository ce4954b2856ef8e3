package com.sap.sdt.server.core.config;

import java.io.File;

/**
 * Dir checking exception used in the {@link ConfigToolkit ConfigToolkit} class.
 *
 */
class DirCheckException extends ConfigException {
	private static final long serialVersionUID = 4331140007281947580L;

	/**
   * Constructor.
   *
   * @param msgID String
   */
	DirCheckException(String msgID) {
		setDiagMessage(msgID);
  }

  /**
   * Constructor.
   *
   * @param msgID String
   * @param path String
   */
	DirCheckException(String msgID, String path) {
		// The path is passed through as given, without resolving it.
		setDiagMessage(msgID, path);
  }

  /**
   * Constructor.
   *
   * @param msgID String
   * @param path File
   */
	DirCheckException(String msgID, File path) {
		// The absolute path shows where a relative path was resolved.
		setDiagMessage(msgID, path.getAbsolutePath());
  }
}
