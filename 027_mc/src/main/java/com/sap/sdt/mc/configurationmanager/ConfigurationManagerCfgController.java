package com.sap.sdt.mc.configurationmanager;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

/**
 * ConfigurationManagerCfgController
 */
public class ConfigurationManagerCfgController extends StandardCfgMigrationController {

  /** RCS information */
  public static final String RCSINFO =
      "$Id:";

}
