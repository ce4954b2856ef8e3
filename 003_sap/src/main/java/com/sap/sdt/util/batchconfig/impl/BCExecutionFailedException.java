/*
 * Checked BCException carrying message key msg.bc.tool.E001 with the single argument "BC" and the
 * wrapped cause. BCExecutorImpl.execute throws it when the executor fails.
 */
package com.sap.sdt.util.batchconfig.impl;

import com.sap.sdt.util.batchconfig.api.BCException;

/**
 * Die Programmausführung ist fehlgeschlagen.
 */
class BCExecutionFailedException extends BCException
{

	private static final long serialVersionUID = 4416425100203229007L;

	/**
	 * Konstruktor
	 * 
	 * @param e
	 *            Ursache
	 */
	BCExecutionFailedException( Exception e )
	{
		super( "msg.bc.tool.E001", new String[]{ "BC" }, e );
	}

}
