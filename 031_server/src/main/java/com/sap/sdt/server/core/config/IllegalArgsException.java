/*
 * Signals arguments that are not well-formed: all of them are joined with single blanks into the
 * argument of message msg.server.core.config.0019.
 */
package com.sap.sdt.server.core.config;

/**
 * Arguments that are not well-formed.
 *
 */
public class IllegalArgsException extends ConfigException {
	private static final long serialVersionUID = -3169240381437712925L;

  /**
   * Constructor.
   *
   * @param args String[]
   */
  public IllegalArgsException(String[] args) {
    // All arguments, separated by blanks, are the only message argument.
    StringBuffer argStr = new StringBuffer();
    // A null array gives an empty message argument; a null element is appended as "null".
    for (int i = 0; args != null && i < args.length; i++) {
      if (i > 0) {
        argStr.append(' ');
      }
      argStr.append(args[i]);
    }
    setDiagMessage("msg.server.core.config.0019", argStr.toString());
  }
}
