package com.sap.sdt.server.core.config;

import com.sap.sdt.util.diag.DiagException;

/**
 * A socket port number could not be parsed.
 *
 */
class IllegalPortException extends ConfigException {
	private static final long serialVersionUID = -5255366409336590692L;


	/**
   * Constructor.
   *
   * @param val String
   * @param diagE DiagException
   */
	IllegalPortException(String val, DiagException diagE) {
    super(diagE);
    // This is set after super(diagE), which keeps the parse error as a child, and names the
    // rejected value.
    setDiagMessage("msg.server.core.config.0012", val);
  }
}
