/*
 * Contract for reading a batch config XML file back into tasks, the rdbms connection name and the
 * pool sizes, with an optional logger.
 */
package com.sap.sdt.util.batchconfig.api;

import com.sap.sdt.trace.LoggerIF;

import java.io.File;

public interface BCXmlReaderIF
{
	public abstract void readXml( File xmlFile ) throws Exception;

	public abstract BCTaskIF[] getTasks();

	public abstract int getRDBMSInitialConnections();

	public abstract int getRDBMSMaxConnections();

	public abstract String getRDBMSConnection();

	/**
	* Sets a logger.
	* @param logger A LoggerIF
	*/
	public abstract void setLogger( LoggerIF logger );
}
