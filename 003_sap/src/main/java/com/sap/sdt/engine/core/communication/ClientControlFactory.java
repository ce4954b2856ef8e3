/*
 * Abstract base for factories that make client controls; it passes the control key and the
 * creating administration's client and server IDs up to ControlFactory, and makes delete a final
 * no-op.
 */
package com.sap.sdt.engine.core.communication;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.admin.ServerID;

/**
 * This is a factory for client controls.
 */

public abstract class ClientControlFactory extends ControlFactory {
	
	/**
	 * Constructor.
	 * @param key Key of the control.
	 * @param clientID The client ID of the administration that creates the control.
	 * @param serverID The server ID of the administration that creates the control.
	 */
	protected ClientControlFactory(String key, ClientID clientID, ServerID serverID) {
		// All three values go unchanged to ControlFactory, since this class keeps no fields of its
		// own.
		super(key, clientID, serverID);
	}


	/**
	 * Implements ControlFactory.
	 * Does nothing for client controls.
	 */
	public final void delete(Object obj) {
	}
}
