package com.sap.sdt.mc.dbpool;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

/**
 * DbpoolCfgController
 */
public class DbpoolCfgController extends StandardCfgMigrationController {

  /** RCS information */
  public static final String RCSINFO =
      "$Id:";

}
