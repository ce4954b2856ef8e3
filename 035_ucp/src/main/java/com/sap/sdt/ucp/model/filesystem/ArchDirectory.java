/*
 * Holds four archive directory paths as plain strings and exposes them through getters and setters
 * and, via getPropertyPairs, under the ArchDirectoryIF path keys. DataDirectory's constructor
 * builds one from separate file system, database, offline and keep paths.
 */
package com.sap.sdt.ucp.model.filesystem;

import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.HashMap;
import java.util.Map;

public class ArchDirectory extends AbstractDataModelElement implements ArchDirectoryIF  {
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/model/filesystem/ArchDirectory.java#1 $";
	
	//properties
	private String fsDir;
	private String dbDir;
	private String offlineDir;
	private String keepDir;
	
	/**
	 * Leaves all four paths null until the setters are called.
	 */
	public ArchDirectory() {
		super();
	}
	
	public ArchDirectory(String fs, String db, String offline, String keep)
	{
		super();

		this.fsDir = fs;
		this.dbDir = db;
		this.offlineDir = offline;
		this.keepDir = keep;
	}

	public String getDbDir() {
		return this.dbDir;
	}

	public String getFsDir() {
		return this.fsDir;
	}

	public String getOfflineDir() {
		return this.offlineDir;
	}

	public void setDbDir(String string) {
		this.dbDir = string;
	}

	public void setFsDir(String string) {
		this.fsDir = string;
	}

	public void setOfflineDir(String string) {
		this.offlineDir = string;
	}
	
    public String getKeepDir()
    {
        return keepDir;
    }

    public void setKeepDir(String keepDir)
    {
		this.keepDir = keepDir;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.tools.model.AbstractDataModelElement#getPropertyPairs()
	 */
	@Override
	protected Map getPropertyPairs()
	{
		// A new map is built on every call; each key is an ArchDirectoryIF constant and each value
		// is spelled like the matching field, e.g. "DB" pairs with "dbDir".
		Map	properties = new HashMap();
		properties.put(FS_ARCH, "fsDir");
		properties.put(DB_ARCH, "dbDir");
		properties.put(OFFLINE_ARCH, "offlineDir");
		properties.put(KEEP_ARCH, "keepDir");
		return properties;
	}

}
