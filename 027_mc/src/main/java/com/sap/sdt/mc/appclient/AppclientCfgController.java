package com.sap.sdt.mc.appclient;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

/**
 * AppclientCfgController
 */
public class AppclientCfgController extends StandardCfgMigrationController {

  /** RCS information */
  public static final String RCSINFO =
      "$Id:";

}
