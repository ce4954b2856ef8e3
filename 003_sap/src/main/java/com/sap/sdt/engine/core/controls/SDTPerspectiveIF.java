package com.sap.sdt.engine.core.controls;

import com.sap.sdt.engine.core.controls.mgmt.SDTPerspectiveManager;

/**
 * A root container that holds views. Status and menus are set for the perspective as a whole.
 * activate and deactivate apply only to a perspective that already exists; activate(view) and
 * deactivate(view) switch a single view.
 */
public interface SDTPerspectiveIF extends SDTRootContainerIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTPerspectiveIF.java#2 $";

	/**
	 * Sets the status of the perspective.
	 * @param status status to set.
	 */
	void setStatus(String status);

	/**
	 * Returns the perspective manager of the perspective.
	 * @return perspective manager of the perspective.
	 */
	SDTPerspectiveManager getPerspectiveManager();

	/**
	 * Adds a menu to the perspective.
	 * @param menu menu to add.
	 */
	void addMenu(SDTMenuIF menu);

	/**
     * Activates the perspective if it is already created but not active.
     */
	void activate();

	/**
     * Deactivates the perspective if it is already created and active.
     */
	void deactivate();

	/**
	 * Sets the listener informed when the perspective is activated.
	 */
	void setActivationListener(SDTInternalListenerIF activationListener);

	/**
	 * Activates a view of the perspective.
	 */
	void activate(SDTViewIF view);

	/**
	 * Deactivates a view of the perspective.
	 */
	void deactivate(SDTViewIF view);
}
