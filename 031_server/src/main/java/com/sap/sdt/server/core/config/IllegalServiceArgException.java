package com.sap.sdt.server.core.config;

/**
 * Service request with illegal argument.
 *
 */
class IllegalServiceArgException extends ConfigException {
	private static final long serialVersionUID = 420426537816370896L;

  /**
   * Constructor.
   *
   * @param arg String
   */
  IllegalServiceArgException(String arg) {
    // The offending argument is the only message argument.
    setDiagMessage("msg.server.core.config.0023", arg);
  }
}
