package com.sap.sdt.mc.ecattping;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

/**
 * ECattPing configuration migration component.
 */
public class ECattPingCfgController extends StandardCfgMigrationController
{	
	/**
	 * RCS id
	 */
	public static final String RCSINFO = "$Id:";
}
