package com.sap.sdt.mc.adminadapter;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

/**
 * AdminAdapterCfgController
 */
public class AdminAdapterCfgController extends StandardCfgMigrationController {

  /** RCS information */
  public static final String RCSINFO =
      "$Id:";

}
