package com.sap.sdt.mc.httptunneling;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

/**
 * <p>
 * HTTP tunnelling configuration migration component.
 * </p>
 */
public class HttptunnelingCfgController extends StandardCfgMigrationController
{	
	/**
	 * RCS id
	 */
	public static final String RCSINFO = "$Id: " 
		+ "//sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/httptunneling/HttptunnelingCfgController.java#1 $";
}
