/*
 * Declares a delegation migration controller that adds only a revision constant to
 * StandardDelegationMigrationController.
 */
package com.sap.sdt.mc.servlet_jsp;

import com.sap.sdt.jmt.mc.StandardDelegationMigrationController;

public class ServletJspDelegationController extends StandardDelegationMigrationController {

  /** The revision string */
  public static final String RCSINFO = "$Id:";

}
