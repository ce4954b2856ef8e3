package com.sap.sdt.mc.applicationthreadmanager;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

/**
 * ApplicationThreadManagerCfgController
 */
public class ApplicationThreadManagerCfgController extends StandardCfgMigrationController {

  /** RCS information */
  public static final String RCSINFO =
      "$Id:";

}
