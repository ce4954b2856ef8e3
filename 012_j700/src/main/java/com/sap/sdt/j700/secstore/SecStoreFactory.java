package com.sap.sdt.j700.secstore;

import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.dyn.LoadingException;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.secstore.AbstractSecStoreFactory;
import com.sap.sdt.util.secstore.SecStoreFSIF;
import com.sap.sdt.util.secstore.SecStoreFactoryIF;

import java.io.File;

/**
 * Secure storage factory for this release; it supplies the fixed jar list that getStaticJarFiles
 * returns.
 */
public class SecStoreFactory extends AbstractSecStoreFactory
		implements SecStoreFactoryIF {

	/**
	 * The directory, where the lib folder that contains the jars should be placed..
	 */
	public static final String LIB_DIR = "./lib/645/";

	/**
	 * The name of the jar from the secure storage.
	 */
	public static final String SEC_JAR_FILE = "tc_sec_secstorefs.jar";
	
	/**
	 * The name of the jar from the secure exceptions.
	 */
	public static final String EXC_JAR_FILE = "exception.jar";
	
	/**
	 * The name of the jar from the secure logging.
	 */
	public static final String LOG_JAR_FILE = "logging.jar";
	
	/**
	 * The name of the jdbc driver implementation for the usage types library.
	 */
	public static final String SQL_JAR_FILE = "opensqlsta.jar";
  
  
	/**
	 * The list of jar files which should be added to the classpath.
	 */
	private static final String[] JAR_FILES = new String[] { 
			LIB_DIR + SecStoreFactory.SEC_JAR_FILE,
			LIB_DIR + SecStoreFactory.EXC_JAR_FILE,
			LIB_DIR + SecStoreFactory.LOG_JAR_FILE,
			LIB_DIR + SecStoreFactory.SQL_JAR_FILE};


  	/**
	 * Returns a <code>SecureStorageFS</code> object for accessing secure storage
	 * of the engine.
	 * 
	 * @param libDirName
	 *            the directory, where java jar files to be added to the classpath can be found
	 * @return the secure storage file access object
	 * 
	 * @throws LoadingException
	 *             in case of problems with loading
	 */
	public SecStoreFSIF getSecStoreFS(final String libDirName)
			throws LoadingException, SDTFileNotFoundException {
		// Builds a class loader from the jars found for libDirName and wraps the secure storage
		// access in this release's wrapper. A failure to load surfaces as LoadingException, and a
		// missing file as SDTFileNotFoundException.
		return new SecStoreFS700Wrapper(getClassLoader(getJarFiles(libDirName)));
	}
	
  /**
   * Returns the list of jar files to be used by this release.
   *
   * @return the array with JAR files
   */
  protected File[] getStaticJarFiles() {
    // The paths are relative to the working directory. For example, LIB_DIR + "exception.jar"
    // gives "./lib/645/exception.jar". The list order is SEC, EXC, LOG, SQL.
    return ClassPathHelper.toFileArray( JAR_FILES );
  }
}
