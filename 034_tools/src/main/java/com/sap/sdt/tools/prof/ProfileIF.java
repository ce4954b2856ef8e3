package com.sap.sdt.tools.prof;

import java.io.File;

/**
 * A profile stores name-value pairs as profile parameters.
 *
 *
 */
public interface ProfileIF
{

  /**
   * Returns the file this profile is based on.
   *
   * @return the file this profile is based on
   */
  File getFile();

  /**
   * Convenience method.
   *
   * @return the parent directory of this profile's file
   */
  File getProfileDir();

  /**
   * Reads and processes the profile file.
   *
   * @throws ProfileLoadException  if profile cannot be loaded
   *
   * @see com.sap.sdt.tools.prof.ProfileLoadException
   */
  void load() throws ProfileLoadException;

  /**
   * Indicates if this profile contains the specified parameter.
   *
   * @param name the name of the parameter
   *
   * @return true if the parameter is found, otherwise false
   */
  boolean hasParameter(String name);

  /**
   * Returns the named parameter the profile represents.
   *
   * @param name the name of the parameter
   *
   * @return the value of the requested parameter
   *
   * @throws NoSuchProfileParameterException if the parameter does not exist
   */
  String getParameter(String name) throws NoSuchProfileParameterException;

  /**
   * Sets the named parameter to the supplied value.
   *
   * @param name the name of the parameter
   * @param value the value to assign to the parameter
   *
   * @throws ProfileParameterSetException if the parameter cannot be set
   * @throws ProfileLoadException  if profile cannot be loaded
   */
  void setParameter(String name, String value) throws ProfileParameterSetException, ProfileLoadException;

  /**
   * Return the System Id of the SAP System this profile refers to.
   *
   * @return the System Id
   */
  String getSystemId();

  /**
   * Indicates if the file represented by this profile can be written.
   *
   * @return true if this profile can be updated
   */
  boolean canWrite();

  /**
   * Checks that the file represented by this profile can be written.
   *
   * @throws ProfileNotWritableException if profile is not writable
   */
  void checkCanWrite() throws ProfileNotWritableException;

}
