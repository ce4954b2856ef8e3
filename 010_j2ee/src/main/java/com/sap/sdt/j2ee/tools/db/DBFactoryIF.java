package com.sap.sdt.j2ee.tools.db;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDTFileNotFoundException;

import java.io.File;

/**
 * Factory for database-related utilities, including the undeploy dbcontent
 * functionality.
 *
 */
public interface DBFactoryIF extends com.sap.sdt.db.DBFactoryIF {

  /**
   * RCS info.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/db/DBFactoryIF.java#1 $";


  /**
   * Get the list of DMT + driver + additional jar files necessary for this
   * factory. The order of the list is DMT, driver, addl jar files.
   *
   * @param libDir
   *          The DMT library directory
   * @param driverJarFiles
   *          The driver jar files. Should not be null. All of these jars will
   *          be in the class path.
   * @return The set of driver + addl jar files
   * @exception SDTFileNotFoundException
   *     if jar file can not be found
   */
  public File[] getClassPath(File libDir, File[] driverJarFiles)
      throws SDTFileNotFoundException;

  /**
   * Get the list of DMT + driver + additional jar files necessary for this
   * factory. The order of the list is DMT, driver, addl jar files.
   *
   * @param libDir
   *          The DMT library directory
   * @param driverJarFiles
   *          The driver jar files. Should not be null. All of these jars will
   *          be in the class path.
   * @param secLibDir
   *          The security library directory
   * @return The set of driver + addl jar files
   * @exception SDTFileNotFoundException
   *     if a jar file can not be found
   */
  public File[] getClassPath(File libDir, File[] driverJarFiles,
      File secLibDir) throws SDTFileNotFoundException;

  /**
   * Create a DBContentUtil.
   *
   * @param logger
   *          The logger
   * @return A DBContentUtil
   * @exception DBContentUndeployException
   *          if class cannot be created
   */
  public DBContentUtil createDBContentUtil(LoggerIF logger)
      throws DBContentUndeployException;

} // DBFactoryIF
