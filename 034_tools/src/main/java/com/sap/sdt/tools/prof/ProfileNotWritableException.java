package com.sap.sdt.tools.prof;

import java.io.File;

/**
 * An <code>ProfileException</code> indicating that a profile file cannot be
 * written.
 *
 *
 */
public class ProfileNotWritableException extends ProfileException
{

  /**
   * @param file the profile file that is not writable
   */
  ProfileNotWritableException(File file) {

    // E010 receives only the file path.
    super(MPROF_E010, new String[] { file.getAbsolutePath() });

  }

}
