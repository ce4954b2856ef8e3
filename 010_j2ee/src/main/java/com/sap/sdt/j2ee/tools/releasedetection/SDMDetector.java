package com.sap.sdt.j2ee.tools.releasedetection;

import java.io.File;

/**
 * Detects SDM existence regarding input information.
 * 
 */
public class SDMDetector {
  // path to the SDM program directory, relative to the instance root directory
  protected static final String SDM_HOME_DIRECTORY_NAME = "SDM/program";

  // information about log file for main process
  protected String logId = null;

  /**
   * SAP instance root directory with SDM
   */
  protected File instanceRootDir;

  /**
   * Ctor.
   * 
   * @param logId
   *          String log identifier
   * @param instanceRootDir
   *          root directory of SAP instance
   */
  public SDMDetector(String logId, File instanceRootDir) {
    this.logId = logId;
    this.instanceRootDir = instanceRootDir;
  }

  /**
   * Gets SAP instance directory
   * 
   * @return SAP instance directory
   */
  protected File getInstanceDir() {
    return instanceRootDir;
  }

  /**
   * Gets the SDM root directory
   * 
   * @return the file object of SDM root directory, whether or not it exists
   */
  protected File getSdmRootDir() {
    // Built from the instance root on every call, e.g. root "/inst" gives "/inst/SDM/program". The
    // result may point to a path that does not exist.
    return new File(getInstanceDir(), SDM_HOME_DIRECTORY_NAME);
  }

  /**
   * Checks if SDM installation is present.
   * 
   * @return boolean true if SDM exists, otherwise false
   */
  public boolean existsSDM() {
    // Only presence is checked. Any file or directory at that path counts as an SDM installation.
    return getSdmRootDir().exists();
  }
}
