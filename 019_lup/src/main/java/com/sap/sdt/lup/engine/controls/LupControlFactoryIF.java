package com.sap.sdt.lup.engine.controls;

/**
 * Factory of the controls of the lifecycle update service (factory key "LUP"); the server-side
 * implementation creates them on the client.
 */
public interface LupControlFactoryIF
{
	/**
	 * Creates the view of the request list.
	 * @return the created view
	 */
	RequestViewIF createRequestView();
}
