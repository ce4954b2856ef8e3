package com.sap.sdt.mc.ejb;

import com.sap.sdt.jmt.mc.StandardDelegationMigrationController;

/**
 * <p>
 * The EJB component delegation controller
 * </p>
 */
public class EjbDelegationController extends StandardDelegationMigrationController
{
	/**
	 * RCS Info
	 */
	public static final String RCSINFO = "$Id: " 
		+ "//sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/ejb/EjbDelegationController.java#1 $";
}
