package com.sap.sdt.j2ee.tools.db;

import com.sap.sdt.util.diag.SDTFileNotFoundException;

import java.io.File;

/**
 * Base implementation of a database factory that assembles the DMT class path.
 *
 */
public abstract class AbstractDBFactory implements DBFactoryIF {

  /**
   * RCS info.
   */
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/db/AbstractDBFactory.java#1 $";

  /**
   * Get the DMT jars, excluding the actual DMT jar.
   *
   * @return The list of jars, not including the DMT jars. Never null.
   */
  protected String[] getDMTLibraries() {
    // A new array is built on each call, so callers may change it; getClassPath resolves these
    // names against the library directory.
    return new String[]{"sap.com~tc~dd~db~dictionarydatabase~implDictionaryDatabase.jar",
        "sap.com~tc~bl~opensql~implStandalone.jar", "sap.com~tc~sec~secstorefs~java~core.jar",
        "sap.com~tc~bl~jkernel_dummy~frame_dummy.jar", "sap.com~tc~exception~impl.jar",
        "sap.com~tc~logging~java~impl.jar", "jperflib.jar",
        "sap.com~tc~bl~jkernel_util.jar", "sap.com~tc~antlr~antlr.jar",
        "sap.com~tc~bl~cache_api~impl.jar"};
  }

  /**
   * Get the class path without a security library directory.
   *
   * @param libDir
   *          The library directory
   * @param driverJarFiles
   *          The driver jar files
   * @return The list of jars, including the DMT jars. Never null.
   * @exception SDTFileNotFoundException
   *     if jars can not be found
   */
  public File[] getClassPath(File libDir, File[] driverJarFiles)
      throws SDTFileNotFoundException {
    // A null security library directory is passed on to getAdditionalJarFiles as given.
    return getClassPath(libDir, driverJarFiles, null);
  } // getClassPath

  /**
   * Get the class path.
   *
   * @param libDir
   *          The library directory
   * @param driverJarFiles
   *          The driver jar files
   * @param secLibDir
   *          The security library directory
   * @return The list of jars, including the DMT jars. Never null.
   * @exception SDTFileNotFoundException
   *     if jar files can not be found
   */
  public File[] getClassPath(File libDir, File[] driverJarFiles, File secLibDir)
      throws SDTFileNotFoundException {
    // The array is sized up front, so driverJarFiles must not be null. For example, 2 driver jars,
    // 1 additional jar and 10 DMT libraries give 1 + 2 + 1 + 10 = 14 entries.
    File[] addlJarFiles = getAdditionalJarFiles(secLibDir);
    String[] dmtJars = getDMTLibraries();
    File[] classPath = new File[1 + driverJarFiles.length
        + addlJarFiles.length + dmtJars.length];

    int index = 0;

    // The DMT jar always comes first, followed by the driver jars, the DMT libraries and the
    // additional jars.
    File dmtJarFile = new File(libDir, getDMTJarFileName());
    classPath[index++] = dmtJarFile;

    // add the driver files
    for (int i = 0; i < driverJarFiles.length; i++) {
      classPath[index++] = driverJarFiles[i];
    }

    // add the dmt jars
    for (int i = 0; i < dmtJars.length; i++) {
      File jarFile = new File(libDir, dmtJars[i]);
      classPath[index++] = jarFile;
    }

    // add the additional jar files
    for (int i = 0; i < addlJarFiles.length; i++) {
      classPath[index++] = addlJarFiles[i];
    }

    return classPath;
  } // getClassPath

  /**
   * Get additional jar files for this factory.
   *
   * @param dir
   *          The security library directory, or null if unknown/not relevant
   * @return The additional jar files. Never returns null.
   * @exception SDTFileNotFoundException
   *     if a jar file can not be found
   */
  protected abstract File[] getAdditionalJarFiles(File dir)
      throws SDTFileNotFoundException;

  /**
   * Get the DMT Jar file name
   *
   * @return The DMT JAR file name. Never returns null.
   */
  protected String getDMTJarFileName() {
    return "sdt_dmt.jar";
  }

  /**
   * Get the DMT jar files
   *
   * @return The jar file names. Never returns null.
   */
  protected abstract String[] getDMTJars();

} // AbstractDBFactory
