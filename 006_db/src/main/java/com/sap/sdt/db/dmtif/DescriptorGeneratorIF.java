/*
 * Contract for descriptor writers: callers set the file name, the directory, the descriptor name
 * and the quoting flag, and save writes the file or throws DescriptorGenerationFailedException.
 */
package com.sap.sdt.db.dmtif;

import com.sap.sdt.trace.LoggingEnabledIF;

public interface DescriptorGeneratorIF extends LoggingEnabledIF {
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/DescriptorGeneratorIF.java#1 $";

	public void setFileName(String fileName);
	public void setFileDir(String fileDir);
	public void setName(String name);
	public void setUseQuotes(boolean useQuotes);
	public void save() throws DescriptorGenerationFailedException;
}
