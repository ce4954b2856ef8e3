package com.sap.sdt.mc.configuration;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

/**
 * ConfigurationCfgController
 */
public class ConfigurationCfgController extends StandardCfgMigrationController {

  /** RCS information */
  public static final String RCSINFO =
      "$Id:";

}
