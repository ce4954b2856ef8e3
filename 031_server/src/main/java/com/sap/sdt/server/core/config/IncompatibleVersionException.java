package com.sap.sdt.server.core.config;

import com.sap.sdt.util.vers.VersionIF;

/**
 * Component has a incompatible version.
 *
 */
public class IncompatibleVersionException extends ConfigException {
	private static final long serialVersionUID = 6995032577423652642L;

	/**
   * Constructor.
   *
   * @param name String - name of the component
   * @param version VersionIF - version of the component
   * @param min VersionIF - lowest compatible version
   * @param max VersionIF - highest compatible version
   */
  IncompatibleVersionException(String name, VersionIF version, VersionIF min, VersionIF max) {
    // The argument order is fixed by the message: component name, actual version, lowest
    // compatible version, then highest compatible version.
    String[] args = new String[4];
    args[0] = name;
    args[1] = version.toString();
    args[2] = min.toString();
    args[3] = max.toString();
    setDiagMessage("msg.server.core.config.0018", args);
  }
}
