package com.sap.sdt.server.core.config;

/**
 * Interface to be implemented by the classes handling the configuration
 * of SDTServer components.
 *
 */
public interface ConfiguratorIF {
  /**
   * Processes the configuration data referred by the given location.
   *
   * @param target ConfigTargetIF
   * @param location Location
   *
   * @throws ConfigException
   */
  public void configure(ConfigTargetIF target, Location location) throws ConfigException;

  /**
   * Process command line arguments.
   *
   * @param target ConfigTargetIF
   * @param args String[]
   *
   * @throws ConfigException
   */
  public void revise(ConfigTargetIF target, String args[]) throws ConfigException;
}
