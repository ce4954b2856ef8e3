package com.sap.sdt.mc.basicadmin;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

/**
 * BasicAdminCfgController
 */
public class BasicAdminCfgController extends StandardCfgMigrationController {

  /** RCS information */
  public static final String RCSINFO =
      "$Id:";

}
