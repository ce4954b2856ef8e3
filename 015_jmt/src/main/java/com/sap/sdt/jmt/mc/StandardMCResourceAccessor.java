package com.sap.sdt.jmt.mc;

import com.sap.sdt.jmt.MigrationResourceAccessor;

/**
 * Initiates the resource bundle latter used by the LocalizableTextFormatter.  
 * 
 * @see com.sap.sdt.jmt.MigrationResourceAccessor
 * 
 */


public class StandardMCResourceAccessor extends MigrationResourceAccessor {
	
	/** Resource bundle for LocalizableTextFormatter */
	public static final String RESOURCE_BUNDLE = "com.sap.sdt.jmt.mc.StandardControllersResourceBundle";

	/**
	 * Constructor.
	 */
	public StandardMCResourceAccessor() {
		// Passes the bundle base name to the superclass, so it must match the bundle's fully
		// qualified name.
		super(RESOURCE_BUNDLE);
	}

}
