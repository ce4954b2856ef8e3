package com.sap.sdt.tools.prof;

import com.sap.sdt.util.diag.DiagException;

/**
 * An <code>Exception</code> indicating a problem reading a parameter from a
 * default profile for a specific executable.
 *
 *
 */
public class NoSuchDefaultParameterException extends ProfileException
{

  /**
   * @param name the name of the executable (without extension)
   * @param parameter the name of the requested parameter
   * @param cause the {@link DiagException} that is the primary cause
   */
  NoSuchDefaultParameterException(String name, String parameter, DiagException cause) {

    // The name is the tool name rather than a file path. E009 receives it first, then the
    // parameter.
    super(MPROF_E009, new String[] { name, parameter }, cause);

  }


}
