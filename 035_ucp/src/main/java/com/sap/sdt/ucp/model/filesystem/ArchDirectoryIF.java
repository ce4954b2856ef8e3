/*
 * Declares the path keys under which an archive directory element publishes its four paths;
 * ArchDirectory pairs each key with one of its fields.
 */
package com.sap.sdt.ucp.model.filesystem;

import com.sap.sdt.tools.model.DataModelElementIF;

public interface ArchDirectoryIF extends DataModelElementIF
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/model/filesystem/ArchDirectoryIF.java#1 $";
	
	// Pathes
	public static final String FS_ARCH = "FS";
	public static final String DB_ARCH = "DB";
	public static final String OFFLINE_ARCH = "OFFLINE";
	public static final String KEEP_ARCH = "KEEP";

}
