package com.sap.sdt.krn.pat;

import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.OSTribe;

/**
 * Interface to get information from an archive file list which are belong
 * to the kernel patch.
 *  
 */
public interface KernelPatchIF
{
	/**
	 * @return Returns the OS of this patch.
	 */
	public OSTribe getOs();
	
	/**
	 * @return Returns the DB of this patch.
	 */
	public DBCode getDb();
	
	/**
	 * @return Returns the full image name of the OS archive.
	 */
	public String getOsArchive();
	
	/**
	 * @return Returns the full image name of the DB archive.
	 */
	public String getDbArchive();
}
