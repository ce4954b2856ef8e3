package com.sap.sdt.mc.javamail;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

/**
 * JavaMail configuration migration component.
 */
public class JavaMailCfgController extends StandardCfgMigrationController
{	
	/**
	 * RCS id
	 */
	public static final String RCSINFO = "$Id:";
}
