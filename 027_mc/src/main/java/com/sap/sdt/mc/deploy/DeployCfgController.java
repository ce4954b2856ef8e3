package com.sap.sdt.mc.deploy;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

/**
 * DeployCfgController
 */
public class DeployCfgController extends StandardCfgMigrationController {

  /** RCS information */
  public static final String RCSINFO =
      "$Id:";

}
