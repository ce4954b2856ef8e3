package com.sap.sdt.j630.secstore;

import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.dyn.LoadingException;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.secstore.AbstractSecStoreFactory;
import com.sap.sdt.util.secstore.SecStoreFSIF;
import com.sap.sdt.util.secstore.SecStoreFactoryIF;

import java.io.File;

/**
 * Implementation of the SecStoreFactoryIF
 */
public class SecStoreFactory extends AbstractSecStoreFactory implements SecStoreFactoryIF {

  /** RCS Data */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/secstore/SecStoreFactory.java#1 $";
  /**
   * Directory containing the jar files
   */
  public static final String LIB_DIR = "./lib/630/";

  /**
   * Jar file tc_sec_secstorefs.jar for accessing local secure store via
   * secure store filestore
   */
  public static final String SEC_JAR_FILE = "tc_sec_secstorefs.jar";
  /**
   * Jar file exception.jar containing additional classes
   */
  public static final String EXC_JAR_FILE = "exception.jar";
  /**
   * Jar file logging.jar containing additional classes
   */
  public static final String LOG_JAR_FILE = "logging.jar";
  /**
   * Jar file opensqlsta.jar containing additional classes
   */
  public static final String SQL_JAR_FILE = "opensqlsta.jar";

  // --------------------------------------------------------------------
  // private variable definitions

  /** all needed files for accessing filebased secure store */
  private static final String[] JAR_FILES = {
      LIB_DIR + SEC_JAR_FILE,
      LIB_DIR + EXC_JAR_FILE,
      LIB_DIR + LOG_JAR_FILE,
      LIB_DIR + SQL_JAR_FILE
  };

  /**
   * Creates the wrapper for the SecStoreFS.
   * @param libDirName the name of the library directory
   * @return the wrapper for the SecStoreFS
   * @throws LoadingException if there were problems to load some classes
   * @throws SDTFileNotFoundException if a jar file could not be found
   */
  //$JL-EXC$
  public SecStoreFSIF getSecStoreFS(String libDirName) throws LoadingException,
                                                              SDTFileNotFoundException {
    // A LoadingException from the wrapper constructor reaches the caller unchanged, as does
    // SDTFileNotFoundException from collecting the jar files.
    return new SecStoreFS630Wrapper(getClassLoader(getJarFiles(libDirName)));
  }

  //$JL-EXC$
  protected File[] getStaticJarFiles() {
    // These paths are relative, such as ./lib/630/logging.jar, so they resolve against the working
    // directory of the running process.
    return ClassPathHelper.toFileArray(JAR_FILES);
  }
}
