package com.sap.sdt.ucp.aserv.admin;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.aserv.exception.ApplPackException;

/**
 * This is the interface for loading and reading a configuration file.
 * Additionally, reading the configuration file changes depending on the 
 * list of applications already deployed.<br>
 * For each application in the current upgrade list a product specific 
 * configuration file is read and appended to the data of the original 
 * configuration file.
 */
public interface AppendConfigFileReaderIF {
  
  /**
   * Default extension added to base names when a reader builds file names; the abstract reader
   * returns it from getExtension().
   */
  String XML_FILE_EXTENSION = ".xml";

  /**
   * Loads the original configuration file and appends the data of the 
   * product specific configuration files.
   *
   * @param upgradeList the current application upgrade list
   *
   * @throws ApplPackException if at least one configuration file could 
   *    not be loaded
   */
  void load(ApplUpgradeListIF upgradeList) throws ApplPackException;
    
  /**
   * Retrieves the absolute path name of the configuration file.
   *
   * @return the absolute path name of the configuration file
   */
  String getConfigFilePath();
  
  /**
   * Getter method for the logger object used by this object.
   * @return logger interface
   */
  LoggerIF getLogger();
  
  /**
   * Setter method for the logger object used by this object.
   * @param logger interface containing current settings
   */
  void setLogger(LoggerIF logger);
}
