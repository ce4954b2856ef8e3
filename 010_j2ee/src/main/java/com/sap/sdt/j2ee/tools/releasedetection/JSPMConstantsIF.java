/*
 * Names the JSPM directory layout, launch class, command-line switches and output pattern that
 * JSPMProperties, JSPMProcessDetails and JSPMProcess combine to run JSPM in version mode.
 */
package com.sap.sdt.j2ee.tools.releasedetection;

/**
 * Interface that holds constants used by the JSPMDetector
 */
public interface JSPMConstantsIF extends VersionConstantsIF {
  
  /**
   * Must match the whole lowercased output, whose lines are joined without separators. Group 1
   * takes digits, dots and slashes after " release " up to a comma; "jspm release 7.01/12, x"
   * gives "7.01/12".
   */
  public static final String JSPM_VERSION_PATTERN = ".* release ([\\d\\./]+),.*";

  public static final String JSPM_HOME_DIRECTORY_NAME = "JSPM";
  
  public static final String JSPM_DEPLOY_DIRECTORY_NAME = "deploy";
  
  public static final String JSPM_MAIN_CLASS = "com.sap.sdt.jspm.main.Jspm";
  
  public static final String JSPM_VERSION_PARAM = "-v";
  
  public static final String JSPM_ROOTDIR_PARAM = "-rootdir";
  
  public static final String JSPM_LOGDIR_PARAM = "-logdir";
  
  public static final String JSPM_LIB_DIR = "lib";
  
  public static final String JSPM_JAR_FILE = "sdt_jspm.jar";

}
