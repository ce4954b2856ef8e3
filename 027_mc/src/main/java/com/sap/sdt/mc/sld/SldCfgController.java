/*
 * Declares a configuration migration controller that adds only a revision constant to
 * StandardCfgMigrationController.
 */
package com.sap.sdt.mc.sld;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

public class SldCfgController extends StandardCfgMigrationController {

  /** The revision string */
  public static final String RCSINFO = "$Id:";

}
