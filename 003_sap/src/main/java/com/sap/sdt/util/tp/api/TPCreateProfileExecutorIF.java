/*
 * Declares tp profile creation, configured by properties, a dummy system ID and the tp directory.
 */
package com.sap.sdt.util.tp.api;

import java.io.File;
import java.util.Properties;

public interface TPCreateProfileExecutorIF {

	public TPResultIF execute(boolean overwrite) throws TPException;

	public void setProperties(Properties properties);
	
	public void setDummySapSystemID(String sapSystemID);
	
	public void setTPDirectory(File tpDirectory);
}
