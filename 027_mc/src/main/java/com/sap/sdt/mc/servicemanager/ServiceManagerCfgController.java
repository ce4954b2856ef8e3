/*
 * Declares a configuration migration controller that adds only a revision constant to the
 * inherited StandardCfgMigrationController.
 */
package com.sap.sdt.mc.servicemanager;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

public class ServiceManagerCfgController extends StandardCfgMigrationController {

  /** The revision string */
  public static final String RCSINFO = "$Id:";

}
