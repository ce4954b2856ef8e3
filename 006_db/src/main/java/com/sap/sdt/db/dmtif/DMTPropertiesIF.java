/*
 * Settings contract for a basic DMT process. It supplies the descriptor name and the class path,
 * each with or without the DMT jar according to the flag and each able to throw DiagException,
 * plus a VH generator, a file system, connect credentials and a logger.
 */
package com.sap.sdt.db.dmtif;

import com.sap.sdt.db.dmtif.vh.VHGeneratorIF;
import com.sap.sdt.tools.main.CommonFileSystemIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public interface DMTPropertiesIF {

	/**
	 * Get the name of the descriptor.
	 */
	public String getDescriptor(boolean withDMTJar) throws DiagException;

	public File[] getClassPath(boolean withDMTJar) throws DiagException;

	public VHGeneratorIF getVHGenerator();

	public CommonFileSystemIF getFileSystem();

	public String getConnectUsername();

	public String getConnectPassword();

	public LoggerIF getLogger();
}
