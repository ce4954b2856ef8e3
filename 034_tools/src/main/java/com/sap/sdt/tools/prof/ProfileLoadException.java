package com.sap.sdt.tools.prof;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * An <code>Exception</code> indicating a problem reading a profile file.
 *
 *
 */
public class ProfileLoadException extends ProfileException
{


  /**
   * @param file the file that could not be loaded
   * @param cause the {@link DiagException} that is the primary cause
   */
  ProfileLoadException(File file, DiagException cause) {

    // Only the file path goes into the message; the reason is carried by the cause.
    super(MPROF_E002, new String[] { file.getAbsolutePath() }, cause);

  }

}
