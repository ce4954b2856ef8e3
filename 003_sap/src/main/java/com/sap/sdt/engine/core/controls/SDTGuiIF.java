package com.sap.sdt.engine.core.controls;

import com.sap.sdt.engine.core.services.ServiceKey;

/**
 * The top-level window that holds the perspective. It extends neither SDTBaseIF nor SDTControlIF,
 * so it cannot be added to a container or passed to SDTControlFactoryIF.delete.
 */
public interface SDTGuiIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTGuiIF.java#2 $";

	/**
	 * Adds a perspective to the GUI.
	 * @param perspective perspective object to add.
	 */
	void setPerspective(SDTPerspectiveIF perspective);

	/**
	 * Sets the title of the GUI.
	 * @param title title to set.
	 */
	void setTitle(String title);

	/**
	 * Sets the status in the GUI.
	 * @param status status to set.
	 */
	void setStatus(String status);

	/**
	 * Shows the GUI.
	 */
	void show();

	/**
	 * Hides the GUI.
	 */
	void hide();

	/**
	 * Adds a service key.
	 * @param serviceKey service key to add.
	 */
	void addService(ServiceKey serviceKey);

	/**
	 * Sets the connected state for the GUI.
	 */
	void setConnected();
}
