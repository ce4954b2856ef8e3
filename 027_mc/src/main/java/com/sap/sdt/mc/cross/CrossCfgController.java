package com.sap.sdt.mc.cross;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

/**
 * CrossCfgController
 */
public class CrossCfgController extends StandardCfgMigrationController {

  /** RCS information */
  public static final String RCSINFO =
      "$Id:";

}
