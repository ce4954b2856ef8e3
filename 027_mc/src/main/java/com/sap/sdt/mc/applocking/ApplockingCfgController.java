package com.sap.sdt.mc.applocking;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

/**
 * ApplockingCfgController
 */
public class ApplockingCfgController extends StandardCfgMigrationController {

  /** RCS information */
  public static final String RCSINFO =
      "$Id: ";

}
