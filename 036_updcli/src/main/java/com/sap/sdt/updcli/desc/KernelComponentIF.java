package com.sap.sdt.updcli.desc;

/**
 * Describes a KERNEL component. <code>KernelComponentIF</code> is the default
 * interface used for version description and checking the version.
 * 
 */
public interface KernelComponentIF extends CoreComponentIF{
	/**
	 * Returns the DB type.
	 * 
	 * @return
	 */
	String getDbType();
	
	/**
	 * Returns the compilation mode.
	 * 
	 * @return
	 */
	String getCompilationMode();
}
