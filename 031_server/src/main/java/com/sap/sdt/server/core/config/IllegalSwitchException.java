package com.sap.sdt.server.core.config;

/**
 * Xml attribute has not a "on" or "off" value.
 *
 */
class IllegalSwitchException extends ConfigException {
	private static final long serialVersionUID = 7988781918860636875L;

  /**
   * Constructor.
   *
   * @param value String
   */
  IllegalSwitchException(String value) {
    // readSwitch passes a null value in as "<null>".
    setDiagMessage("msg.server.core.config.0021", value);
  }
}
