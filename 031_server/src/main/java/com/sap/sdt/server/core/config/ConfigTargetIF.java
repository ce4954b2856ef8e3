package com.sap.sdt.server.core.config;

/**
 * Interface to be implemented by all configurable elements.
 *
 */
public interface ConfigTargetIF {

  /**
   * Processes the given configuration information.
   *
   * @param location Location
   *
   * @throws ConfigException
   */
  public void configure(Location location) throws ConfigException;

  /**
   * Process command line arguments.
   *
   * @param args String[]
   *
   * @throws ConfigException
   */
  public void revise(String[] args) throws ConfigException;
}
