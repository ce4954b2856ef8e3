/*
 * Extends the standard configuration migration controller and adds only a version-info constant to
 * it.
 */
package com.sap.sdt.mc.p4;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

public class P4CfgController extends StandardCfgMigrationController {
	/**
	 * The version info
	 */
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/p4/P4CfgController.java#1 $"; //$NON-NLS-1$

}
