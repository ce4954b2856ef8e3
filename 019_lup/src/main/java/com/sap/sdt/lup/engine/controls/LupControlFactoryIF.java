package com.sap.sdt.lup.engine.controls;

/**
 * Factory of the controls of the lifecycle update service (factory key "LUP"); the server-side
 * implementation creates them on the client.
 */
public interface LupControlFactoryIF
{
	/**
	 * Server-side factory class for GuiType SWING clients; SDTServerAdmin calls its static
	 * initialize and release methods with the ClientID and ServerID.
	 */
	public static final String SWING_FACTORY = "com.sap.sdt.lup.service.controls.LupControlFactory";

	/**
	 * Creates the view of the request list.
	 * @return the created view
	 */
	RequestViewIF createRequestView();
}
