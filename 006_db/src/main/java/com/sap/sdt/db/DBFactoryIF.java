package com.sap.sdt.db;

import com.sap.sdt.util.diag.SDTFileNotFoundException;

import java.io.File;

/**
 * Database factory as seen by the DMT callers: it knows which jar files a DMT process needs on its
 * class path for the database (the DMT jar, the JDBC driver jars and additional jars).
 */
public interface DBFactoryIF {

  /**
   * Get the list of DMT + driver + additional jar files necessary for this factory. The order of
   * the list is DMT, driver, additional jar files.
   *
   * @param libDir the DMT library directory
   * @param driverJarFiles the driver jar files, all of which will be in the class path
   * @param secLibDir the security library directory
   * @return the jar files of the class path
   * @exception SDTFileNotFoundException if a jar file can not be found
   */
  public File[] getClassPath(File libDir, File[] driverJarFiles, File secLibDir)
      throws SDTFileNotFoundException;
}
