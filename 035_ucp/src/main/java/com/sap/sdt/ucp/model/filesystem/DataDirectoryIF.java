/*
 * Lists the path keys of a data directory element and declares only the installation directory
 * getter; the other directory getters exist only on DataDirectory.
 */
package com.sap.sdt.ucp.model.filesystem;

import com.sap.sdt.tools.model.DataModelElementIF;

public interface DataDirectoryIF extends DataModelElementIF 
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/model/filesystem/DataDirectoryIF.java#1 $";

	
	// Element paths
	public static final String VAR = "VAR";
	public static final String ARCH = "ARCH";
	public static final String INSTALL = "INSTALL";
	/**
	 * The key string is "MIG", not the constant's name; DataDirectory resolves this key and ARCH
	 * to plain path strings rather than to its nested elements.
	 */
	public static final String MIGRATE = "MIG";
	public static final String LOAD = "LOAD";
	public static final String KERN = "KERN";
	public static final String DIKERNS = "DIKERNS";
	public static final String JVMS = "JVMS";
	public static final String ENVFILES = "ENVFILES";
	public static final String OSLIBS = "OSLIBS";
	public static final String PORTAL = "PORTAL";
	public static final String PARS = "PARS";
	public static final String IGS = "IGS";
	public static final String CEUM = "CEUM";
	public static final String SLC = "SLC";

	
    
    String getInstallDir();
    

}
