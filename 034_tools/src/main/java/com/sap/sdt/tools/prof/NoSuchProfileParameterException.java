package com.sap.sdt.tools.prof;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * An <code>ProfileException</code> indicating a problem locating a requested
 * profile parameter.
 *
 *
 */
public class NoSuchProfileParameterException extends ProfileException
{

  /**
   * @param file the file being read
   * @param parameter the name of the requested parameter
   * @param cause the {@link DiagException} that is the primary cause
   */
  NoSuchProfileParameterException(File file, String parameter, DiagException cause) {

    // The file must be non-null: its absolute path is taken here, ahead of the parameter name.
    super(MPROF_E003, new String[] { file.getAbsolutePath(), parameter }, cause);

  }

}
