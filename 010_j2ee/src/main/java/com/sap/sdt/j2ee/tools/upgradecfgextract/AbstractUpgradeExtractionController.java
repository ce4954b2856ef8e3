package com.sap.sdt.j2ee.tools.upgradecfgextract;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;

  /**
   * Keeps the logger for the extraction tool of the upgrade configuration files.
   */
public abstract class AbstractUpgradeExtractionController implements UpgradeCfgExtractionControllerIF, ExtractionTracerIF{
  
  /** The logger */
  protected LoggerIF log = new NullLogger();
  
  public LoggerIF getLogger() {
    return log;
  }

  public void setLogger(LoggerIF logger) {
    // Replaces the default NullLogger. Passing null leaves the controller without a logger.
    log = logger;
  }

}
