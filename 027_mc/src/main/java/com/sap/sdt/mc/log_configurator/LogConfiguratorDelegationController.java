/*
 * Adds only a version-info constant to the standard delegation migration controller it extends.
 */
package com.sap.sdt.mc.log_configurator;

import com.sap.sdt.jmt.mc.StandardDelegationMigrationController;

public class LogConfiguratorDelegationController extends StandardDelegationMigrationController {

	public final static String RCSINFO = "$Id:"; //$NON-NLS-1$

}
