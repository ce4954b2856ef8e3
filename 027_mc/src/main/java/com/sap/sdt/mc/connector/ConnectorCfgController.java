package com.sap.sdt.mc.connector;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

/**
 * ConnectorCfgController
 */
public class ConnectorCfgController extends StandardCfgMigrationController {

  /** RCS information */
  public static final String RCSINFO =
      "$Id:";

}
