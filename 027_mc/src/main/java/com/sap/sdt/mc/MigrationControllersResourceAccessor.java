/*
 * Gives the inherited migration resource accessor one fixed resource bundle: the no-argument
 * constructor passes the bundle name constant to the superclass, so every instance is tied to that
 * same bundle.
 */
package com.sap.sdt.mc;

import com.sap.sdt.jmt.MigrationResourceAccessor;

/**
 * Migration controllers resource file accessor.
 *
 */
public class MigrationControllersResourceAccessor extends MigrationResourceAccessor
{
    /** RCS id */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/MigrationControllersResourceAccessor.java#1 $";

    // registering of the resources
	private static final String RESOURCE_BUNDLE = "com.sap.sdt.mc.MigrationControllersResourceBundle";


	public MigrationControllersResourceAccessor() {
		super(RESOURCE_BUNDLE);
	}
}
