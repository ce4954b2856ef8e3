package com.sap.sdt.tools.prof;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * An <code>ProfileException</code> indicating a problem setting a profile
 * parameter in a profile file.
 *
 *
 */
public class ProfileParameterSetException extends ProfileException
{

  /**
   * @param file the profile file being changed
   * @param name the name of the parameter
   * @param value the value that could not be set
   * @param cause the {@link DiagException} that is the primary cause
   */
  ProfileParameterSetException(File file, String name, String value, DiagException cause) {

    // E005 receives the file path, the parameter name and the value, in that order.
    super(MPROF_E005, new String[] { file.getAbsolutePath(), name, value }, cause);

  }

}
