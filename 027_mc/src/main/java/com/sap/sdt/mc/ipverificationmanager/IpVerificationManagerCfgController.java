package com.sap.sdt.mc.ipverificationmanager;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

/**
 * IpVerificationManager configuration migration component.
 */
public class IpVerificationManagerCfgController extends StandardCfgMigrationController {	
	/**
	 * RCS id
	 */
	public static final String RCSINFO = "$Id:";
}
