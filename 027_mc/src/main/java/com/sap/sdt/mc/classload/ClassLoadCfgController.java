package com.sap.sdt.mc.classload;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

/**
 * ClassLoadCfgController
 */
public class ClassLoadCfgController extends StandardCfgMigrationController {

  /** RCS information */
  public static final String RCSINFO =
      "$Id:";

}
