/*
 * Holds an OS tribe and a database code together with the names of the OS and DB archives. It can
 * only be built inside this package, and the four values are read back through the KernelPatchIF
 * getters.
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.OSTribe;

class KernelPatch implements KernelPatchIF
{
	private OSTribe os;
	private DBCode db;
	private String osArchive;
	private String dbArchive;
	
	KernelPatch(OSTribe os, DBCode db, String osArchive, String dbArchive)
	{
		super();
		this.os = os;
		this.db = db;
		this.osArchive = osArchive;
		this.dbArchive = dbArchive;
	}

	public OSTribe getOs()
	{
		return this.os;
	}

	public DBCode getDb()
	{
		return this.db;
	}

	public String getOsArchive()
	{
		return this.osArchive;
	}

	public String getDbArchive()
	{
		return this.dbArchive;
	}
}
