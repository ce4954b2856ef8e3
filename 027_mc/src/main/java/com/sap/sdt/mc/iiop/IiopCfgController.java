package com.sap.sdt.mc.iiop;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

/**
 * IIOP configuration migration component.
 */
public class IiopCfgController extends StandardCfgMigrationController
{	
	/**
	 * RCS id
	 */
	public static final String RCSINFO = "$Id:";
}
