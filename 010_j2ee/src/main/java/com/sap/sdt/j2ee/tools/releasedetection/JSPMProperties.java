package com.sap.sdt.j2ee.tools.releasedetection;

import com.sap.sdt.trace.LoggerIF;

import java.io.File;

public class JSPMProperties extends VersionProperties implements JSPMConstantsIF {

  /**
   * Creates a new JSPMProperties instance.
   */
  public JSPMProperties(LoggerIF logger, String logId, File instanceJ2EEDir) {
    super(logger, logId, instanceJ2EEDir); 
  }

  
  
  /**
   * @return the directory which contains the instance specific jspm directory
   */
  protected File getJspmRootDir() {
    // getVersionCommandDir reports this directory even when the jar is found under deploy.
    return new File(getInstanceJ2eeDir(), JSPM_HOME_DIRECTORY_NAME);
  }
  
  
  /**
   * @return the directory which contains the jspm deploy directory
   */
  protected File getJspmDeployRootDir() {
    return new File(getJspmRootDir(), JSPM_DEPLOY_DIRECTORY_NAME);
  }

  
  /**
   * @return the lib directory contained jspm jar file for 
   * given JSPM directory
   */
  protected File getJspmLibDir(File rootDir) {
    final File libDir = new File(rootDir, JSPM_LIB_DIR);
    return libDir;
  }
  
  
  /**
   * @return the jspm jar file in the lib directory of the
   * given JSPM directory
   */
  protected File getJspmJar(File rootDir) {
    final File jarFile = new File(getJspmLibDir(rootDir), JSPM_JAR_FILE);
    return jarFile;
  }

  
  /**
   * @return path of jspm java archive
   */
  public File getJspmJar() {
    // JSPM/lib/sdt_jspm.jar is preferred, then JSPM/deploy/lib/sdt_jspm.jar. If neither exists,
    // the deploy path is returned and existsJSPMJar is false.
    File jarFile = getJspmJar(getJspmRootDir());
    if (!jarFile.exists()) {
      jarFile = getJspmJar(getJspmDeployRootDir());
    }
    
    return jarFile;
  }

  
  /**
   * @return the home directory for JSPM
   */
  public File getJspmHomeDir() {
    //begin with location in instance directory structure
    File jspmHome = getJspmRootDir();
    // Uses the same existence test as getJspmJar, so the home directory always matches the jar
    // location.
    File jarFile = getJspmJar(jspmHome);
    if (!jarFile.exists()) {
      jspmHome = getJspmDeployRootDir();
    }
    
    return jspmHome;
  }

  
  /**
   * @return any java archive which indicates existence
   * of JSPM
   */
  public boolean existsJSPMJar() {
    return getJspmJar().exists();
  }
  
  
  /**
   * @return class to run jspm from command line
   */
  public String getJspmMainClass() {
    return JSPM_MAIN_CLASS;
  }
  
  public String getVersionAction() {
    return "ACTION_VERSION";
  }
  
  public String getLogName() {
    // For example, logId "X1" gives "JSPM_ACTION_VERSION_X1".
    return "JSPM_"+getVersionAction()+"_"+logId;
  }
  
  
}
