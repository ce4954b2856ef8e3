/*
 * Loads a base configuration file once and then appends extra per-product files from the same
 * directory. load(upgradeList) runs the subclass load() on the base file and logs it. It then
 * takes product codes from the upgrade list: the existing ones, or all of them when
 * isAllConfigurations() returns true. For each code it builds up to two candidate files and hands
 * the ones that exist to the subclass append(). The logger must be set through setLogger before
 * load, because load and getProductConfigFiles call it without a null check.
 */
package com.sap.sdt.ucp.aserv.admin;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.aserv.exception.ApplPackException;
import com.sap.sdt.util.comp.ApplCode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

abstract public class AbstractAppendConfigFileReader 
    implements AppendConfigFileReaderIF, MsgIdConstants {
     
  protected SdtFile configFile = null;
  protected String configFileName = null;
  protected File configFileDir = null;
  protected LoggerIF logger = null;
  private boolean loaded = false;
  
  
  /**
   * Directory and base name come from the given file, so product files are looked up beside it.
   */
  public AbstractAppendConfigFileReader(SdtFile configFile) {
    this.configFile = configFile;
    this.configFileDir = configFile.getParentFile();
    this.configFileName = configFile.getNameOnly();
  }

  /**
   * The path is built as dir/name + getExtension(); because the constructor calls this overridable
   * method, an override runs before the subclass's own fields are initialized.
   */
  public AbstractAppendConfigFileReader(File configDir, String configFileName) {
    this.configFileDir = configDir;
    this.configFileName = configFileName;
    this.configFile = new SdtFile(configFileDir, configFileName + getExtension());
  }

  /**
   * Hook for subclasses: returning true widens appendProductConfigFiles from existing product
   * codes to all product codes.
   */
  protected boolean isAllConfigurations(){
    return false;
  }
  
  /**
   * Checks two names derived from the base name: the product file first, then its version file,
   * and that is also the order they are appended in. Missing files are skipped, so the list may
   * hold 0, 1 or 2 files.
   */
  protected List<SdtFile> getProductConfigFiles(ApplCode appCode) {
    List<SdtFile> configFiles = new ArrayList<SdtFile>();
    String appFileName = appCode.getApplConfigFile(this.configFileName) + getExtension();
    SdtFile appConfigFile = new SdtFile(this. configFileDir, appFileName);
    if (appConfigFile.exists()){
      configFiles.add(appConfigFile);
      logger.info(getClass(),"msg.ucp.aserv.data.0011",appConfigFile.getAbsolutePath(),appCode.getName());
    }
    
    appFileName = appCode.getApplConfigVersionFile(this.configFileName) + getExtension();
    appConfigFile = new SdtFile(this. configFileDir, appFileName);
    if (appConfigFile.exists()){
      configFiles.add(appConfigFile);
      logger.info(getClass(),"msg.ucp.aserv.data.0011",appConfigFile.getAbsolutePath(),appCode.getName());
    }
    return configFiles;
  }
  
  public void load(ApplUpgradeListIF upgradeList) throws ApplPackException {
   
    // After one complete run, later calls do nothing, even with a different upgrade list.
    if (!loaded) {
      load(); // load original product specific file
      logger.info(getClass(), "msg.ucp.aserv.data.0009", getConfigFilePath());
        
      // With a null list only the base file is loaded, and the reader still counts as loaded.
      if (upgradeList != null)
        appendProductConfigFiles(upgradeList);
      
      // Set only after every step succeeds, so an exception leaves the flag false and a later call
      // starts again from load().
      loaded = true;
    }
  }
  
  protected void appendProductConfigFiles(ApplUpgradeListIF upgradeList) throws ApplPackException {
    Collection appls = upgradeList.getExistingProductCodes();
    if (isAllConfigurations()) {
      appls = upgradeList.getAllProductCodes();
    }
    // Elements of the raw collection are cast to ApplCode; any other element type throws
    // ClassCastException.
    for (Iterator it = appls.iterator(); it.hasNext();) {
      ApplCode appCode = (ApplCode)it.next();
      List filesToAppend = getProductConfigFiles(appCode);
      appendFiles(filesToAppend);
    }
  }
    
  protected void appendFiles(List filesToAppend) throws ApplPackException {
    // An exception from append stops the loop; files appended before it stay applied.
    for (int j=0; j<filesToAppend.size(); j++) {
      SdtFile fileToAppend = (SdtFile)filesToAppend.get(j);
      append(fileToAppend); // append additional configuration file
      logger.info(getClass(), "msg.ucp.aserv.data.0008", fileToAppend.getAbsolutePath());
    }
  }

  
  
  abstract protected void load() throws ApplPackException;
  
  abstract protected void append(SdtFile fileToAppend) throws ApplPackException;
  
  public LoggerIF getLogger() {
    return this.logger;
  }
  
  public void setLogger(LoggerIF logger) {
    this.logger = logger;
  }

  /**
   * Returns the literal text "null" rather than a null reference when no file is set.
   */
  public String getConfigFilePath() {
    return configFile == null ? "null" : configFile.getAbsolutePath();
  }

  public String getExtension() {
    return XML_FILE_EXTENSION;
  }
}
