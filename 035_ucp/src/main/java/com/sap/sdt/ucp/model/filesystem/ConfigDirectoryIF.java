/*
 * Defines the three path keys of a configuration directory element; ConfigDirectory maps each one
 * to one of its string fields.
 */
package com.sap.sdt.ucp.model.filesystem;

import com.sap.sdt.tools.model.DataModelElementIF;

public interface ConfigDirectoryIF extends DataModelElementIF
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/model/filesystem/ConfigDirectoryIF.java#1 $";
	
	// element paths
	public static final String APPL = "APPL";
	public static final String DIALOG = "DIALOG";
	public static final String TEMPLATES = "TEMPLATES";

}
