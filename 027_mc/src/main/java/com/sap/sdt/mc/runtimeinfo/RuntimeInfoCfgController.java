/*
 * Adds only a version-info constant to the standard configuration migration controller.
 */
package com.sap.sdt.mc.runtimeinfo;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

public class RuntimeInfoCfgController extends StandardCfgMigrationController {

	public final static String RCSINFO = "$Id:"; //$NON-NLS-1$

}
