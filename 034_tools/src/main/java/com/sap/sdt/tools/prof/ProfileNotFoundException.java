package com.sap.sdt.tools.prof;

import java.io.File;
import java.util.regex.Pattern;

/**
 * An <code>ProfileException</code> indicating that no profile file in a
 * profile directory matches the requested name pattern.
 *
 *
 */
public class ProfileNotFoundException extends ProfileException
{

  /**
   * @param pattern the file name pattern no profile matched
   * @param profileDir the profile directory that was searched
   */
  ProfileNotFoundException(Pattern pattern, File profileDir) {

    // E004 receives the pattern and the searched directory, in that order.
    super(MPROF_E004, new String[] { pattern.pattern(), profileDir.getAbsolutePath() });

  }

}
