package com.sap.sdt.j2ee.tools.upgradecfgextract;

/**
 * Factory for creating extraction tool instances
 */
public interface UpgradeCfgExtractionFactoryIF {
  
  /**
   * Creates an instance of the extraction tool
   */
  public UpgradeCfgExtractionControllerIF getUpgradeExtractionController();

}
