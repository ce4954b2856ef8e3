/*
 * Adds only a version-info constant to the standard migration controller.
 */
package com.sap.sdt.mc.memory;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

public class MemoryCfgController extends StandardCfgMigrationController {

	public final static String RCSINFO = "$Id:"; //$NON-NLS-1$

}
