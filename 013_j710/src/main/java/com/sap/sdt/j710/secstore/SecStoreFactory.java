package com.sap.sdt.j710.secstore;

import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.dyn.LoadingException;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.secstore.AbstractSecStoreFactory;
import com.sap.sdt.util.secstore.SecStoreFSIF;
import com.sap.sdt.util.secstore.SecStoreFactoryIF;

import java.io.File;

/**
 * Factory for a secure storage filesystem instance.
 * <br>
 * Specific values for a J2EE engine 7.1 are used.
 */
public class SecStoreFactory extends AbstractSecStoreFactory implements SecStoreFactoryIF {

  /**
   * Relative path to the library directory.
   */
  public static final String LIB_DIR = "./lib/";

  /**
   * Name of J2EE engine 7.1 security archive.
   */
  public static final String SEC_JAR_FILE = "sap.com~tc~sec~secstorefs~java~core.jar";

  /**
   * Name of J2EE engine 7.1 exception archive.
   */
  public static final String EXC_JAR_FILE = "sap.com~tc~exception~impl.jar";

  /**
   * Name of J2EE engine 7.1 logging archive.
   */
  public static final String LOG_JAR_FILE = "sap.com~tc~logging~java~impl.jar";

  /**
   * Name of J2EE engine 7.1 opensql archive.
   */
  public static final String SQL_JAR_FILE = "sap.com~tc~bl~opensql~implStandalone.jar";

  /**
   * Required *.jar files for using the secure storage.
   */
  private static final String[] JAR_FILES = new String[]{
    LIB_DIR + SEC_JAR_FILE,
    LIB_DIR + EXC_JAR_FILE,
    LIB_DIR + LOG_JAR_FILE,
    LIB_DIR + SQL_JAR_FILE
  };

  /**
   * Initialize a secure storage filesystem and return its reference.
   * The related classloader is created from the archives needed.
   *
   * @param libDirName  name of the library directory
   * @return secure storage filesystem reference
   * @throws LoadingException indicates an error in loading of necessary classes
   * @throws SDTFileNotFoundException a required file could not be found.
   */
  public SecStoreFSIF getSecStoreFS (String libDirName)
    throws LoadingException, SDTFileNotFoundException {
    // Every call creates a fresh class loader and wrapper from the archives found for libDirName,
    // so loaded classes are not shared between calls.
    return new SecStoreFS710Wrapper(getClassLoader(getJarFiles(libDirName)));
  }

  /**
   * Returns an Array of the static Jar files as defined by <code>JAR_FILES</code>.
   *
   * @return static Jar files.
   */
  protected File[] getStaticJarFiles() {
    // The four paths are relative, e.g. "./lib/" + SEC_JAR_FILE, so where they point depends on
    // the current working directory rather than on libDirName.
    return ClassPathHelper.toFileArray(JAR_FILES);
  }
}
