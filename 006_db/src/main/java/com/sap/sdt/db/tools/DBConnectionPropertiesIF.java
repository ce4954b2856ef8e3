/*
 * Supplies the settings the connection factory reads: driver jars, system name, secure-store
 * files, library directory, and a connection type that should be one of the three constants below.
 */
package com.sap.sdt.db.tools;

import com.sap.sdt.tools.io.SdtFile;

public interface DBConnectionPropertiesIF {
	public int OPEN_SQL_CONNECTION_TYPE = 1;
	public int NATIVE_SQL_CONNECTION_TYPE = 2;
	public int VENDOR_SQL_CONNECTION_TYPE = 3;
	public String getDbDriver();
	public SdtFile[] getDbDriverLocations();
	public String getSystemName();
	public String getSecLibDir();
	public String getSecStoreKey();
	public String getSecStore();
	public String getLibDir();
	public String getShadowSchemaName();
	public int getConnectionType();
	public void setConnectionType(int connectionType);
}
