package com.sap.sdt.server.core.config;

/**
 * A XML location can't be found.
 *
 */
class InvalidLocationException extends ConfigException {
	private static final long serialVersionUID = 2642389155813852222L;

	/**
   * Constructor.
   *
   * @param location Location
   */
	InvalidLocationException(Location location) {
    // The location's string form is the only message argument.
    setDiagMessage("msg.server.core.config.0022", location.toString());
  }
}
