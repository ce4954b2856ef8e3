package com.sap.sdt.server.core.config;

/**
 * Duplicate service request.
 *
 */
public class DuplicateServiceException extends ConfigException {
	private static final long serialVersionUID = 1875300790399882446L;

	/**
   * Constructor.
   *
   * @param service String
   */
	DuplicateServiceException(String service) {
    // The service name is the only message argument.
    setDiagMessage("msg.server.core.config.0016", service);
  }
}
