/*
 * Declares running a database script on a system and appending a tp checksum.
 */
package com.sap.sdt.util.tp.api;

import java.io.File;

public interface TPExecDBScriptExecutorIF {

	public TPResultIF execute(String sapSystemID, File dbScript) throws TPException;

	public void appendTPChecksum(File tpFile) throws TPException;
	
}
