/*
 * Extends the standard configuration migration controller for this package and adds nothing to it
 * beyond a version-info constant.
 */
package com.sap.sdt.mc.log_configurator;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

public class LogConfiguratorCfgController extends
		StandardCfgMigrationController {
	/**
	 * The version info
	 */
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/log_configurator/LogConfiguratorCfgController.java#1 $"; //$NON-NLS-1$

}
