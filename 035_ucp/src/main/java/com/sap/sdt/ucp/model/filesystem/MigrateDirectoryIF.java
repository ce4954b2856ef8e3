/*
 * Defines the single path key of the migration directory element; "LIB" here is separate from
 * JumpFileSystemIF.LIB despite the equal string.
 */
package com.sap.sdt.ucp.model.filesystem;

import com.sap.sdt.tools.model.DataModelElementIF;

public interface MigrateDirectoryIF extends DataModelElementIF {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/model/filesystem/MigrateDirectoryIF.java#1 $";

	// element Path
	public static final String LIB = "LIB";

}
