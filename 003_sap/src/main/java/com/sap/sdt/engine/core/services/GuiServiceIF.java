package com.sap.sdt.engine.core.services;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.util.vers.VersionIF;

public interface GuiServiceIF {

	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/services/GuiServiceIF.java#2 $";

	/**
	 * The interface and key under which this service is registered.
	 */
	Class getInterface();

	ServiceKey getKey();

	/**
	 * Adds the GUI of a client to the service.
	 * @param id ID of the client.
	 * @param isAccessible whether the client runs in accessibility mode.
	 * @param version version of the client.
	 */
	void addGui( ClientID id, boolean isAccessible, VersionIF version );

	/**
	 * Removes the GUI of a client from the service.
	 * @param id ID of the client.
	 */
	void removeGui( ClientID id );

}
