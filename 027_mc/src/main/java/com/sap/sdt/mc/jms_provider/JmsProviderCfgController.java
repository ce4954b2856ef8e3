/*
 * Adds only a version-info constant to the standard configuration migration controller it extends.
 */
package com.sap.sdt.mc.jms_provider;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

public class JmsProviderCfgController extends StandardCfgMigrationController {
	/**
	 * The version info
	 */
	public final static String RCSINFO = "$Id:";

}
