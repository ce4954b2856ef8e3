package com.sap.sdt.engine.core.services;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTPerspectiveIF;
import com.sap.sdt.util.xml.XMLElementIF;

public interface GuiServiceIF {

	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/services/GuiServiceIF.java#2 $";

	/**
	 * The interface and key under which this service is registered.
	 */
	Class getInterface();

	ServiceKey getKey();

	void configure( XMLElementIF configTree );

	/**
	 * May fail with GuiServiceException. removeGui reports its result as a boolean instead.
	 */
	void addGui( ClientID id ) throws GuiServiceException;

	boolean removeGui( ClientID id );

	/**
	 * Gets the perspective object for a given client.<br>
	 * @return Perspective object.
	 */
	SDTPerspectiveIF getPerspective( ClientID id );

}
