package com.sap.sdt.util.misc;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * Exception that indicates that a Property couldn't be found in a property file.
 */
public class NoSuchPropertyException extends DiagException {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/misc/NoSuchPropertyException.java#1 $";

  /**
   * Construct a <code>NoSuchPropertyException</code> object.
   *
   * @param propFile Property file in which the specified key is missing.
   * @param key Key for which there is no property.
   */
  public NoSuchPropertyException(File propFile, String key) {
    // Passes the absolute path, so the message names the file independent of the working
    // directory. propFile must not be null.
    super(MsgIdConstants.MUTIL0005, new String[] { propFile.getAbsolutePath(), key });
  }
}
