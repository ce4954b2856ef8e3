package com.sap.sdt.mc.clustermanager;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

/**
 * ClusterManagerCfgController
 */
public class ClusterManagerCfgController extends StandardCfgMigrationController {

  /** RCS information */
  public static final String RCSINFO =
      "$Id:";

}
