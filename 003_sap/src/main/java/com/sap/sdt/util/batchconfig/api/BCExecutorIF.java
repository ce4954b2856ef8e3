package com.sap.sdt.util.batchconfig.api;

import com.sap.sdt.trace.LoggerIF;

/**
 *
 * <p>The executor for the batch config tool.</p>
 */
public interface BCExecutorIF
{
	/**
	* Sets a logger.
	* @param logger A LoggerIF
	*/
	public abstract void setLogger( LoggerIF logger );

	/**
	 * Starts the execution.
	 * @return the result
	 * @throws BCException
	 */
	public abstract BCResultIF execute() throws BCException;
}
