package com.sap.sdt.mc.dsr;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

/**
 * DsrCfgController
 */
public class DsrCfgController extends StandardCfgMigrationController {

  /** RCS information */
  public static final String RCSINFO =
      "$Id:";

}
