/*
 * Adds only a version-info constant to the standard configuration migration controller.
 */
package com.sap.sdt.mc.securestorage;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

public class SecureStorageCfgController extends StandardCfgMigrationController {

	public final static String RCSINFO = "$Id:"; //$NON-NLS-1$

}
