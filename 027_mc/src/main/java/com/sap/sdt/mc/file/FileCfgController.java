package com.sap.sdt.mc.file;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

/**
 * File configuration migration component.
 */
public class FileCfgController extends StandardCfgMigrationController
{	
	/**
	 * RCS id
	 */
	public static final String RCSINFO = "$Id:";
}
