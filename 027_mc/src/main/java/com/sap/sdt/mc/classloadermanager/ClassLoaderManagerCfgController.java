package com.sap.sdt.mc.classloadermanager;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

/**
 * ClassLoaderManagerCfgController
 */
public class ClassLoaderManagerCfgController extends StandardCfgMigrationController {

  /** RCS information */
  public static final String RCSINFO =
      "$Id:";

}
