package com.sap.sdt.mc.http;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

/**
 * <p>
 * HTTP Server configuration migration component.
 * </p>
 */
public class HttpCfgController extends StandardCfgMigrationController {
	/**
	 * RCS id
	 */
	public static final String RCSINFO = "$Id: " 
		+ "//sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/http/HttpCfgController.java#1 $";
}
