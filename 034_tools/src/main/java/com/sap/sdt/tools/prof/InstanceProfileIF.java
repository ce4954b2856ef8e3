package com.sap.sdt.tools.prof;

import java.io.File;

/**
 * Profile representing a particular instance.
 *
 *
 */
public interface InstanceProfileIF extends ProfileIF
{

  /**
   * Convenience method for getHostname.
   *
   * @return the hostname for this instance
   */
  String getHostname();

  /**
   * getInstanceName.
   *
   * @return the instance name as specified in the profile
   */
  String getInstanceName();

  /**
   * getInstanceNumber.
   *
   * @return the two-digit instance number
   */
  String getInstanceNumber();

  /**
   * getGlobalHostname.
   *
   * @return the global hostname for this instance
   */
  String getGlobalHostname();

  /**
   * isOnGlobalHost.
   *
   * @return true if this instance is on the same host as the global host
   */
  boolean isOnGlobalHost();

  /**
   * Convenience method for DIR_CT_RUN.
   *
   * @return path to the run directory
   *
   * @throws NoSuchProfileParameterException
   *         if appropriate parameter is not found
   */
  File getCentralRunDir() throws NoSuchProfileParameterException;

  /**
   * Convenience method for DIR_EXECUTABLE.
   *
   * @return path to the executable directory
   *
   * @throws NoSuchProfileParameterException
   *         if appropriate parameter is not found
   */
  File getExecutableDir() throws NoSuchProfileParameterException;

}
