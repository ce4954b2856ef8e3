package com.sap.sdt.tools.prof;

import com.sap.sdt.trace.LoggerIF;

import java.io.File;

/**
 * Factory creating profiles using the different profile implementations
 * contained in this package.
 *
 * This factory exists because not all profile types can be detected
 * autonomously simply based on a file name: An {@link InstanceProfileIF}
 * example is possibly not detected as such (although it is of a more
 * specific type).
 *
 *
 */
public interface ProfileFactoryIF
{

  /**
   * Creates an {@link InstanceProfileIF} instance for the given file.
   *
   * No check for instance profile file name validity is done.
   *
   * @param log         the {@link LoggerIF} to be used by the profile
   * @param file        the profile file to be managed by the profile
   *
   * @return the new profile
   *
   * @throws ProfileLoadException
   *         if the profile load caused an exception
   */
  InstanceProfileIF getInstanceProfile(LoggerIF log, File file)
    throws ProfileLoadException;

  /**
   * Creates an {@link InstanceProfileIF} instance for the given parameters.
   *
   * @param log         the {@link LoggerIF} to be used by the profile
   * @param sid         the system id of the instance profile
   * @param profileDir  the path to the instance profile
   * @param hostname    the hostname of the instance
   * @param instance    the instance number of the instance
   *
   * @return the new profile
   *
   * @throws InstanceProfileNotFoundException if the profile could not be loaded
   *
   */
  InstanceProfileIF getInstanceProfile(LoggerIF log, String sid, File profileDir, String hostname, String instance)
    throws InstanceProfileNotFoundException;


}
