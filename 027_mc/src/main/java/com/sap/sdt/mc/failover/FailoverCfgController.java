package com.sap.sdt.mc.failover;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

/**
 * Failover configuration migration component.
 */
public class FailoverCfgController extends StandardCfgMigrationController
{	
	/**
	 * RCS id
	 */
	public static final String RCSINFO = "$Id:";
}
