package com.sap.sdt.mc.destinations;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

/**
 * DesctinationsCfgController
 */
public class DesctinationsCfgController extends StandardCfgMigrationController {

  /** RCS information */
  public static final String RCSINFO =
      "$Id:";

}
