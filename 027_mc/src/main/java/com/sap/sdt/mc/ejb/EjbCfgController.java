package com.sap.sdt.mc.ejb;

import com.sap.sdt.jmt.mc.StandardCfgMigrationController;

/**
 * <p>
 * This class contains the methods needed to access EJB configuration
 * data for J2EE Engine and to migrate EJB environment configuration
 * </p>
 */
public class EjbCfgController extends StandardCfgMigrationController
{
	/**
	 * RCS info
	 */
	public static final String RCSINFO = "$Id: " 
		+ "//sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/ejb/EjbCfgController.java#1 $";
}
