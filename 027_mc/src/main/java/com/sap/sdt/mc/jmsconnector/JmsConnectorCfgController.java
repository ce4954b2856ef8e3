/*
 * Adds only a version-info constant to the standard configuration migration controller it extends.
 */
package com.sap.sdt.mc.jmsconnector;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

public class JmsConnectorCfgController extends StandardCfgMigrationController {
	/**
	 * The version info
	 */
	public final static String RCSINFO = "$Id:";

}
